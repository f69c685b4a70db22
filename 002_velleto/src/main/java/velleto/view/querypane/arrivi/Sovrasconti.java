/*
 * Manages a panel for picking titles and keeping their surcharge-discount records in an XML file,
 * with a search table of titles above a table of records. The constructor checks the current XML
 * file against its schema and wires listeners, and onViewFirstPaint loads the records through JAXB
 * or removes the panel from its parent tab when the file failed the check. Adding a title copies
 * its prices into a new record, and editing column 6 recomputes that row's amounts. Each value
 * change on the records table then runs mngItems, which rewrites the whole file and stores the
 * summed net difference in the model. The file path, its validity flag and the record table's
 * value are the state these steps share.
 */
package velleto.view.querypane.arrivi;

import selrobex.util.EditCellInfo;
import selrobex.util.ExcelExportTask;
import selrobex.util.customFileChooser.GenericFileChooser;
import selrobex.view.AbstractViewPanel;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.annotation.CmpTableModelValue;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpCurrency;
import selrobex.view.cmplib.CmpIconButton;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpTabbedPane;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.interfaces.CmpTableFiller;

import velleto.AppHead;
import velleto.model.ModNumeri;
import velleto.schema.sovrasconti.ObjectFactory;
import velleto.schema.sovrasconti.Sovrasconti.SovrascontiRecord;
import velleto.utils.AddRemoveItemPane;
import velleto.utils.QueryPane;
import velleto.utils.SovrascontiPane;
import velleto.utils.XmlValidator;
import velleto.view.FrmEvo;
import velleto.view.querypane.filtri.FiltriSovrasconti;
import velleto.view.tablemodel.TbmRicercaTitoli;
import velleto.view.tablemodel.TbmSovrasconti;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class Sovrasconti extends AbstractViewPanel<ModNumeri, Void> implements QueryPane, AddRemoveItemPane, SovrascontiPane {

    /**
     * Starts as a detached pane, so removal in onViewFirstPaint only affects the real tab once
     * setParentTabbedPane has been called.
     */
    private CmpTabbedPane parentTabbedPane = new CmpTabbedPane();
    private String parentTabTitle;
    private int parentTabIndex;
    /**
     * Placeholder buttons, replaced through setAddItemButton and setRemoveItemButton; the
     * selection listeners enable and disable whichever instance is current.
     */
    private CmpButton addItemButton = new CmpButton();
    private CmpButton removeItemButton = new CmpButton();
    /**
     * The file that readSovrasconti reads and mngItems overwrites; btnOpenXmlSovrasconti can
     * replace it with another file that passes validation.
     */
    private File sovrascontiXml;
    /**
     * Computed once in the constructor and read only in onViewFirstPaint to decide whether the
     * panel stays.
     */
    private boolean sovrascontiXmlOk;
    /**
     * Must be set through setFrmEvo before addItem or removeItem runs, since both call it without
     * a null check.
     */
    private FrmEvo frmEvo;

    /**
     * Returns false for a missing path or a directory. A zero-length file is accepted without
     * schema checking, so a new empty file counts as valid. Any other file must pass XmlValidator
     * against the sovrasconti schema package and XSD path.
     */
    private boolean isSovrascontiXmlFileValid(File axml) {
        if (axml.exists() && axml.isFile()) {
            if (axml.length() == 0) {
                return true;
            } else {
                XmlValidator xmlValidator = new XmlValidator(
                        "velleto.schema.sovrasconti",
                        "./xsd/sovrasconti.xsd");
                return xmlValidator.validate(axml.getAbsolutePath());
            }
        } else {
            return false;
        }

    }

    public Sovrasconti() {
        super();
        initComponents();
        // The starting file comes from the application-wide default, which btnOpenXmlSovrasconti
        // also updates.
        sovrascontiXml = AppHead.getDefaultSovrascontiFile();
        sovrascontiXmlOk = isSovrascontiXmlFileValid(sovrascontiXml);
        if (!sovrascontiXmlOk) {
            JOptionPane.showMessageDialog(this, "Il file dei sovrasconti ("
                    + sovrascontiXml.getAbsolutePath() + ") non è valido.");
        }
        // Hides the button that runs fillSample, so that path is reachable only in code.
        cmpButton1.setVisible(false);

        // Cell selection lets single cells be edited. The client property makes typing start an
        // edit, and surrendering focus puts the keyboard into the editor at once.
        tableSovrasconti.setCellSelectionEnabled(true);
        tableSovrasconti.putClientProperty("JTable.autoStartsEdit", true);
        tableSovrasconti.setSurrendersFocusOnKeystroke(true);

        tableSovrasconti.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // Any change to the table's value, such as an add, a removal or a reload, goes
                // through mngItems, which writes the file and updates the total.
                if ("value".equals(evt.getPropertyName())) {
                    tableSovrasconti.getRowCount();
                    mngItems();
                } else if ("editCellAt".equals(evt.getPropertyName())) {
                    // Carries the edited column, the new cell value and the row's record object.
                    EditCellInfo editCellInfo = (EditCellInfo) evt.getNewValue();
                    System.out.println("Sovrasconti tableSovrasconti editCellAt = " + editCellInfo);
                    if (editCellInfo != null && editCellInfo.getColumn() == 6) {
                        // column 6 holds the percentage: recompute the derived amounts of the row
                        BigDecimal p = (BigDecimal) editCellInfo.getCellNewValue();
                        SovrascontiRecord o = (SovrascontiRecord) editCellInfo.getTableRowObject();
                        // Worked example: przCess 20.00 and p 10 give 200.00 / 100 = 2.00. A
                        // przNetto of 15.00 then becomes 13.00 corrected, and the delta is 15.00 -
                        // 13.00 = 2.00. The delta therefore always equals the new sovrasconto.
                        // Dividing by 100 always terminates, so the exact BigDecimal divide cannot
                        // throw here.
                        o.setSovrasconto(o.getPrzCess().multiply(p).divide(new BigDecimal(100)));
                        o.setPrzNettoCorretto(o.getPrzNetto().subtract(o.getSovrasconto()));
                        o.setDeltaNetto(o.getPrzNetto().subtract(o.getPrzNettoCorretto()));
                    }
                } else if ("currentSelection".equals(evt.getPropertyName())) {
                    // The remove button is usable only while a record row is selected.
                    removeItemButton.setEnabled(evt.getNewValue() != null);
                }
            }
        });

        tableTitoli.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if ("value".equals(evt.getPropertyName())) {
                    int rc = tableTitoli.getRowCount();
                    // Shows the result count in the tab title. For example, 3 rows give " (3)
                    // titoli", and 0 rows give plain "titoli".
                    tabbedTitoli.setTitleAt(0, (rc == 0 ? "" : " (" + rc + ") ") + "titoli");
                } else if ("currentSelection".equals(evt.getPropertyName())) {
                    addItemButton.setEnabled(evt.getNewValue() != null);
                }
            }
        });
        // A non-null filter value starts a new title search immediately. A null value is ignored,
        // so clearing the filter leaves the last results in place.
        filtriSovrasconti1.addPropertyChangeListener("value", new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getNewValue() != null) {
                    search().execute();
                }
            }
        });
        // Gives the filter component a reference to the titles table.
        filtriSovrasconti1.setTableNumeri(tableTitoli);

        // Lets the filter component request an addItem, which adds the currently selected title.
        filtriSovrasconti1.addPropertyChangeListener("addItem", new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                addItem();
            }
        });
    }

    public void onViewFirstPaint() {
        // An invalid file removes this panel from its parent tabbed pane instead of loading, and
        // skips the mouse and filter setup below.
        if (!sovrascontiXmlOk) {
            this.parentTabbedPane.remove(this);
            return;
        }
        readSovrasconti();
        // Double-clicking a title row adds it, the same as the add button or the filter's addItem
        // event.
        tableTitoli.addMouseListener(new MouseListener() {

            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    addItem();
                }
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }
        });
        filtriSovrasconti1.reInit();
    }

    private void readSovrasconti() {
        // Replaces the table's rows with the list returned by getRows, run through the table's
        // SwingWorker.
        tableSovrasconti.getfillerSwingWorker(new CmpTableFiller<SovrascontiRecord>() {

            public List<SovrascontiRecord> getRows() {
                // The open-file button stays disabled while reading, so another file cannot be
                // chosen mid-load.
                btnOpenXmlSovrasconti.setEnabled(false);
                ArrayList<SovrascontiRecord> items = new ArrayList<SovrascontiRecord>();
                try {
                    FileInputStream in = new FileInputStream(sovrascontiXml);

                    JAXBContext jc = JAXBContext.newInstance("velleto.schema.sovrasconti");
                    Unmarshaller u = jc.createUnmarshaller();
                    // Any failure here, including the empty file that validation accepts, is
                    // printed, and the table is filled with the empty list created above.
                    velleto.schema.sovrasconti.Sovrasconti sovrasconti = (velleto.schema.sovrasconti.Sovrasconti) u.unmarshal(in);
                    items = (ArrayList<SovrascontiRecord>) sovrasconti.getSovrascontiRecord();
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The path label and the open button are refreshed even when the read failed.
                lblPathSovrasconti.setText(sovrascontiXml.getAbsolutePath());
                btnOpenXmlSovrasconti.setEnabled(true);
                return items;
            }
        }).execute();
    }

    /**
     * Persists the whole records table: it builds a fresh root element from the table's value,
     * sums each row's deltaNetto into the model's totale, and marshals the result as indented XML
     * over the current file.
     */
    private void mngItems() {
        try {
            // Commits any cell edit still in progress, so the value written includes it.
            tableSovrasconti.stopCellEditing();
            Vector<SovrascontiRecord> items = (Vector<SovrascontiRecord>) tableSovrasconti.getValue();
            FileOutputStream out = new FileOutputStream(sovrascontiXml);
            JAXBContext jc = JAXBContext.newInstance("velleto.schema.sovrasconti");

            ObjectFactory of = new ObjectFactory();
            velleto.schema.sovrasconti.Sovrasconti sovrasconti = of.createSovrasconti();
            BigDecimal totaleDeltaNetto = BigDecimal.ZERO;
            if (items != null) {
                for (SovrascontiRecord sovrascontiRecord : items) {
                    sovrasconti.getSovrascontiRecord().add(sovrascontiRecord);
                    // A null delta counts as zero. For example, deltas 2.00, null and 0.50 give a
                    // total of 2.50.
                    totaleDeltaNetto = totaleDeltaNetto.add(sovrascontiRecord.getDeltaNetto() != null ? sovrascontiRecord.getDeltaNetto() : BigDecimal.ZERO);
                }
            }
            // The model property carries the same name as the BindingProperty on the total
            // currency field.
            model.setTotaleDeltaNetto(totaleDeltaNetto);
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(sovrasconti, out);
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an unstarted worker, and callers must call execute themselves. Pending edits in the
     * filter are committed first, so the query uses them. The titles table is cleared before the
     * new query.
     */
    public SwingWorker search() {
        filtriSovrasconti1.stopBoundComponentEditing();
        tableTitoli.setValue(null);
        return tableTitoli.getfillerSwingWorker(new CmpTableFiller<ModNumeri>() {

            public List<ModNumeri> getRows() {
                // The model runs the title query with the filter's current value.
                return (List<ModNumeri>) model.getTitoli(filtriSovrasconti1.getValue());
            }
        });
    }

    /**
     * Exports the records table's model, not the titles, into the given file.
     */
    public SwingWorker export(File file) {
        return new ExcelExportTask(
                (AbstractCmpTableModel) tableSovrasconti.getModel(),
                file, "sovrasconti");
    }

    public int getRows() {
        // Counts rows in the model, not in the view, so rows hidden by sorting or filtering are
        // still counted.
        return tableSovrasconti.getModelRowCount();
    }

    public void showSummary() {
        //not yet implemented
    }

    public boolean hasSummary() {
        // Reports that this pane offers no summary, and showSummary does nothing.
        return false;
    }

    public JasperPrint getJasperPrint() throws JRException {
        // Returns no printable report for this pane.
        return null;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tabbedTitoli = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tableTitoli = new CmpTable();
        filtriSovrasconti1 = new FiltriSovrasconti();
        cmpIconButton1 = new CmpIconButton();
        cmpButton1 = new CmpButton();
        jTabbedPane3 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        cmpLabel9 = new CmpLabel();
        cmpCurrency1 = new CmpCurrency();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableSovrasconti = new CmpTable();
        btnOpenXmlSovrasconti = new CmpIconButton();
        lblPathSovrasconti = new CmpLabel();

        tabbedTitoli.setFocusable(false);

        // Four empty rows and generic headers are the design-time content. The runtime model is
        // named separately by the CmpTableModelValue annotation on the field.
        tableTitoli.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tableTitoli.setFocusable(false);
        jScrollPane3.setViewportView(tableTitoli);

        // The find icon runs the same search as a filter change.
        cmpIconButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/velleto/res/find.gif"))); // NOI18N
        cmpIconButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpIconButton1ActionPerformed(evt);
            }
        });

        cmpButton1.setText("sample");
        cmpButton1.setFocusable(false);
        cmpButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpButton1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(filtriSovrasconti1, javax.swing.GroupLayout.PREFERRED_SIZE, 355, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmpIconButton1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmpButton1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(filtriSovrasconti1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpIconButton1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpButton1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Wraps the title search area in a single tab, whose title the row-count listener rewrites
        // at index 0.
        tabbedTitoli.addTab("titoli", jPanel1);

        jTabbedPane3.setFocusable(false);

        cmpLabel9.setText("diff. netto");

        cmpCurrency1.setFocusable(false);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cmpLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cmpCurrency1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cmpLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpCurrency1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(133, Short.MAX_VALUE))
        );

        // The totals tab holds only the net-difference label and its currency field.
        jTabbedPane3.addTab("totali", jPanel2);

        tableSovrasconti.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tableSovrasconti.setFocusable(false);
        jScrollPane1.setViewportView(tableSovrasconti);

        btnOpenXmlSovrasconti.setIcon(new javax.swing.ImageIcon(getClass().getResource("/velleto/res/openProject.png"))); // NOI18N
        btnOpenXmlSovrasconti.setToolTipText("apri file sovrasconti");
        btnOpenXmlSovrasconti.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOpenXmlSovrascontiActionPerformed(evt);
            }
        });

        // Placeholder text, replaced with the real path whenever readSovrasconti finishes.
        lblPathSovrasconti.setText("path xml sovrasconti");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(btnOpenXmlSovrasconti, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(3, 3, 3)
                        .addComponent(lblPathSovrasconti, javax.swing.GroupLayout.DEFAULT_SIZE, 679, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(tabbedTitoli, javax.swing.GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTabbedPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 206, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(tabbedTitoli, 0, 0, Short.MAX_VALUE)
                    .addComponent(jTabbedPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 215, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(btnOpenXmlSovrasconti, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPathSovrasconti, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

private void cmpIconButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmpIconButton1ActionPerformed
    search().execute();
}//GEN-LAST:event_cmpIconButton1ActionPerformed

private void cmpButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmpButton1ActionPerformed
    fillSample();
}//GEN-LAST:event_cmpButton1ActionPerformed

private void btnOpenXmlSovrascontiActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOpenXmlSovrascontiActionPerformed
    // The chooser accepts xml files in either letter case and opens in the folder of the current
    // default file.
    JFileChooser fileChooser = GenericFileChooser.getFileChooser(null, new String[]{"xml", "XML"});
    fileChooser.setCurrentDirectory(AppHead.getDefaultSovrascontiFile().getParentFile());
    fileChooser.setApproveButtonText("Apri");
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // The dialog's owner is the window that contains this panel's own window.
    int status = fileChooser.showOpenDialog(SwingUtilities.getWindowAncestor(SwingUtilities.getWindowAncestor(this)));
    if (status == JFileChooser.APPROVE_OPTION) {
        File wfile = fileChooser.getSelectedFile();
        // A file that fails validation is ignored without any message, and the current file stays
        // in use.
        if (isSovrascontiXmlFileValid(wfile)) {
            sovrascontiXml = wfile;
            // Makes the new file the application default, so the next Sovrasconti panel also
            // starts with it.
            AppHead.setDefaultSovrascontiFile(sovrascontiXml);

            readSovrasconti();
        }
    }

}//GEN-LAST:event_btnOpenXmlSovrascontiActionPerformed

    /**
     * Returns the position, in the records table's value, of the first record matching both title
     * and cover number ignoring case, or -1 if none matches. A null value, title or cover number
     * also gives -1, which callers treat as "add".
     */
    private int canAddTitolo(String titolo, String numCopert) {
        if (tableSovrasconti.getValue() != null && titolo != null && numCopert != null) {
            int row = 0;
            // The counter assumes the value's order matches the model's row order, because addItem
            // converts it as a model index.
            for (SovrascontiRecord sovrascontiRecord : (Vector<SovrascontiRecord>) tableSovrasconti.getValue()) {
                if (titolo.equalsIgnoreCase(sovrascontiRecord.getTitolo())
                        && numCopert.equalsIgnoreCase(sovrascontiRecord.getNumCopert())) {
                    return row;
                }
                row++;
            }
        }
        return -1;
    }

    public void addItem() {
        // Works on the single title selected in the search table. With no selection, only the
        // status refresh at the end runs.
        ModNumeri f = (ModNumeri) tableTitoli.getSelectedValue();
        if (f != null) {
            int row = canAddTitolo(f.getTitolo(), f.getNumCopert());
            if (row == -1) {
                SovrascontiRecord sovrascontiRecord = new SovrascontiRecord();
                if (f.getIdTitolo() != null) {
                    sovrascontiRecord.setIdTitolo(f.getIdTitolo());
                }
                sovrascontiRecord.setTitolo(f.getTitolo());
                sovrascontiRecord.setNumCopert(f.getNumCopert());
                // Falls back to getFornito when getFornitodl is null, so fornitodl is filled
                // whenever either source has a value.
                if (f.getFornitodl() != null) {
                    sovrascontiRecord.setFornitodl(f.getFornitodl());
                } else {
                    sovrascontiRecord.setFornitodl(f.getFornito());
                }
                if (f.getResopv() != null) {
                    sovrascontiRecord.setResopv(f.getResopv());
                }
                sovrascontiRecord.setPrzCess(f.getPrzCess());
                sovrascontiRecord.setScontoRiv(f.getScontoRiv());
                sovrascontiRecord.setSovrascontoPercentuale(f.getPercSovrasconto());
                sovrascontiRecord.setSovrasconto(f.getPrzSovrasconto());
                sovrascontiRecord.setPrzNetto(f.getPrzNetto());
                sovrascontiRecord.setPrzNettoCorretto(f.getPrzNettoCorretto());
                // The delta is recomputed here as przNetto minus the corrected price, rather than
                // copied from the title.
                sovrascontiRecord.setDeltaNetto(f.getPrzNetto().subtract(f.getPrzNettoCorretto()));
                tableSovrasconti.addValue(sovrascontiRecord, 1);
            } else {
                // The title is already a record, so no duplicate is added; the table scrolls to
                // the existing row, converted from model to view index so a sorted table still
                // shows the right row.
                tableSovrasconti.scrollToRow(tableSovrasconti.convertRowIndexToView(row));
            }
            // Resets the filter component after each add or duplicate check.
            filtriSovrasconti1.reInit();
        }
        // Notifies the main frame after every call, whether or not a record was added.
        frmEvo.mngStatusValue(this);
    }

    /**
     * Rebuilds the records table from every title in the search results. This differs from addItem
     * in that fornitodl stays unset when getFornitodl is null and the delta is copied from
     * getPrzDeltaNetto.
     */
    private void fillSample() {
        tableSovrasconti.getfillerSwingWorker(new CmpTableFiller<SovrascontiRecord>() {

            public List<SovrascontiRecord> getRows() {
                Vector<SovrascontiRecord> result = new Vector<SovrascontiRecord>();
                // Replaces existing records instead of merging with them, and no duplicate check
                // is made.
                for (ModNumeri f : (Vector<ModNumeri>) tableTitoli.getValue()) {
                    SovrascontiRecord sovrascontiRecord = new SovrascontiRecord();
                    if (f.getIdTitolo() != null) {
                        sovrascontiRecord.setIdTitolo(f.getIdTitolo());
                    }
                    sovrascontiRecord.setTitolo(f.getTitolo());
                    sovrascontiRecord.setNumCopert(f.getNumCopert());
                    if (f.getFornitodl() != null) {
                        sovrascontiRecord.setFornitodl(f.getFornitodl());
                    }
                    if (f.getResopv() != null) {
                        sovrascontiRecord.setResopv(f.getResopv());
                    }
                    sovrascontiRecord.setPrzCess(f.getPrzCess());
                    sovrascontiRecord.setScontoRiv(f.getScontoRiv());
                    sovrascontiRecord.setSovrascontoPercentuale(f.getPercSovrasconto());
                    sovrascontiRecord.setSovrasconto(f.getPrzSovrasconto());
                    sovrascontiRecord.setPrzNetto(f.getPrzNetto());
                    sovrascontiRecord.setPrzNettoCorretto(f.getPrzNettoCorretto());
                    sovrascontiRecord.setDeltaNetto(f.getPrzDeltaNetto());
                    result.add(sovrascontiRecord);

                }
                return result;
            }
        }).execute();

    }

    public void removeItem() {
        // The table's value change after removal triggers mngItems, which rewrites the file
        // without that record.
        tableSovrasconti.removeSelectedRow();
        // Disabled at once, because no row stays selected after the removal.
        removeItemButton.setEnabled(false);
        frmEvo.mngStatusValue(this);
    }

    /**
     * Each installed button starts disabled until the matching table has a selection.
     */
    public void setAddItemButton(CmpButton b) {
        this.addItemButton = b;
        addItemButton.setEnabled(false);
    }

    public void setRemoveItemButton(CmpButton b) {
        this.removeItemButton = b;
        removeItemButton.setEnabled(false);
    }

    /**
     * Must be called before onViewFirstPaint for the removal of an invalid panel to reach the real
     * tab.
     */
    public void setParentTabbedPane(CmpTabbedPane parentTabbedPane, String parentTabTitle, int parentTabIndex) {
        this.parentTabbedPane = parentTabbedPane;
        this.parentTabTitle = parentTabTitle;
        this.parentTabIndex = parentTabIndex;
    }

    public String getSovrascontiXMLPath() {
        // Returns the path of the current file, or an Italian "file not valid" message when no
        // file is set.
        return sovrascontiXml != null ? sovrascontiXml.getAbsolutePath() : "File sovrasconti non valido";
    }

    public FrmEvo getFrmEvo() {
        return frmEvo;
    }

    public void setFrmEvo(FrmEvo frmEvo) {
        this.frmEvo = frmEvo;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private selrobex.view.cmplib.CmpIconButton btnOpenXmlSovrasconti;
    private selrobex.view.cmplib.CmpButton cmpButton1;
    /**
     * The binding name matches the model property set in mngItems, so the field shows the summed
     * net difference.
     */
    @BindingProperty(name = "totaleDeltaNetto")
    private selrobex.view.cmplib.CmpCurrency cmpCurrency1;
    private selrobex.view.cmplib.CmpIconButton cmpIconButton1;
    private selrobex.view.cmplib.CmpLabel cmpLabel9;
    /**
     * Bound to the model's queryFilter property; its value changes also trigger searches.
     */
    @BindingProperty(name = "queryFilter")
    private velleto.view.querypane.filtri.FiltriSovrasconti filtriSovrasconti1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTabbedPane jTabbedPane3;
    private selrobex.view.cmplib.CmpLabel lblPathSovrasconti;
    private javax.swing.JTabbedPane tabbedTitoli;
    /**
     * Holds SovrascontiRecord rows, with TbmSovrasconti as the column model; column 6 is the
     * editable percentage handled in the constructor.
     */
    @CmpTableModelValue(modelClass = TbmSovrasconti.class)
    private selrobex.view.cmplib.CmpTable tableSovrasconti;
    /**
     * Holds ModNumeri search results, which addItem and fillSample copy into records.
     */
    @CmpTableModelValue(modelClass = TbmRicercaTitoli.class)
    private selrobex.view.cmplib.CmpTable tableTitoli;
    // End of variables declaration//GEN-END:variables
}
