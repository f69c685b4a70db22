package velleto.view;

import selrobex.util.ExcelExportTask;
import selrobex.util.FileUtils;
import selrobex.util.customFileChooser.GenericFileChooser;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpSQLSyntaxHighlightTextPane;

import velleto.AppHead;
import velleto.model.SqlQueryTask;
import velleto.utils.QueryPane;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Query tester: l'SQL scritto gira sulle tabelle in memoria e il risultato appare come griglia di testo.
 * Le query si aprono e si salvano nella cartella di res/querytester.ini; "queryTitle" e' il nome del file.
 */
public class VwpQueryTester extends JPanel implements QueryPane {

    private SqlQueryTask sqlQueryTask;
    private File queryFile;

    public VwpQueryTester() {
        initComponents();
    }

    public SwingWorker search() {
        txtResult.setText("");
        sqlQueryTask = new SqlQueryTask(txtQuery.getText(), txtResult);
        return sqlQueryTask;
    }

    public SwingWorker export(File file) {
        return new ExcelExportTask(sqlQueryTask.getHeaders(), sqlQueryTask.getFormats(), sqlQueryTask.getData(), file, "query");
    }

    public int getRows() {
        return sqlQueryTask == null || sqlQueryTask.getData() == null ? 0 : sqlQueryTask.getData().size();
    }

    public JasperPrint getJasperPrint() throws JRException {
        return null;
    }

    private void setQueryFile(File file) {
        AppHead.setDefaultQueryFolder(file.getParentFile());
        File oldFile = queryFile;
        queryFile = file;
        firePropertyChange("queryTitle", oldFile == null ? null : oldFile.getName(), file.getName());
    }

    private File chooseQueryFile(String approveText) {
        JFileChooser fileChooser = GenericFileChooser.getFileChooser(null, new String[]{"sql", "SQL"});
        fileChooser.setCurrentDirectory(AppHead.getDefaultQueryFolder());
        fileChooser.setApproveButtonText(approveText);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (fileChooser.showOpenDialog(SwingUtilities.getWindowAncestor(this)) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return fileChooser.getSelectedFile();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        btnApri = new CmpButton();
        btnSalva = new CmpButton();
        btnTabelle = new CmpButton();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        txtQuery = new CmpSQLSyntaxHighlightTextPane();
        jScrollPane2 = new JScrollPane();
        txtResult = new JTextArea();

        btnApri.setText("apri");
        btnApri.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnApriActionPerformed(evt);
            }
        });

        btnSalva.setText("salva");
        btnSalva.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvaActionPerformed(evt);
            }
        });

        btnTabelle.setText("tabelle");
        btnTabelle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTabelleActionPerformed(evt);
            }
        });

        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setResizeWeight(0.3);
        jScrollPane1.setViewportView(txtQuery);
        jSplitPane1.setTopComponent(jScrollPane1);

        txtResult.setEditable(false);
        txtResult.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        jScrollPane2.setViewportView(txtResult);
        jSplitPane1.setBottomComponent(jScrollPane2);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(btnApri)
                .addComponent(btnSalva)
                .addComponent(btnTabelle))
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(btnApri)
                .addComponent(btnSalva)
                .addComponent(btnTabelle))
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnApriActionPerformed(ActionEvent evt) {
        File file = chooseQueryFile("Apri");
        if (file != null) {
            try {
                txtQuery.setValue(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
                txtQuery.highlight();
                setQueryFile(file);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
        }
    }

    private void btnSalvaActionPerformed(ActionEvent evt) {
        File file = queryFile != null ? queryFile : chooseQueryFile("Salva");
        if (file != null) {
            if (!FileUtils.getExtension(file).equalsIgnoreCase("SQL")) {
                file = new File(file.getAbsolutePath() + ".sql");
            }
            try {
                Files.write(file.toPath(), txtQuery.getText().getBytes("UTF-8"));
                setQueryFile(file);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
        }
    }

    private void btnTabelleActionPerformed(ActionEvent evt) {
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this));
        dialog.setTitle("tabelle");
        dialog.add(new DbTreePnl(txtQuery));
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CmpButton btnApri;
    private CmpButton btnSalva;
    private CmpButton btnTabelle;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    private CmpSQLSyntaxHighlightTextPane txtQuery;
    private JTextArea txtResult;
    // End of variables declaration//GEN-END:variables
}
