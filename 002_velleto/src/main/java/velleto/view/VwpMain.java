/*
 * Main panel where the user picks a query from a combo box and runs it with a button or the F3
 * key, with each query's pane shown in a card layout. The panes are kept in commonAction as
 * QueryPane objects, in the same order as the combo items. Each pane is added to pnlCard under its
 * position as text, so one combo index serves as both the list index and the card name. search
 * disables the run button, hands off to the selected pane's search, then enables the button again.
 */
package velleto.view;

import velleto.utils.QueryPane;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

public class VwpMain extends javax.swing.JPanel {

    /**
     * Positions shared by commonAction, the card names and the combo items, so all three must be
     * filled in this same order.
     */
    private static final int POS_GIACENZA_TITOLI = 0;
    private static final int POS_RIFORNIMENTI_RICHIESTI = 1;
    private CardLayout cardLayout;
    /**
     * One QueryPane per combo entry, in combo order; each is cast to Component when added as a
     * card, so every element must also be a Swing component.
     */
    private Vector<QueryPane> commonAction;

    public VwpMain() {
        initComponents();
        // Reads back the CardLayout set in initComponents, so that cards can later be switched by
        // name.
        cardLayout = (CardLayout) pnlCard.getLayout();
        cardLayout.setHgap(0);
        cardLayout.setVgap(0);
        commonAction = new Vector<QueryPane>();
        commonAction.addElement(new VwpGiacenzaTitoli());
        // The card name is the position as a string, for example "0", which is the same name
        // cmbQueryActionPerformed builds from the selected index.
        pnlCard.add((Component) commonAction.elementAt(POS_GIACENZA_TITOLI), "" + POS_GIACENZA_TITOLI);
        pnlCard.add((Component) commonAction.elementAt(POS_RIFORNIMENTI_RICHIESTI), "" + POS_RIFORNIMENTI_RICHIESTI);
        // Item order must follow the POS_ constants, because the selected index is used directly
        // to pick both the pane and the card.
        cmbQuery.addItem("Giacenza titoli");
        cmbQuery.addItem("Rifornimenti richiesti");
        // F3 fires whenever focus is anywhere inside this panel, doing the same as the run button.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"), "searchAction");
        getActionMap().put("searchAction", new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                search();
            }
        });

    }

    private void search() {
        cmpButton2.setEnabled(false);
        // Needs a combo selection: with none, getSelectedIndex is -1 and elementAt throws.
        commonAction.elementAt(cmbQuery.getSelectedIndex()).search();
        cmpButton2.setEnabled(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        cmpButton2 = new selrobex.view.cmplib.CmpButton();
        cmbQuery = new selrobex.view.cmplib.CmpComboBox();
        pnlCard = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();

        cmpButton2.setText("esegui F3");
        cmpButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpButton2ActionPerformed(evt);
            }
        });

        cmbQuery.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbQueryActionPerformed(evt);
            }
        });

        // This layout is the one the constructor reads back as cardLayout.
        pnlCard.setLayout(new java.awt.CardLayout());

        jLabel1.setFont(new java.awt.Font("DejaVu Sans", 0, 40));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Edicola");
        jLabel1.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        // Being the first card added, the label is what CardLayout shows until a query is chosen.
        pnlCard.add(jLabel1, "card2");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cmbQuery, GroupLayout.PREFERRED_SIZE, 416, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 121, Short.MAX_VALUE)
                .addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE)
            .addComponent(pnlCard, GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cmbQuery, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(pnlCard, GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE))
        );
    }

    /**
     * Shows the card named after the selected index; for example, index 1 shows card "1".
     */
    private void cmbQueryActionPerformed(java.awt.event.ActionEvent evt) {
        cardLayout.show(pnlCard, "" + cmbQuery.getSelectedIndex());
    }

    private void cmpButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        search();
    }


    // Variables declaration
    private selrobex.view.cmplib.CmpComboBox cmbQuery;
    private selrobex.view.cmplib.CmpButton cmpButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JPanel pnlCard;
    // End of variables declaration
}
