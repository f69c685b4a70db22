package velleto.view.querypane;

import selrobex.view.cmplib.CmpTable;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * La disposizione comune dei pannelli di query: i filtri in alto, la tabella dei risultati e,
 * sotto, i totali a coppie di etichetta e valore.
 */
public class QueryPaneLayout {

    public static void layout(JPanel pane, JComponent filtri, CmpTable table, JComponent... totals) {
        JScrollPane jScrollPane1 = new JScrollPane(table);
        GroupLayout layout = new GroupLayout(pane);
        pane.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.SequentialGroup totalsRow = layout.createSequentialGroup();
        GroupLayout.ParallelGroup totalsLine = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        for (int i = 0; i < totals.length; i++) {
            int size = i % 2 == 0 ? GroupLayout.DEFAULT_SIZE : 90;
            totalsRow.addComponent(totals[i], GroupLayout.PREFERRED_SIZE, size, GroupLayout.PREFERRED_SIZE);
            totalsLine.addComponent(totals[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        }
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(filtri, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
            .addGroup(totalsRow)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(filtri, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
            .addGroup(totalsLine)
        );
    }
}
