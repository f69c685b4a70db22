/*
 * Shows a licence activation window that blocks startup until an activation code passes
 * LicenceManager.verify, and ends the process otherwise. The constructor first checks the code
 * returned by readBytecode. If that code verifies, it returns without ever showing the dialog. If
 * not, it fills the read-only serial field from getSerialNumber and shows itself. The register
 * button and the window close box both go through verifyByteCode, which either hides the dialog
 * with a success message or clears the field and shows it again. Two menu items copy the serial
 * number to, and paste the activation code from, the system clipboard.
 */
package velleto.view;

import velleto.security.LicenceManager;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * Implements ClipboardOwner only so that this dialog can be passed to setContents when the serial
 * number is copied.
 */
public class LicenceDialog extends javax.swing.JDialog implements ClipboardOwner {

    /**
     * Created in the constructor and reused by verifyByteCode for every later attempt; any failure
     * while creating it ends the process before the dialog is shown.
     */
    private LicenceManager licenceManager;
    /**
     * Kept for its title, which becomes the dialog title and the title of every message box shown
     * here.
     */
    private Frame parentFrame;
    /** Creates the activation dialog; it is shown only when the stored licence is not valid */
    public LicenceDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
        parentFrame = parent;
        setTitle(parentFrame.getTitle());
        // With DO_NOTHING_ON_CLOSE set in initComponents, the close box does not hide the dialog
        // by itself; it runs the same check as the register button, so closing counts as a
        // registration attempt.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                verifyByteCode();
            }
        });
        // Any exception from creating the manager, reading or verifying the stored code, or
        // fetching the serial number is fatal: its message is shown and the process exits with
        // status -1.
        try {
            licenceManager = new LicenceManager();
            String bytecode = licenceManager.readBytecode();
            // The stored code is valid, so the constructor returns before setVisible and the
            // dialog never appears.
            if (licenceManager.verify(bytecode)) {
                return;
            } else {
                txtSerialNumber.setText(licenceManager.getSerialNumber());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), ex.getMessage(), parentFrame.getTitle(), JOptionPane.ERROR_MESSAGE);
            System.exit(-1);
        }
        // Reached only when the stored code failed verification; when modal is true, this call
        // does not return until the dialog is hidden.
        setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        cmpButton2 = new selrobex.view.cmplib.CmpButton();
        cmpButton1 = new selrobex.view.cmplib.CmpButton();
        cmpLabel2 = new selrobex.view.cmplib.CmpLabel();
        txtSerialNumber = new selrobex.view.cmplib.CmpString();
        cmpLabel3 = new selrobex.view.cmplib.CmpLabel();
        txtActivationCode = new selrobex.view.cmplib.CmpString();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu2 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();

        // Closing is handled by the windowClosing listener added in the constructor.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);

        // The cancel button ends the whole application, and the register button below runs
        // verifyByteCode.
        cmpButton2.setText("annulla");
        cmpButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpButton2ActionPerformed(evt);
            }
        });

        cmpButton1.setText("registra");
        cmpButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpButton1ActionPerformed(evt);
            }
        });

        cmpLabel2.setText("Numero di Serie:");

        // Display only: the constructor fills it, and the first menu item copies it out.
        txtSerialNumber.setEditable(false);
        txtSerialNumber.setFocusable(false);
        txtSerialNumber.setTextLen(100);

        cmpLabel3.setText("Codice di Attivazione:");
        cmpLabel3.setBold(false);

        txtActivationCode.setTextLen(100);

        jMenu2.setText("Opzioni");

        // Icons are loaded from the classpath, so these resource paths must exist when the form is
        // built.
        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/velleto/res/page_copy.png"))); // NOI18N
        jMenuItem1.setText("Copia il Numero di Serie");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem1);

        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/velleto/res/page_paste.png"))); // NOI18N
        jMenuItem2.setText("Incolla il Codice di Attivazione ricevuto");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem2);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(txtActivationCode, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                        .addContainerGap())
                    .addComponent(cmpLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtSerialNumber, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 255, Short.MAX_VALUE)
                        .addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cmpLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtSerialNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cmpLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtActivationCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 21, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Sizes the dialog to its preferred layout; the constructor positions it afterwards with
        // setLocationRelativeTo.
        pack();
    }

    /**
     * Exits with status -1 instead of just closing the dialog, so the program does not go on
     * without activation.
     */
    private void cmpButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        System.exit(-1);
    }

    /**
     * Checks the typed or pasted code with the same manager that rejected the stored code. On
     * success it hides the dialog, which lets a modal constructor return, and confirms the
     * activation. On failure it hides the dialog while the warning shows, clears the field, shows
     * the dialog again and puts focus back in the field. Exceptions from verify are only printed,
     * and the dialog stays as it was.
     */
    private void verifyByteCode() {
        try {
            String byteCode = txtActivationCode.getText();
            if (licenceManager.verify(byteCode)) {
                setVisible(false);
                // getWindowAncestor of the dialog gives its owner frame, so the message box is
                // parented to the main window.
                JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), "Attivazione completata correttamente.", parentFrame.getTitle(), JOptionPane.INFORMATION_MESSAGE);
            } else {
                setVisible(false);
                JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), "Codice di attivazione non valido.", parentFrame.getTitle(), JOptionPane.WARNING_MESSAGE);
                txtActivationCode.setValue(null);
                setVisible(true);
                txtActivationCode.requestFocusInWindow();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void cmpButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        verifyByteCode();
    }

    /**
     * Puts the displayed serial number on the system clipboard as plain text, with this dialog
     * registered as owner so that lostOwnership is called when another program replaces it.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        StringSelection stringSelection = new StringSelection(txtSerialNumber.getText());
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    /**
     * Overwrites the activation field with the clipboard text; if the clipboard holds no text, the
     * field gets the empty string that getClipboardContents falls back to.
     */
    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
        txtActivationCode.setValue(getClipboardContents());
    }

    // Variables declaration
    private selrobex.view.cmplib.CmpButton cmpButton1;
    private selrobex.view.cmplib.CmpButton cmpButton2;
    private selrobex.view.cmplib.CmpLabel cmpLabel2;
    private selrobex.view.cmplib.CmpLabel cmpLabel3;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private selrobex.view.cmplib.CmpString txtActivationCode;
    private selrobex.view.cmplib.CmpString txtSerialNumber;

    /**
     * Returns the clipboard's string contents, or an empty string when the clipboard is empty, has
     * no string flavor, or the read fails. Failures are printed and never thrown.
     */
    public String getClipboardContents() {
        String result = "";
        //odd: the Object param of getContents is not currently used
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable contents = clipboard.getContents(null);
        // Checking the flavor first skips getTransferData when the clipboard holds something other
        // than text, such as an image.
        boolean hasTransferableText =
                (contents != null)
                && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
        if (hasTransferableText) {
            try {
                result = (String) contents.getTransferData(DataFlavor.stringFlavor);
            } catch (UnsupportedFlavorException ex) {
                //highly unlikely since we are using a standard DataFlavor
                System.out.println(ex);
                ex.printStackTrace();
            } catch (IOException ex) {
                System.out.println(ex);
                ex.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        // nothing to do
    }
}
