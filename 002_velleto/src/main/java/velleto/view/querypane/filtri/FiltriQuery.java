package velleto.view.querypane.filtri;

import selrobex.view.AbstractViewPanel;
import selrobex.view.annotation.BindingProperty;

/**
 * Filtri completi delle query: data uscita e data resa (da/a), prezzo di copertina con l'operatore,
 * titolo e sottotitolo.
 */
public class FiltriQuery extends AbstractViewPanel<velleto.model.QueryFilter, Void> {

    private selrobex.view.cmplib.CmpFindButton btnResaFrom;
    private selrobex.view.cmplib.CmpFindButton btnResaTo;
    private selrobex.view.cmplib.CmpFindButton btnUscitaFrom;
    private selrobex.view.cmplib.CmpFindButton btnUscitaTo;
    @BindingProperty(name = "opPrzCopertina")
    private selrobex.view.cmplib.CmpComboBox cmbOpPrzCopertina;
    private selrobex.view.cmplib.CmpLabel cmpLabel1;
    private selrobex.view.cmplib.CmpLabel cmpLabel2;
    private selrobex.view.cmplib.CmpLabel cmpLabel3;
    private selrobex.view.cmplib.CmpLabel cmpLabel4;
    private selrobex.view.cmplib.CmpLabel cmpLabel5;
    @BindingProperty(name = "dataResaFrom")
    private selrobex.view.cmplib.CmpDate cmpResaFrom;
    @BindingProperty(name = "dataResaTo")
    private selrobex.view.cmplib.CmpDate cmpResaTo;
    @BindingProperty(name = "dataUscitaFrom")
    private selrobex.view.cmplib.CmpDate cmpUscitaFrom;
    @BindingProperty(name = "dataUscitaTo")
    private selrobex.view.cmplib.CmpDate cmpUscitaTo;
    @BindingProperty(name = "przCopertina")
    private selrobex.view.cmplib.CmpCurrency nbrPrzCopertina;
    @BindingProperty(name = "sottotitolo")
    private selrobex.view.cmplib.CmpString txtSottotitolo;
    @BindingProperty(name = "titolo")
    private selrobex.view.cmplib.CmpString txtTitolo;

    public FiltriQuery() {
        initComponents();
    }

    private void initComponents() {
        cmpLabel1 = new selrobex.view.cmplib.CmpLabel();
        cmpLabel2 = new selrobex.view.cmplib.CmpLabel();
        cmpLabel3 = new selrobex.view.cmplib.CmpLabel();
        cmpLabel4 = new selrobex.view.cmplib.CmpLabel();
        cmpLabel5 = new selrobex.view.cmplib.CmpLabel();
        cmpUscitaFrom = new selrobex.view.cmplib.CmpDate();
        btnUscitaFrom = new selrobex.view.cmplib.CmpFindButton();
        cmpUscitaTo = new selrobex.view.cmplib.CmpDate();
        btnUscitaTo = new selrobex.view.cmplib.CmpFindButton();
        cmpResaFrom = new selrobex.view.cmplib.CmpDate();
        btnResaFrom = new selrobex.view.cmplib.CmpFindButton();
        cmpResaTo = new selrobex.view.cmplib.CmpDate();
        btnResaTo = new selrobex.view.cmplib.CmpFindButton();
        cmbOpPrzCopertina = new selrobex.view.cmplib.CmpComboBox();
        nbrPrzCopertina = new selrobex.view.cmplib.CmpCurrency();
        txtTitolo = new selrobex.view.cmplib.CmpString();
        txtSottotitolo = new selrobex.view.cmplib.CmpString();

        cmpLabel1.setText("data uscita");
        cmpLabel2.setText("data resa");
        cmpLabel3.setText("prz. copertina");
        cmpLabel4.setText("titolo");
        cmpLabel5.setText("sottotitolo");

        btnUscitaFrom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpUscitaFrom.getComboCalendar().showPopup();
            }
        });
        btnUscitaTo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpUscitaTo.getComboCalendar().showPopup();
            }
        });
        btnResaFrom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpResaFrom.getComboCalendar().showPopup();
            }
        });
        btnResaTo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpResaTo.getComboCalendar().showPopup();
            }
        });

        for (String op : new String[]{"=", ">=", "<=", ">", "<", "<>"}) {
            cmbOpPrzCopertina.addItem(op);
        }

        txtTitolo.setTextLen(200);
        txtSottotitolo.setTextLen(200);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(cmpLabel1)
                .addComponent(cmpLabel2)
                .addComponent(cmpLabel3)
                .addComponent(cmpLabel4)
                .addComponent(cmpLabel5))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(cmpUscitaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnUscitaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpUscitaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnUscitaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(cmpResaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnResaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpResaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnResaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(cmbOpPrzCopertina, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nbrPrzCopertina, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(txtTitolo, javax.swing.GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
                .addComponent(txtSottotitolo, javax.swing.GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                .addComponent(cmpLabel1)
                .addComponent(cmpUscitaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnUscitaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpUscitaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnUscitaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                .addComponent(cmpLabel2)
                .addComponent(cmpResaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnResaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpResaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnResaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                .addComponent(cmpLabel3)
                .addComponent(cmbOpPrzCopertina, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(nbrPrzCopertina, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(cmpLabel4)
                .addComponent(txtTitolo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(cmpLabel5)
                .addComponent(txtSottotitolo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }
}
