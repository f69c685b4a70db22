/*
 * Swing panel that filters "giacenza titoli" rows, shows them in a table and exports the table to
 * an XLS file on a background task. The user sets two date ranges (resa and uscita), a cover price
 * with a comparison operator, and title and subtitle text. search() builds a worker whose row
 * source reads those fields through getQueryFilter() and passes them to the inherited model's
 * getGiacenzaTitoli. A "value" listener on the table keeps the row-count label and the export
 * button in step with the rows the table holds. The export handler and the stop handler share the
 * excelExportTask field: the first assigns it and the second cancels it.
 */
package velleto.view;

import selrobex.util.ExcelExportTask;
import selrobex.util.FileUtils;
import selrobex.util.customFileChooser.GenericFileChooser;
import selrobex.view.AbstractViewPanel;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.annotation.CmpTableModelValue;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpCurrency;
import selrobex.view.cmplib.CmpDate;
import selrobex.view.cmplib.CmpFindButton;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.animated.CmpBusyLabelNb;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.interfaces.CmpTableFiller;

import velleto.AppHead;
import velleto.model.ModNumeri;
import velleto.model.QueryFilter;
import velleto.utils.QueryPane;
import velleto.view.tablemodel.TbmGiacenzaTitoli;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Typed on ModNumeri, so the inherited model field is what search() queries. The BindingProperty
 * annotations tie each annotated component to the property name given in its annotation. The
 * row-source and QueryPane methods at the end are the entry points other code calls.
 */
public class VwpGiacenzaTitoli extends AbstractViewPanel<ModNumeri, Void> implements QueryPane {

    /**
     * Export started most recently from the export button, or null before the first one. The stop
     * button starts disabled and is enabled only after this field is assigned, so cancel never
     * runs on null. Tasks built by export(File) are not stored here.
     */
    private ExcelExportTask excelExportTask;
    
    private CmpButton btnExcelExport;
    private CmpButton btnStopExporting;
    /**
     * Declared raw but created as a JComboBox of String, which is why getQueryFilter casts the
     * selected item to String.
     */
    private JComboBox cmbOpPrzCopertina;
    private CmpBusyLabelNb cmpBusyLabelNb1;
    private CmpFindButton cmpFindButton1;
    private CmpFindButton cmpFindButton2;
    private CmpFindButton cmpFindButton3;
    private CmpFindButton cmpFindButton4;
    private CmpLabel cmpLabel1;
    private CmpLabel cmpLabel10;
    private CmpLabel cmpLabel11;
    private CmpLabel cmpLabel2;
    private CmpLabel cmpLabel3;
    private CmpLabel cmpLabel4;
    private CmpLabel cmpLabel5;
    private CmpLabel cmpLabel6;
    private CmpLabel cmpLabel7;
    private CmpLabel cmpLabel8;
    /**
     * The four date bounds are read with a Date cast in getQueryFilter; each one also has a find
     * button that opens its calendar popup.
     */
    @BindingProperty(name="resaFrom")
    private CmpDate cmpResaFrom;
    @BindingProperty(name="resaTo")
    private CmpDate cmpResaTo;
    /**
     * export(File) and the export button cast this table's model to AbstractCmpTableModel, so an
     * export needs the installed model to be of that type.
     */
    @CmpTableModelValue(modelClass=TbmGiacenzaTitoli.class)
    private CmpTable cmpTable1;    
    @BindingProperty(name="uscitaFrom")
    private CmpDate cmpUscitaFrom;
    @BindingProperty(name="uscitaTo")
    private CmpDate cmpUscitaTo;    
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    /**
     * Spinner set up in the constructor with a floor of 0, a step of 1000 and a start of 5000;
     * cmpLabel6 next to it carries the tooltip "numero massimo titoli".
     */
    private JSpinner jSpinner1;
    /**
     * Holds the row-count text that the table's "value" listener rewrites.
     */
    private CmpLabel lblRowsFetch;
    /**
     * The four totals are made read-only in initComponents. The constructor starts only the two
     * addebitato fields at zero.
     */
    @BindingProperty(name="lordo_conto_dep")
    private CmpCurrency nbrImportoCntDepLordo;
    @BindingProperty(name="netto_conto_dep")
    private CmpCurrency nbrImportoCntDepNetto;
    @BindingProperty(name="lordo_addebitato")
    private CmpCurrency nbrImportoGiacenzaLordo;
    @BindingProperty(name="netto_addebitato")
    private CmpCurrency nbrImportoGiacenzaNetto;
    @BindingProperty(name="przCopertina")
    private CmpCurrency nbrPrzCopertina;
    @BindingProperty(name="sottotitolo")
    private CmpString txtSottotitolo;
    @BindingProperty(name="titolo")
    private CmpString txtTitolo;

    /**
     * Creates a new VwpGiacenzaTitoli
     */
    public VwpGiacenzaTitoli() {
        // Must come first: every component field is null until initComponents creates it, and each
        // line below dereferences one.
        initComponents();

        // Replaces the "righe estratte" text set in initComponents, so the bar shows the empty
        // state before any search.
        lblRowsFetch.setText("nessun titolo estratto");
        // Export stays off until the listener below sees at least one row, so an empty table is
        // never exported from the button.
        btnExcelExport.setEnabled(false);
        // initComponents leaves the busy label running and showing "100%"; hiding it here means it
        // appears only while an export is in progress.
        cmpBusyLabelNb1.setVisible(false);

        // Runs whenever the table's value property changes, such as a search clearing or refilling
        // it. It recomputes the button state and the label from the model's current row count.
        cmpTable1.addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Reads the row count from the model rather than from the event, so the label
                // matches whatever the model holds once the change has been applied.
                int rows = cmpTable1.getModel().getRowCount();
                btnExcelExport.setEnabled(rows > 0);

                // Chooses between empty, singular and plural text. For example, 0 rows gives
                // "nessun titolo estratto" with export off, 1 gives "1 titolo estratto", and 37
                // gives "37 titoli estratti" with export on.
                lblRowsFetch.setText(rows == 0 ? "nessun titolo estratto"
                                               : "" + rows + 
                                                     (rows == 1 ? " titolo estratto" : " titoli estratti")
                                    );
            }
        });

        // The no-argument SpinnerNumberModel starts at 0 with a step of 1 and no bounds. These
        // values move it to 5000, stop it going below 0 and make each arrow press change it by
        // 1000: one press down from 5000 gives 4000. There is no maximum.
        Integer value = new Integer(5000);
        Integer min   = new Integer(0);
        Integer step  = new Integer(1000);
        SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel();
            spinnerNumberModel.setMinimum(min);
            spinnerNumberModel.setValue(value);
            spinnerNumberModel.setStepSize(step);
        jSpinner1.setModel(spinnerNumberModel);

        // Gives the two addebitato totals a visible 0 before any search, instead of an empty
        // field.
        nbrImportoGiacenzaLordo.setValue(new BigDecimal(0));
        nbrImportoGiacenzaNetto.setValue(new BigDecimal(0));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        cmpTable1 = new CmpTable();
        cmpLabel1 = new CmpLabel();
        cmpLabel2 = new CmpLabel();
        cmpLabel4 = new CmpLabel();
        cmpLabel5 = new CmpLabel();
        lblRowsFetch = new CmpLabel();
        jPanel3 = new JPanel();
        cmpFindButton4 = new CmpFindButton();
        cmpFindButton1 = new CmpFindButton();
        cmpResaFrom = new CmpDate();
        jLabel1 = new JLabel();
        cmpResaTo = new CmpDate();
        jLabel3 = new JLabel();
        jPanel4 = new JPanel();
        jLabel4 = new JLabel();
        cmpFindButton3 = new CmpFindButton();
        cmpFindButton2 = new CmpFindButton();
        jLabel2 = new JLabel();
        cmpUscitaTo = new CmpDate();
        cmpUscitaFrom = new CmpDate();
        jPanel5 = new JPanel();
        cmbOpPrzCopertina = new JComboBox<String>();
        nbrPrzCopertina = new CmpCurrency();
        cmpLabel3 = new CmpLabel();
        txtTitolo = new CmpString();
        txtSottotitolo = new CmpString();
        jPanel1 = new JPanel();
        nbrImportoGiacenzaLordo = new CmpCurrency();
        cmpLabel7 = new CmpLabel();
        cmpLabel8 = new CmpLabel();
        nbrImportoGiacenzaNetto = new CmpCurrency();
        cmpLabel10 = new CmpLabel();
        nbrImportoCntDepLordo = new CmpCurrency();
        cmpLabel11 = new CmpLabel();
        nbrImportoCntDepNetto = new CmpCurrency();
        cmpLabel6 = new CmpLabel();
        jSpinner1 = new JSpinner();
        cmpBusyLabelNb1 = new CmpBusyLabelNb();
        btnExcelExport = new CmpButton();
        btnStopExporting = new CmpButton();

        // Starts the table with a four-by-four model of null cells and generic headings. Exports
        // cast the model to AbstractCmpTableModel, so they depend on the model installed when the
        // table is filled.
        cmpTable1.setModel(new DefaultTableModel(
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
        // The table sits inside the scroll pane. The layout places jScrollPane1, not cmpTable1.
        jScrollPane1.setViewportView(cmpTable1);

        cmpLabel1.setText("data resa");

        cmpLabel2.setText("data uscita");

        cmpLabel4.setText("titolo");

        cmpLabel5.setText("sottotitolo");

        lblRowsFetch.setText("righe estratte");

        // The find buttons are numbered out of order. Button 1 opens cmpResaFrom, 4 opens
        // cmpResaTo, 3 opens cmpUscitaFrom and 2 opens cmpUscitaTo. Each button sits just right of
        // its date field in the row layouts below.
        cmpFindButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmpFindButton4ActionPerformed(evt);
            }
        });

        cmpFindButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmpFindButton1ActionPerformed(evt);
            }
        });

        jLabel1.setText("da");

        jLabel3.setText("a");

        // Resa row: "da", cmpResaFrom and its button, then "a", cmpResaTo and its button, left to
        // right at preferred sizes and centred vertically on one line.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cmpResaFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cmpFindButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cmpResaTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cmpFindButton4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                .addComponent(jLabel1)
                .addComponent(cmpResaFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpFindButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel3)
                .addComponent(cmpResaTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpFindButton4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        jLabel4.setText("a");

        cmpFindButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmpFindButton3ActionPerformed(evt);
            }
        });

        cmpFindButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmpFindButton2ActionPerformed(evt);
            }
        });

        jLabel2.setText("da");

        // Uscita row, built the same way as the resa row: "da", cmpUscitaFrom with button 3, then
        // "a", cmpUscitaTo with button 2.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cmpUscitaFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cmpFindButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cmpUscitaTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cmpFindButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createParallelGroup(Alignment.CENTER)
                .addComponent(jLabel2)
                .addComponent(cmpUscitaFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpFindButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel4)
                .addComponent(cmpUscitaTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cmpFindButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Six comparison operators for the cover price. DefaultComboBoxModel selects the first
        // entry, so "=" is in effect until the user picks another one. The chosen text goes to the
        // filter unchanged.
        cmbOpPrzCopertina.setModel(new DefaultComboBoxModel<String>(new String[] { "=", ">=", "<=", ">", "<", "<>" }));

        // Keeps the operator combo and the price field side by side on a shared baseline as one
        // filter row.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(cmbOpPrzCopertina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(nbrPrzCopertina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(cmbOpPrzCopertina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(nbrPrzCopertina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        cmpLabel3.setText("prz. copertina");

        txtTitolo.setTextLen(200);

        txtSottotitolo.setTextLen(200);

        // Frames the four read-only totals with an untitled titled border.
        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        nbrImportoGiacenzaLordo.setEditable(false);

        cmpLabel7.setText("lordo addebitato");

        cmpLabel8.setText("netto addebitato");

        nbrImportoGiacenzaNetto.setEditable(false);

        cmpLabel10.setText("lordo c. deposito");

        nbrImportoCntDepLordo.setEditable(false);

        cmpLabel11.setText("netto c. deposito");

        nbrImportoCntDepNetto.setEditable(false);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Two columns inside the totals frame: labels aligned to their trailing edge after a
        // 15-pixel indent, then the currency fields.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(cmpLabel7, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel8, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel10, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel11, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(nbrImportoGiacenzaLordo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nbrImportoGiacenzaNetto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(nbrImportoCntDepLordo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(nbrImportoCntDepNetto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Stacks the four label and value pairs top to bottom on shared baselines. The trailing
        // gap can grow, so extra height collects below the last pair.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(nbrImportoGiacenzaLordo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(nbrImportoGiacenzaNetto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(nbrImportoCntDepLordo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(nbrImportoCntDepNetto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The icon must be on the classpath: getResource returns null when the path is absent, and
        // the ImageIcon construction then fails while the panel is being built.
        cmpLabel6.setIcon(new ImageIcon(getClass().getResource("/velleto/res/drop-down.png"))); // NOI18N
        cmpLabel6.setToolTipText("numero massimo titoli");

        cmpBusyLabelNb1.setText("100%");
        cmpBusyLabelNb1.setHorizontalTextPosition(SwingConstants.LEFT);
        cmpBusyLabelNb1.setRequestFocusEnabled(false);
        // The animation is switched on once here; the export code shows and hides the label and
        // updates its percentage text.
        cmpBusyLabelNb1.setRunning(true);

        btnExcelExport.setIcon(new ImageIcon(getClass().getResource("/velleto/res/excel.png"))); // NOI18N
        btnExcelExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcelExportActionPerformed(evt);
            }
        });

        btnStopExporting.setIcon(new ImageIcon(getClass().getResource("/velleto/res/thread_at_line_bpkt_16.png"))); // NOI18N
        // Starts disabled, is enabled just before an export runs, and is disabled again in that
        // task's done().
        btnStopExporting.setEnabled(false);
        btnStopExporting.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnStopExportingActionPerformed(evt);
            }
        });

        // Horizontal plan: the filter labels and rows on the left, a 76-pixel gap, then the totals
        // frame on the right. The table spans the full width below. The bottom bar has the
        // spinner, the count label, and then the busy label with the export and stop buttons
        // aligned right.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 842, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(cmpLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cmpLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cmpLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cmpLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE)
                                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                        .addComponent(txtSottotitolo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(txtTitolo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)))
                                .addPreferredGap(ComponentPlacement.RELATED))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(cmpLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(6, 6, 6)
                                .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(lblRowsFetch, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)))
                        .addGap(76, 76, 76)
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(cmpBusyLabelNb1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(btnExcelExport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(btnStopExporting, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        // Vertical plan: the five filter rows stack beside the totals frame, bottom-aligned with
        // it. The scroll pane takes all extra height. The bottom bar centres the spinner, the
        // count, the busy label and both buttons on one line.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cmpLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cmpLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(cmpLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtTitolo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(cmpLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtSottotitolo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(btnStopExporting, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnExcelExport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpBusyLabelNb1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblRowsFetch, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }// </editor-fold>                        

    /**
     * Each of the four find handlers only opens its date component's calendar popup; the date
     * chosen there becomes that component's value.
     */
    private void cmpFindButton1ActionPerformed(ActionEvent evt) {                                               
        cmpResaFrom.getComboCalendar().showPopup();
    }                                              

    private void cmpFindButton2ActionPerformed(ActionEvent evt) {                                               
        cmpUscitaTo.getComboCalendar().showPopup();
    }                                              

    private void cmpFindButton3ActionPerformed(ActionEvent evt) {                                               
        cmpUscitaFrom.getComboCalendar().showPopup();
    }                                              

    private void cmpFindButton4ActionPerformed(ActionEvent evt) {                                               
        cmpResaTo.getComboCalendar().showPopup();
    }                                              

    /**
     * Asks for a target file, makes sure it ends in xls, and confirms before overwriting an
     * existing file. It remembers the folder, starts an ExcelExportTask over the current table
     * model, and wires the busy label and the buttons to that task's lifecycle.
     */
    private void btnExcelExportActionPerformed(ActionEvent evt) {
        // The chooser is limited to xls and XLS extensions and allows only files, with its approve
        // button relabelled "Esporta".
        JFileChooser fileChooser = GenericFileChooser.getFileChooser(null, new String[]{"xls", "XLS"});
        fileChooser.setCurrentDirectory(AppHead.getDefaultExcelExportFolder());
        fileChooser.setApproveButtonText("Esporta");
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        // The dialog is modal on the panel's window. Cancel or error returns without touching the
        // folder setting or the buttons.
        int status = fileChooser.showOpenDialog(SwingUtilities.getWindowAncestor(this));
        if(status == JFileChooser.APPROVE_OPTION) {
            File xlsFile = fileChooser.getSelectedFile();
            // When the extension reported for the file is XLS in any letter case, the name is
            // kept, so report.XLS is written as is. Any other result appends ".xls" to the
            // absolute path.
            if(!FileUtils.getExtension(xlsFile).equalsIgnoreCase("XLS"))
                xlsFile = new File(xlsFile.getAbsolutePath() + ".xls");

            // Checked after the extension is added, so the prompt concerns the file that will
            // really be written. Any answer other than Yes, including closing the dialog, aborts
            // before any state changes.
            if(xlsFile.exists()) {
                int returnVal = JOptionPane.showConfirmDialog(SwingUtilities.getWindowAncestor(this), 
                                                    "<html>Il file <b>" + xlsFile.getName() + "</b> esiste gi\u00e0.<br>" +
                                                    "Sovrascriverlo?</html>", "Attenzione", JOptionPane.YES_NO_OPTION);
                if(returnVal != JOptionPane.YES_OPTION) return;
            }

            // The folder is stored only once the export is committed, so a cancelled choice leaves
            // the previous default in place.
            AppHead.setDefaultExcelExportFolder(xlsFile.getParentFile());
            // The task takes the table's current model, the target file and the query name. Its
            // done() runs on the event dispatch thread after success, failure or cancellation. It
            // restores the buttons, hides the busy label, and then opens the file only when get()
            // shows that the task completed.
            excelExportTask = new ExcelExportTask((AbstractCmpTableModel) cmpTable1.getModel(), xlsFile, getQueryName()) {
                @Override
                protected void done() {
                    btnExcelExport.setEnabled(true);
                    btnStopExporting.setEnabled(false);
                    cmpBusyLabelNb1.setVisible(false);
                    // get() throws for a cancelled or failed task, which skips FileUtils.open; the
                    // empty catch leaves the restored buttons as the only visible result.
                    try {
                        get();
                        FileUtils.open(getXlsFile());
                    } catch (Exception e) {
                        // fermata o non riuscita: nessun foglio da aprire
                    }
                }
            };
            // SwingWorker reports setProgress values from 0 to 100 as "progress" property changes
            // on the event dispatch thread, so the label can be updated directly; a value of 42
            // shows "42%".
            excelExportTask.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    // Other properties, such as the worker's "state" changes, are ignored.
                    if("progress".equals(evt.getPropertyName())) {
                        cmpBusyLabelNb1.setText(((Integer) evt.getNewValue()) + "%");
                    }
                }
            });
            // The buttons switch before execute() so that a second export cannot start while this
            // one runs and the stop button is ready at once.
            btnExcelExport.setEnabled(false);
            btnStopExporting.setEnabled(true);
            cmpBusyLabelNb1.setVisible(true);
            // Queues the background work and returns immediately; all further UI changes come from
            // the progress listener and done().
            excelExportTask.execute();
        }
    }                                           

    /**
     * Interrupts the running export if it can. done() still runs afterwards and restores the
     * buttons; get() then throws, so no file is opened.
     */
    private void btnStopExportingActionPerformed(ActionEvent evt) {                                                 
        excelExportTask.cancel(true);
    }                                                

    /*
     * QueryPane implementation
     */
    public String getQueryName() {
        // Passed to every ExcelExportTask built by this panel, from the button and from
        // export(File).
        return "giacenza titoli";
    }

    @Override
    public SwingWorker search() {
        // Runs before anything reads the filter components, so their values are settled when the
        // row source later calls getQueryFilter.
        stopBoundComponentEditing();
        // Clears the table first. If this changes the value property, the constructor's listener
        // turns export off and shows the empty-count text until new rows arrive.
        cmpTable1.setValue(null);
        // Returns the worker that getfillerSwingWorker builds around this filler. The filter is
        // built inside getRows, so it reflects the fields at the moment the filler runs, not when
        // search() was called.
        return cmpTable1.getfillerSwingWorker(new CmpTableFiller<ModNumeri>() {
            public List<ModNumeri> getRows() {
                return model.getGiacenzaTitoli(getQueryFilter());
            }
        });
    }

    @Override
    public int getRows() {
        // Delegates to the table's model row count.
        return cmpTable1.getModelRowCount();
    }

    public void showSummary() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean hasSummary() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Builds a new filter on every call from the eight filter fields; nothing is cached between
     * searches.
     */
    public QueryFilter getQueryFilter() {
        QueryFilter queryFilter = new QueryFilter();
        // The date components are cast to Date, the price to BigDecimal and the operator to
        // String, so each component must hold a value of that type or null.
        queryFilter.setDataResaFrom((Date) cmpResaFrom.getValue());
        queryFilter.setDataResaTo((Date) cmpResaTo.getValue());
        queryFilter.setDataUscitaFrom((Date) cmpUscitaFrom.getValue());
        queryFilter.setDataUscitaTo((Date) cmpUscitaTo.getValue());
        // The operator is sent exactly as displayed, for example ">=", together with the price in
        // the next field.
        queryFilter.setOpPrzCopertina((String) cmbOpPrzCopertina.getSelectedItem());
        queryFilter.setPrzCopertina((BigDecimal) nbrPrzCopertina.getValue());
        queryFilter.setTitolo(txtTitolo.getValue());
        queryFilter.setSottotitolo(txtSottotitolo.getValue());
        return queryFilter;
    }

    @Override
    public JasperPrint getJasperPrint() throws JRException {
        return null;
    }

    /**
     * Builds a task for the given file but does not run it, store it in excelExportTask or attach
     * progress and done() handling. The extension fix and the overwrite prompt of the button path
     * do not apply here, so the caller must run it and handle the result.
     */
    @Override
    public SwingWorker export(File file) {
        return new ExcelExportTask((AbstractCmpTableModel) cmpTable1.getModel(), file, getQueryName());
    }
}
