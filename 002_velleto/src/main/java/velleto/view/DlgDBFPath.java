package velleto.view;

import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpString;

import velleto.AppHead;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Scelta della cartella degli archivi: e' accettata solo se contiene NUMERI.DBF, CONTO_DP.DBF e RIFORN.DBF,
 * e viene salvata in res/default.ini.
 */
public class DlgDBFPath extends JDialog {

    private CmpButton btnAnnulla;
    private CmpButton btnConferma;
    private CmpButton btnSfoglia;
    private CmpLabel cmpLabel1;
    private CmpString txtPath;

    public DlgDBFPath(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setTitle("Percorso archivi");
        txtPath.setValue(new File(AppHead.DBFFolder).getAbsolutePath());
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        cmpLabel1 = new CmpLabel();
        txtPath = new CmpString();
        btnSfoglia = new CmpButton();
        btnConferma = new CmpButton();
        btnAnnulla = new CmpButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        cmpLabel1.setText("cartella archivi");
        txtPath.setTextLen(500);

        btnSfoglia.setText("...");
        btnSfoglia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSfogliaActionPerformed(evt);
            }
        });

        btnConferma.setText("conferma");
        btnConferma.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfermaActionPerformed(evt);
            }
        });

        btnAnnulla.setText("annulla");
        btnAnnulla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(cmpLabel1)
                .addComponent(txtPath, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                .addComponent(btnSfoglia))
            .addGroup(layout.createSequentialGroup()
                .addComponent(btnAnnulla)
                .addComponent(btnConferma))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cmpLabel1)
                .addComponent(txtPath, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnSfoglia))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(btnAnnulla)
                .addComponent(btnConferma))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnSfogliaActionPerformed(ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser(txtPath.getText());
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            txtPath.setValue(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }

    private void btnConfermaActionPerformed(ActionEvent evt) {
        if (AppHead.ctrlDBFFolder(txtPath.getText())) {
            AppHead.writeDefaultProperties(txtPath.getText());
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "La cartella non contiene gli archivi NUMERI.DBF, CONTO_DP.DBF e RIFORN.DBF.",
                    getTitle(), JOptionPane.WARNING_MESSAGE);
        }
    }
}
