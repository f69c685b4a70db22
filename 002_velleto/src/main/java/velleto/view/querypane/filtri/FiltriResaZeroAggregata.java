/*
 * Filter panel with a title text field and a from/to exit-date range, laid out in two rows. Three
 * fields carry binding names (titolo, dataUscitaFrom, dataUscitaTo) that tie them to the
 * QueryFilter properties the panel edits. Each date has its own find button, placed just to its
 * right, whose only action is to open that date's calendar popup.
 */
package velleto.view.querypane.filtri;

import selrobex.view.AbstractViewPanel;
import selrobex.view.annotation.BindingProperty;

public class FiltriResaZeroAggregata extends AbstractViewPanel<velleto.model.QueryFilter, Void> {

    /**
     * Opens the calendar of cmpUscitaTo, the end date; the numbering does not follow the layout
     * order, where button 3 comes first.
     */
    private selrobex.view.cmplib.CmpFindButton cmpFindButton2;
    /**
     * Opens the calendar of cmpUscitaFrom, the start date, and sits between the two dates in the
     * row.
     */
    private selrobex.view.cmplib.CmpFindButton cmpFindButton3;
    private selrobex.view.cmplib.CmpLabel cmpLabel4;
    private selrobex.view.cmplib.CmpLabel cmpLabel6;
    /**
     * Start of the exit-date range; the annotation string, not the field name, carries the binding
     * key.
     */
    @BindingProperty(name = "dataUscitaFrom")
    private selrobex.view.cmplib.CmpDate cmpUscitaFrom;
    /**
     * End of the exit-date range, bound as dataUscitaTo and opened by cmpFindButton2.
     */
    @BindingProperty(name = "dataUscitaTo")
    private selrobex.view.cmplib.CmpDate cmpUscitaTo;
    /**
     * Inner panel holding the whole date row (from, its button, to, its button), so the outer
     * layout can place and stretch the row as one unit.
     */
    private javax.swing.JPanel jPanel4;
    @BindingProperty(name = "titolo")
    private selrobex.view.cmplib.CmpString txtTitolo;

    public FiltriResaZeroAggregata() {
        initComponents();
    }

    /**
     * Builds every component first, since both GroupLayouts add the fields directly and need them
     * non-null when the groups are defined.
     */
    private void initComponents() {
        jPanel4 = new javax.swing.JPanel();
        cmpFindButton2 = new selrobex.view.cmplib.CmpFindButton();
        cmpUscitaTo = new selrobex.view.cmplib.CmpDate();
        cmpUscitaFrom = new selrobex.view.cmplib.CmpDate();
        cmpFindButton3 = new selrobex.view.cmplib.CmpFindButton();
        cmpLabel4 = new selrobex.view.cmplib.CmpLabel();
        cmpLabel6 = new selrobex.view.cmplib.CmpLabel();
        txtTitolo = new selrobex.view.cmplib.CmpString();

        // Button 2 goes to the end-date calendar; swapping these two handlers would open the wrong
        // popup for each button's position.
        cmpFindButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpFindButton2ActionPerformed(evt);
            }
        });

        cmpFindButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpFindButton3ActionPerformed(evt);
            }
        });

        // The four date-row parts sit in sequence at preferred size with related gaps, so the
        // parts themselves do not widen when jPanel4 grows.
        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(cmpUscitaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cmpFindButton3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cmpUscitaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cmpFindButton2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        // The four parts share one CENTER-aligned group, so buttons and date fields line up on
        // their midlines even when their heights differ.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                .addComponent(cmpUscitaFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpFindButton3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpUscitaTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpFindButton2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        cmpLabel4.setText("data uscita");
        cmpLabel4.setBold(false);

        cmpLabel6.setText("titolo");
        cmpLabel6.setBold(false);

        txtTitolo.setTextLen(200);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The title row puts a fixed 54 gap after its label and lets txtTitolo stretch from a
        // preferred 262 to unlimited width; the date row uses a fixed 15 gap and stretches
        // jPanel4. Because the gaps are fixed, changing a label's text moves where its row's field
        // starts.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cmpLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(54, 54, 54)
                        .addComponent(txtTitolo, javax.swing.GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cmpLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(15, 15, 15)
                        .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The title row aligns on text baseline and the date row on centers; the closing container
        // gap may grow without limit, so extra height collects below the rows instead of
        // stretching them.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtTitolo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Only shows the end-date popup; no value is read or set here.
     */
    private void cmpFindButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        cmpUscitaTo.getComboCalendar().showPopup();
    }

    /**
     * Same for the start date, reached from the button placed between the two dates.
     */
    private void cmpFindButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        cmpUscitaFrom.getComboCalendar().showPopup();
    }
}
