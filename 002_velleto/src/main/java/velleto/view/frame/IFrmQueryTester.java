/*
 * Hosts a query-tester view in a closable, maximizable internal frame and copies the view's
 * "queryTitle" property into the frame title. The constructor must call initComponents before
 * adding the listener, because the view field stays null until initComponents creates it.
 */
package velleto.view.frame;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class IFrmQueryTester extends javax.swing.JInternalFrame {

    private velleto.view.VwpQueryTester vwpQueryTester1;

    public IFrmQueryTester() {
        initComponents();
        vwpQueryTester1.addPropertyChangeListener("queryTitle", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // A null new value, as when the title is cleared, shows the default "Nuova query"
                // instead of an empty title bar.
                String queryTitle = evt.getNewValue() != null ? (String) evt.getNewValue() : "Nuova query";
                IFrmQueryTester.this.setTitle(queryTitle);
            }
        });
    }

    private void initComponents() {
        vwpQueryTester1 = new velleto.view.VwpQueryTester();
        setClosable(true);
        setMaximizable(true);
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(vwpQueryTester1, javax.swing.GroupLayout.DEFAULT_SIZE, 595, Short.MAX_VALUE));
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(vwpQueryTester1, javax.swing.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE));
        pack();
    }
}
