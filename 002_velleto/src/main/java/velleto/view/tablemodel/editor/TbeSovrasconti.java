/*
 * Swing editor panel that edits a ModNumeri value as a dialog cell editor. It holds a label, a
 * text field with a find button, a scrollable table and two buttons, and it reports the table's
 * selected row as its value. The table field is annotated with TbmSovrascontiEditor as its model
 * class, while initComponents sets a plain four-column DefaultTableModel with empty rows. Both
 * buttons end editing through the superclass's stopCellEditing, and cancel first passes the
 * inherited snapshot to setValue.
 */
package velleto.view.tablemodel.editor;

import selrobex.view.AbstractViewDialogEditor;
import selrobex.view.annotation.CmpTableModelValue;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpFindButton;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.CmpTable;

import velleto.model.ModNumeri;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

public class TbeSovrasconti extends AbstractViewDialogEditor<ModNumeri> {

    private CmpButton cmpButton1;
    private CmpButton cmpButton2;
    private CmpFindButton cmpFindButton1;
    private CmpLabel cmpLabel1;
    private CmpString cmpString1;
    /**
     * The annotation links this table to TbmSovrascontiEditor, whose fifteen columns describe
     * ModNumeri rows.
     */
    @CmpTableModelValue(modelClass = TbmSovrascontiEditor.class)
    private CmpTable cmpTable1;
    private JScrollPane jScrollPane1;

    /**
     * Creates new form TbeSovrasconti
     */
    public TbeSovrasconti() {
        // Every component and listener is created here, so all fields are non-null once
        // construction returns.
        initComponents();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        cmpTable1 = new CmpTable();
        cmpLabel1 = new CmpLabel();
        cmpString1 = new CmpString();
        cmpButton1 = new CmpButton();
        cmpButton2 = new CmpButton();
        cmpFindButton1 = new CmpFindButton();

        // Four rows of nulls under generic titles are what the table holds straight after
        // construction.
        cmpTable1.setModel(
            new DefaultTableModel(
                new Object[][] {
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null }
                },
                new String[] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
            ));
        // The table sits inside the scroll pane, and the layout places the scroll pane, not the
        // table itself.
        jScrollPane1.setViewportView(cmpTable1);

        cmpLabel1.setText("Titolo");

        cmpButton1.setText("conferma");
        // Each listener delegates to a private handler through the outer instance, so all button
        // logic lives in the methods below.
        cmpButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TbeSovrasconti.this.cmpButton1ActionPerformed(evt);
            }
        });

        cmpButton2.setText("annulla");
        cmpButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TbeSovrasconti.this.cmpButton2ActionPerformed(evt);
            }
        });

        cmpFindButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TbeSovrasconti.this.cmpFindButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the label, table and rows share one left edge between container gaps. The
        // scroll pane prefers 369 and stretches without limit. The button row is right-aligned
        // with annulla before conferma. The text field prefers 341 and stretches, with the find
        // button kept at its preferred width on its right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(cmpString1, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cmpFindButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        // Vertically, the order runs label, then field and find button centred on one row, then
        // the table, then the two buttons on a shared baseline. Only the scroll pane (preferred
        // 321, unbounded maximum) grows, so extra height all goes to the table.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(cmpString1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cmpFindButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
    }

    private void cmpFindButton1ActionPerformed(ActionEvent evt) {
    }

    /**
     * Cancel hands the inherited snapshot to setValue before calling stopCellEditing, so that call
     * comes first and the edit ends afterwards.
     */
    private void cmpButton2ActionPerformed(ActionEvent evt) {
        this.setValue(this.snapshot);
        super.stopCellEditing();
    }

    /**
     * Confirm changes nothing itself. The value taken after editing stops is whatever getValue
     * finds selected.
     */
    private void cmpButton1ActionPerformed(ActionEvent evt) {
        super.stopCellEditing();
    }

    public void setValue(ModNumeri value) {
    }

    @Override
    public ModNumeri getValue() {
        // The selected row is cast to ModNumeri. If the table yields some other type, the cast
        // throws ClassCastException.
        return (ModNumeri) cmpTable1.getSelectedValue();
    }
}
