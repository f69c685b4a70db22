package velleto.security;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.io.IOException;

public class LicenceFrame extends javax.swing.JFrame implements ClipboardOwner {

    private LicenceManager licenceManager;
    private java.awt.Frame parentFrame;

    public LicenceFrame() {

        try
        {
            java.awt.image.BufferedImage logo = javax.imageio.ImageIO.read(this.getClass().getResource("/velleto/res/keylittle.png"));
            setIconImage(logo);
        } catch(IOException ex){ex.printStackTrace();}

        initComponents();

        setTitle("Generatore di Chiavi");

        try {
            this.licenceManager = new LicenceManager();
        } catch(Exception ex){
            javax.swing.JOptionPane.showMessageDialog(javax.swing.SwingUtilities.getWindowAncestor(this), ex.getMessage(),
                                                      parentFrame != null ? parentFrame.getTitle() : getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
            System.exit(-1);
        }

        btnSendToClipboard.setEnabled(false);
        txtActivationCode.addPropertyChangeListener("value", new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                btnSendToClipboard.setEnabled((evt.getNewValue()!=null));
            }
        });

        pack();
        setResizable(false);
        Dimension pd = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension td = getSize();
        int tx = (int)(pd.getWidth()/2.0 - td.getWidth()/2.0);
        int ty = (int)(pd.getHeight()/2.0 - td.getHeight()/2.0);
        setBounds(tx, ty, (int)td.getWidth(), (int)td.getHeight());
        setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        setVisible(true);
    }

    private void initComponents() {

        btnGeneraActivationCode = new selrobex.view.cmplib.CmpButton();
        cmpLabel2 = new selrobex.view.cmplib.CmpLabel();
        txtSerialNumber = new selrobex.view.cmplib.CmpString();
        cmpLabel3 = new selrobex.view.cmplib.CmpLabel();
        txtActivationCode = new selrobex.view.cmplib.CmpString();
        btnSendToClipboard = new selrobex.view.cmplib.CmpButton();
        jSeparator1 = new javax.swing.JSeparator();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        btnGeneraActivationCode.setText("genera");
        btnGeneraActivationCode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGeneraActivationCodeActionPerformed(evt);
            }
        });

        cmpLabel2.setText("Numero di Serie");

        txtSerialNumber.setTextLen(100);

        cmpLabel3.setForeground(java.awt.Color.blue);
        cmpLabel3.setText("Codice di Attivazione");
        cmpLabel3.setBold(false);

        txtActivationCode.setEditable(false);
        txtActivationCode.setTextLen(100);

        btnSendToClipboard.setText("copia negli appunti");
        btnSendToClipboard.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSendToClipboardActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1, javax.swing.GroupLayout.DEFAULT_SIZE, 495, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cmpLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(cmpLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(12, 12, 12)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(txtSerialNumber, javax.swing.GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnGeneraActivationCode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(txtActivationCode, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)))
                    .addComponent(btnSendToClipboard, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtSerialNumber, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnGeneraActivationCode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtActivationCode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(17, 17, 17)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSendToClipboard, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]){

        try
        {
            javax.swing.UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
            javax.swing.UIManager.getDefaults().put("Table.selectionBackground", javax.swing.UIManager.getDefaults().get("Table[Disabled+Selected].textBackground"));
            javax.swing.UIManager.getDefaults().put("Table.selectionForeground", javax.swing.UIManager.getDefaults().get("Table[Enabled+Selected].textForeground"));
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }
        new LicenceFrame();
    }

    private void btnGeneraActivationCodeActionPerformed(ActionEvent evt) {

        txtActivationCode.setValue(licenceManager.getByteCodeEvo(txtSerialNumber.getText()));

}

    private void btnSendToClipboardActionPerformed(ActionEvent evt) {

        StringSelection stringSelection = new StringSelection(txtActivationCode.getText());
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
}

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }

    private selrobex.view.cmplib.CmpButton btnGeneraActivationCode;
    private selrobex.view.cmplib.CmpButton btnSendToClipboard;
    private selrobex.view.cmplib.CmpLabel cmpLabel2;
    private selrobex.view.cmplib.CmpLabel cmpLabel3;
    private javax.swing.JSeparator jSeparator1;
    private selrobex.view.cmplib.CmpString txtActivationCode;
    private selrobex.view.cmplib.CmpString txtSerialNumber;

}
