/*
 * Dialog editor for a String, used by PersonTreeTableModel for the surname column: a text area
 * with confirm and cancel buttons. setValue stores the incoming value in the inherited snapshot
 * field and shows it in the text area, and getValue returns the text area content. Confirm ends
 * editing with the edited text, while cancel first puts the snapshot back. A static accessor also
 * offers one shared instance, created on demand.
 */
package selrobex.view.cmplib.util.treeTable.sample;

import selrobex.view.AbstractViewDialogEditor;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpTextArea;

import javax.swing.JScrollPane;

/**
 * WARNING! Don't use this code in product version. It has been created for
 * trial and study coding only.
 */
public class VwdDescrizionePopup extends AbstractViewDialogEditor <String>{
    /**
     * Shared instance for getHinstance; it stays null until that method is first called.
     */
    static VwdDescrizionePopup hinst;

    private CmpButton btnAnnulla;
    private CmpButton btnConferma;
    private CmpTextArea cmpTextArea;
    private JScrollPane jScrollPane1;
    public VwdDescrizionePopup() {         
        // setTextLen must come after initComponents, which is where cmpTextArea is created;
        // calling it earlier would hit a null field.
        initComponents();
        cmpTextArea.setTextLen(1000);
      }
    
    /**
     * Puts the text area, 20 columns by 5 rows, in a scroll pane, with the two buttons
     * right-aligned below it and cancel to the left of confirm.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        cmpTextArea = new CmpTextArea();
        btnConferma = new CmpButton();
        btnAnnulla = new CmpButton();

       
        cmpTextArea.setColumns(20);
        cmpTextArea.setRows(5);
        jScrollPane1.setViewportView(cmpTextArea);

        btnConferma.setText("conferma");
        btnConferma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfermaActionPerformed(evt);
            }
        });

        btnAnnulla.setText("annulla");
        btnAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnnullaActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnAnnulla, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnConferma, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnConferma, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAnnulla, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }

    /**
     * Ends editing without touching the text, so getValue afterwards returns the edited content.
     */
    private void btnConfermaActionPerformed(java.awt.event.ActionEvent evt) {                                            
        super.stopCellEditing();
    }                                           

    private void btnAnnullaActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // Restores the text area to the value last passed to setValue before editing stops, so
        // getValue then returns that value. Example: if the editor is opened on "x" and "xyz" is
        // typed, cancel leaves "x".
        setValue(snapshot);
        super.stopCellEditing();
    }                                          



    /**
     * Creates the instance on the first call and returns that same instance on every later call;
     * PersonTreeTableModel builds its own instance with new instead.
     */
    public  static VwdDescrizionePopup getHinstance(){
        if(hinst == null)
            hinst = new VwdDescrizionePopup(); 
        return hinst;
    }

    

    @Override
    public void setValue(String value) {
        // The snapshot is taken here, before any typing, because cancel relies on it to undo the
        // edit.
        snapshot = value;
        cmpTextArea.setValue(value);
    }

    @Override
    public String getValue() {
        // Reads back whatever the text area currently holds, cast to String.
        return (String)cmpTextArea.getValue();
    }

}
