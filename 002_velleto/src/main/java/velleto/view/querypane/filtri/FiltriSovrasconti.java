/*
 * Filter panel for a title and a cover number, with keyboard shortcuts shared by both text fields.
 * F1 fires an "addItem" property change, F2 clears both fields and refocuses the title, and the Up
 * and Down arrows step through an external CmpTable. The table is not created here: setTableNumeri
 * must supply it before the user types in either field, because keyPressed reads the table's
 * selected row on every key, F1 and F2 included.
 */
package velleto.view.querypane.filtri;

import selrobex.view.AbstractViewPanel;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.CmpTable;

import velleto.model.QueryFilter;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class FiltriSovrasconti extends AbstractViewPanel<QueryFilter, Void> {

    /**
     * Owned by the caller and handed in through setTableNumeri; this panel only reads its
     * selection and row count and scrolls it.
     */
    private selrobex.view.cmplib.CmpTable tableNumeri;

    /**
     * The old value (null) and the new value (true) always differ, so every F1 press fires an
     * event, even after a previous press.
     */
    private void addItem() {
        firePropertyChange("addItem", null, true);
    }

    /**
     * Resets both bound fields to null and puts the cursor back in the title field; triggered by
     * F2.
     */
    public void reInit() {
        txtTitolo.setValue(null);
        txtNumCopert.setValue(null);
        txtTitolo.requestFocusInWindow();
    }
    private CmpLabel cmpLabel6;
    @BindingProperty(name = "numCopert")
    private CmpString txtNumCopert;
    @BindingProperty(name = "titolo")
    private CmpString txtTitolo;

    public FiltriSovrasconti() {
        initComponents();
        // One listener instance is shared by both fields, so the shortcuts behave the same
        // wherever the cursor is.
        KeyListener aKeyListener = new KeyListener() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
                int r = tableNumeri.getSelectedRow();
                switch (e.getKeyCode()) {

                    case KeyEvent.VK_F1:
                        addItem();
                        break;

                    case KeyEvent.VK_F2:
                        reInit();
                        break;

                    case KeyEvent.VK_UP:
                        // Up clamps at the first row: selected row 3 gives 2, row 0 stays 0, and
                        // no selection (-1) gives 0.
                        r = r > 0 ? r - 1 : 0;
                        tableNumeri.scrollToRow(r);
                        break;

                    case KeyEvent.VK_DOWN:
                        // Down clamps at the last row: with 5 rows, row 2 gives 3, row 4 stays 4,
                        // and no selection (-1) gives 0.
                        r = r < (tableNumeri.getRowCount() - 1) ? r + 1 : r;
                        tableNumeri.scrollToRow(r);
                        break;
                }
            }

            public void keyReleased(KeyEvent e) {
            }
        };
        txtTitolo.addKeyListener(aKeyListener);
        txtNumCopert.addKeyListener(aKeyListener);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        cmpLabel6 = new selrobex.view.cmplib.CmpLabel();
        txtTitolo = new selrobex.view.cmplib.CmpString();
        txtNumCopert = new selrobex.view.cmplib.CmpString();

        cmpLabel6.setText("titolo / n.ro");
        cmpLabel6.setBold(false);

        txtTitolo.setTextLen(200);

        txtNumCopert.setTextLen(200);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The title field absorbs extra width from a preferred 184, while the cover-number field
        // keeps its preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(cmpLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtTitolo, javax.swing.GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtNumCopert, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(txtNumCopert, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(txtTitolo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }

    public void setTableNumeri(CmpTable tableNumeri) {
        this.tableNumeri = tableNumeri;
    }
}
