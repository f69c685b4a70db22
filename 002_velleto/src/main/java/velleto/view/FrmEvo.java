/*
 * Main application window: the menus open closable tabs of query and item panes, and a toolbar
 * runs search, Excel export and print on whichever tab is selected. A tab-change listener and
 * mngStatusValue keep the toolbar buttons and status label in line with the selected pane's type
 * and row count. Each long action runs as a SwingWorker whose state events toggle its own button
 * and the shared spinner. The constructor sizes, centres and shows the frame, then runs its
 * startup steps in order: activation dialog, property reading, archive-folder check and archive
 * loading. main prepares the splash screen, command-line flags and look and feel before building
 * the frame on the event dispatch thread.
 */
package velleto.view;

import selrobex.util.FileUtils;
import selrobex.util.SplashProgress;
import selrobex.util.customFileChooser.GenericFileChooser;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpTabbedPane;
import selrobex.view.cmplib.animated.CmpSpinner;

import velleto.AppHead;
import velleto.utils.AddRemoveItemPane;
import velleto.utils.QueryPane;
import velleto.utils.SovrascontiPane;
import velleto.view.querypane.arrivi.ContoDepNonRispettato;
import velleto.view.querypane.arrivi.FalsiMensili;
import velleto.view.querypane.arrivi.Sovrasconti;
import velleto.view.querypane.rese.PercResa;
import velleto.view.querypane.rese.PercResaAggregataTitoloAnno;
import velleto.view.querypane.rese.ResaDaRichiamare;
import velleto.view.querypane.rese.ResaRitardataria;
import velleto.view.querypane.rese.ResaSuperioreAlRifo;
import velleto.view.querypane.rese.ResaZero;
import velleto.view.querypane.rese.ResaZeroAggregata;
import velleto.view.querypane.rese.ResaZeroConRifo;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.SplashScreen;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.SwingWorker.StateValue;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.sf.jasperreports.view.JasperViewer;

public class FrmEvo extends javax.swing.JFrame {

    /**
     * Startup order matters here: components must exist before the tab listener is attached, and
     * the frame is made visible before the startup dialogs are created, so they open over an
     * already displayed window.
     */
    public FrmEvo() {

        try {
            // The icon is read from the classpath; on IOException the trace is printed and the
            // frame keeps the default icon.
            BufferedImage image = ImageIO.read(getClass().getResource("/velleto/res/thread_running_16.png"));
            this.setIconImage(image);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        initComponents();

        // The print button is hidden from the start, but its enabled state is still updated by
        // mngStatusValue and print(), so making it visible is enough to make it usable.
        btnStampa.setVisible(false);

        // Runs on every tab selection change and derives the toolbar state from the selected
        // pane's type. Example: on the welcome tab none of the three checks holds, so the status
        // label is hidden and execute, export, print, add and remove are all disabled.
        cmpTabbedPane2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                boolean boo1 = cmpTabbedPane2.getSelectedComponent() instanceof QueryPane;
                boolean boo2 = cmpTabbedPane2.getSelectedComponent() instanceof AddRemoveItemPane;
                boolean boo3 = cmpTabbedPane2.getSelectedComponent() instanceof SovrascontiPane;

                // The status label appears only for query panes that are not SovrascontiPane
                // instances.
                lblStatus.setVisible(boo1 && !boo3);

                // For query and SovrascontiPane tabs, the export and print buttons and the status
                // text follow the pane's current row count.
                if (boo1 || boo3) {
                    QueryPane queryPane = ((QueryPane) cmpTabbedPane2.getSelectedComponent());
                    mngStatusValue(queryPane);
                } else {
                    btnExport.setEnabled(false);
                    btnStampa.setEnabled(false);
                }
                // Execute is offered for query panes, except those that also implement
                // AddRemoveItemPane.
                btnExecQuery.setEnabled(boo1 && !boo2);
                // Add and remove are forced off on other tabs; on an AddRemoveItemPane tab they
                // are left untouched, because the Sovrasconti pane is handed both buttons when its
                // tab is opened.
                if (!boo2) {
                    btnAddItem.setEnabled(false);
                    btnRemoveItem.setEnabled(false);
                }
            }
        });

        // Replaces the size computed by pack() in initComponents and makes 800x600 the smallest
        // size the user can resize the window to.
        setSize(800, 600);
        setMinimumSize(getSize());

        //CENTRATURA SCHERMO
        Dimension pd = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension td = this.getSize();
        // Top-left corner is half the screen minus half the frame on each axis; e.g. a 1920x1080
        // screen and an 800x600 frame give x = 960 - 400 = 560 and y = 540 - 300 = 240.
        int tx = (int) (pd.getWidth() / 2 - td.getWidth() / 2);
        int ty = (int) (pd.getHeight() / 2 - td.getHeight() / 2);
        this.setBounds(tx, ty, (int) td.getWidth(), (int) td.getHeight());

        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.setVisible(true);

        //CHECK DI ATTIVAZIONE
        new LicenceDialog(this, true);
        // Properties are read after the activation dialog has been created and before the folder
        // check that reads AppHead.DBFFolder.
        AppHead.readDefaultProperties();

        // When the stored archive folder fails the check, the path dialog is opened before any
        // loading is attempted.
        if (!AppHead.ctrlDBFFolder(AppHead.DBFFolder)) {
            new DlgDBFPath(this, true);
        }
        // The reload menu item is disabled while the startup loader is being constructed and
        // re-enabled once its constructor returns; the third argument is true here, whereas the
        // reloads from the Opzioni menu pass false.
        mnuReloadDBFTable.setEnabled(false);
        new DlgDBFLoader(this, true, true);
        mnuReloadDBFTable.setEnabled(true);

    }

    /**
     * Builds every component, wires each menu item and button to its handler, and lays out the
     * content pane; all toolbar buttons start disabled and are enabled later by the tab listener,
     * the workers and mngStatusValue.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new JToolBar();
        btnExecQuery = new CmpButton();
        btnExport = new CmpButton();
        btnAddItem = new CmpButton();
        btnRemoveItem = new CmpButton();
        btnStampa = new CmpButton();
        jToolBar2 = new JToolBar();
        cmpSpinner2 = new CmpSpinner();
        cmpTabbedPane2 = new CmpTabbedPane();
        welcomePane1 = new WelcomePane();
        lblStatus = new CmpLabel();
        jMenuBar1 = new JMenuBar();
        jMenu2 = new JMenu();
        jMenuItem4 = new JMenuItem();
        jMenu3 = new JMenu();
        jMenuItem5 = new JMenuItem();
        jMenuItem6 = new JMenuItem();
        jSeparator3 = new JSeparator();
        jMenuItem15 = new JMenuItem();
        jMenu4 = new JMenu();
        jMenuItem7 = new JMenuItem();
        jMenuItem8 = new JMenuItem();
        jMenuItem9 = new JMenuItem();
        jMenuItem14 = new JMenuItem();
        jMenuItem10 = new JMenuItem();
        jMenuItem11 = new JMenuItem();
        jMenuItem12 = new JMenuItem();
        jMenuItem1 = new JMenuItem();
        jMenu1 = new JMenu();
        mnuReloadDBFTable = new JMenuItem();
        mnuReloadDBFTableFullArchive = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        jSeparator1 = new JSeparator();
        chkMnuRicercaIncipitale = new JCheckBoxMenuItem();
        jMenu5 = new JMenu();
        jMenuItem3 = new JMenuItem();
        jMenu6 = new JMenu();
        jMenuItem13 = new JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("edicola explorer");

        jToolBar1.setFloatable(false);

        // Toolbar buttons put their text under the icon and are not focusable, so clicking them
        // does not take keyboard focus away from the selected pane.
        btnExecQuery.setIcon(new ImageIcon(getClass().getResource("/velleto/res/debugProject24.png"))); // NOI18N
        btnExecQuery.setText("esegui");
        btnExecQuery.setEnabled(false);
        btnExecQuery.setFocusable(false);
        btnExecQuery.setHorizontalTextPosition(SwingConstants.CENTER);
        btnExecQuery.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each listener only forwards the event to a named handler method further down.
        btnExecQuery.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExecQueryActionPerformed(evt);
            }
        });
        jToolBar1.add(btnExecQuery);

        btnExport.setIcon(new ImageIcon(getClass().getResource("/velleto/res/navigate_forward_24.png"))); // NOI18N
        btnExport.setText("esporta");
        btnExport.setEnabled(false);
        btnExport.setFocusable(false);
        btnExport.setHorizontalTextPosition(SwingConstants.CENTER);
        btnExport.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportActionPerformed(evt);
            }
        });
        jToolBar1.add(btnExport);

        btnAddItem.setIcon(new ImageIcon(getClass().getResource("/velleto/res/add24.png"))); // NOI18N
        btnAddItem.setText("aggiungi");
        btnAddItem.setEnabled(false);
        btnAddItem.setFocusable(false);
        btnAddItem.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAddItem.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAddItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddItemActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAddItem);

        btnRemoveItem.setIcon(new ImageIcon(getClass().getResource("/velleto/res/remove24.png"))); // NOI18N
        btnRemoveItem.setText("rimuovi");
        btnRemoveItem.setEnabled(false);
        btnRemoveItem.setFocusable(false);
        btnRemoveItem.setHorizontalTextPosition(SwingConstants.CENTER);
        btnRemoveItem.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnRemoveItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveItemActionPerformed(evt);
            }
        });
        jToolBar1.add(btnRemoveItem);

        btnStampa.setIcon(new ImageIcon(getClass().getResource("/velleto/res/helpviewer_print.png"))); // NOI18N
        btnStampa.setText("stampa");
        btnStampa.setEnabled(false);
        btnStampa.setFocusable(false);
        btnStampa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnStampa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnStampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnStampaActionPerformed(evt);
            }
        });
        jToolBar1.add(btnStampa);

        jToolBar2.setFloatable(false);

        cmpSpinner2.setOpaque(false);

        // The spinner has no children; this layout only gives it a 32x32 area that may grow.
        GroupLayout cmpSpinner2Layout = new GroupLayout(cmpSpinner2);
        cmpSpinner2.setLayout(cmpSpinner2Layout);
        cmpSpinner2Layout.setHorizontalGroup(
            cmpSpinner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        cmpSpinner2Layout.setVerticalGroup(
            cmpSpinner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        jToolBar2.add(cmpSpinner2);

        cmpTabbedPane2.setFocusable(false);

        // The welcome pane is the only tab at start; it is neither a QueryPane nor an
        // AddRemoveItemPane, so the tab listener keeps the action buttons off while it is
        // selected.
        cmpTabbedPane2.addTab("benvenuto", welcomePane1);

        lblStatus.setText("...");

        // Menu item texts double as tab titles, since the report handlers read them back from the
        // event source.
        jMenu2.setText("Magazzino");

        jMenuItem4.setText("Giacenza Titoli");
        jMenuItem4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem4);

        jMenuBar1.add(jMenu2);

        jMenu3.setText("Arrivi");

        jMenuItem5.setText("Conto Deposito non Rispettato");
        jMenuItem5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem5);

        jMenuItem6.setText("Falsi Mensili");
        jMenuItem6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem6);
        jMenu3.add(jSeparator3);

        jMenuItem15.setText("Sovrasconti");
        jMenuItem15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem15ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem15);

        jMenuBar1.add(jMenu3);

        jMenu4.setText("Rese");

        jMenuItem7.setText("Percentuale Resa");
        jMenuItem7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem7ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem7);

        jMenuItem8.setText("Percentuale Resa Aggregata per Titolo Anno");
        jMenuItem8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem8ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem8);

        jMenuItem9.setText("Resa Zero");
        jMenuItem9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem9ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem9);

        jMenuItem14.setText("Resa Zero Aggregata");
        jMenuItem14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem14ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem14);

        jMenuItem10.setText("Resa Zero con Rifo");
        jMenuItem10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem10ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem10);

        jMenuItem11.setText("Resa Superiore al Rifo");
        jMenuItem11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem11ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem11);

        jMenuItem12.setText("Resa Ritardataria");
        jMenuItem12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem12ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem12);

        jMenuItem1.setText("Resa Scaduta da Richiamare");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem1);

        jMenuBar1.add(jMenu4);

        jMenu1.setText("Opzioni");

        mnuReloadDBFTable.setText("Ricarica archivi");
        mnuReloadDBFTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuReloadDBFTableActionPerformed(evt);
            }
        });
        jMenu1.add(mnuReloadDBFTable);

        mnuReloadDBFTableFullArchive.setText("Ricarica archivi completi");
        mnuReloadDBFTableFullArchive.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuReloadDBFTableFullArchiveActionPerformed(evt);
            }
        });
        jMenu1.add(mnuReloadDBFTableFullArchive);

        jMenuItem2.setText("Percorso archivi");
        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem2);
        jMenu1.add(jSeparator1);

        // Starts selected; its state reaches AppHead.ricercaIncipitale through
        // chkMnuRicercaIncipitaleActionPerformed when the user toggles it.
        chkMnuRicercaIncipitale.setSelected(true);
        chkMnuRicercaIncipitale.setText("Ricerca incipitale");
        chkMnuRicercaIncipitale.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkMnuRicercaIncipitaleActionPerformed(evt);
            }
        });
        jMenu1.add(chkMnuRicercaIncipitale);

        jMenuBar1.add(jMenu1);

        jMenu5.setText("Tools");

        jMenuItem3.setText("Query tester");
        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu5.add(jMenuItem3);

        jMenuBar1.add(jMenu5);

        jMenu6.setText("?");

        jMenuItem13.setText("About");
        jMenuItem13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem13ActionPerformed(evt);
            }
        });
        jMenu6.add(jMenuItem13);

        jMenuBar1.add(jMenu6);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the first toolbar stretches while the spinner toolbar keeps its preferred
        // width at the right edge; the tabbed pane spans the full width and the status label is
        // inset by container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(cmpTabbedPane2, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblStatus, GroupLayout.DEFAULT_SIZE, 726, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically both toolbars share one row, the tabbed pane takes all remaining height, and
        // the status label is fixed at 17 pixels at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jToolBar2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cmpTabbedPane2, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack() sizes the frame to its components' preferred sizes, but the constructor then
        // replaces this with 800x600.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reloads the archives with AppHead.onlyCoreDBFloaded set to true;
     * mnuReloadDBFTableFullArchiveActionPerformed follows the same path with the flag set to
     * false, and the flag keeps the last chosen value afterwards.
     */
    private void mnuReloadDBFTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuReloadDBFTableActionPerformed
        AppHead.onlyCoreDBFloaded = true;
        mnuReloadDBFTable.setEnabled(false);
        new DlgDBFLoader(this, true, false);
        mnuReloadDBFTable.setEnabled(true);
    }//GEN-LAST:event_mnuReloadDBFTableActionPerformed

    private void jMenuItem2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        new DlgDBFPath(this, true);
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    /**
     * Each click creates a new query tester and adds it as a closable tab titled with the menu
     * item's text; the report handlers below follow the same pattern.
     */
    private void jMenuItem3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem3ActionPerformed
        VwpQueryTester vwpQueryTester = new VwpQueryTester();
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), vwpQueryTester);
    }//GEN-LAST:event_jMenuItem3ActionPerformed

    /**
     * Copies the checkbox state into the shared AppHead flag on each toggle.
     */
    private void chkMnuRicercaIncipitaleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkMnuRicercaIncipitaleActionPerformed
        AppHead.ricercaIncipitale = chkMnuRicercaIncipitale.isSelected();
    }//GEN-LAST:event_chkMnuRicercaIncipitaleActionPerformed

    private void jMenuItem4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem4ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new VwpGiacenzaTitoli());
    }//GEN-LAST:event_jMenuItem4ActionPerformed

    /**
     * Asks the selected pane for its search worker and runs it; when the pane returns null nothing
     * is started and the toolbar stays as it is. Called from the execute button, which the tab
     * listener enables only when the selected tab is a QueryPane.
     */
    public void search() {
        final QueryPane queryPane = ((QueryPane) cmpTabbedPane2.getSelectedComponent());
        SwingWorker worker = queryPane.search();
        if (worker != null) {
            // SwingWorker notifies property listeners on the event dispatch thread, so this
            // listener may update Swing components directly.
            worker.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    if ("state".equals(evt.getPropertyName())) {
                        StateValue state = (StateValue) evt.getNewValue();
                        // STARTED disables execute and starts the spinner, so this button cannot
                        // launch a second search while the first runs.
                        if (state.equals(StateValue.STARTED)) {
                            btnExecQuery.setEnabled(false);
                            lblStatus.setValue("estrazione in corso");
                            cmpSpinner2.startAnimation();
                        } else if (state.equals(StateValue.DONE)) {
                            btnExecQuery.setEnabled(true);
                            cmpSpinner2.stopAnimation();
                            // Uses the captured pane rather than the currently selected tab, so
                            // the row count shown is the one from the pane that ran the search.
                            mngStatusValue(queryPane);
                        }
                    }

                }
            });
            worker.execute();
        }
    }

    /**
     * Asks for an .xls target, confirms overwriting, remembers the folder, then runs the selected
     * pane's export worker and opens the file when it succeeds.
     */
    public void export() {
        JFileChooser fileChooser = GenericFileChooser.getFileChooser(null, new String[]{"xls", "XLS"});
        fileChooser.setCurrentDirectory(AppHead.getDefaultExcelExportFolder());
        fileChooser.setApproveButtonText("Esporta");
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int status = fileChooser.showOpenDialog(SwingUtilities.getWindowAncestor(this));

        if (status == JFileChooser.APPROVE_OPTION) {
            File xlsFile = fileChooser.getSelectedFile();

            // Any name whose extension is not xls, in any letter case, gets .xls appended:
            // "report" becomes "report.xls", "data.csv" becomes "data.csv.xls", and "Tab.XLS" is
            // kept.
            if (!FileUtils.getExtension(xlsFile).equalsIgnoreCase("XLS")) {
                xlsFile = new File(xlsFile.getAbsolutePath() + ".xls");
            }

            // The confirm dialog offers Yes and No; any result other than Yes, including closing
            // the dialog, cancels the whole export.
            if (xlsFile.exists()) {
                int returnVal = JOptionPane.showConfirmDialog(SwingUtilities.getWindowAncestor(this),
                        "<html>Il file <b>" + xlsFile.getName() + "</b> esiste già.<br>"
                        + "Sovrascriverlo?</html>", "Attenzione", JOptionPane.YES_NO_OPTION);
                if (returnVal != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            // The folder is saved as the next default before the export runs, so it is kept even
            // if the export then fails.
            AppHead.setDefaultExcelExportFolder(xlsFile.getParentFile());

            // Effectively final copy of the target, needed by the anonymous listener below.
            final File file = xlsFile;

            final QueryPane queryPane = ((QueryPane) cmpTabbedPane2.getSelectedComponent());

            // The worker comes from the pane selected at this moment; the listener reaches it only
            // through the event source.
            SwingWorker worker = queryPane.export(xlsFile);

            worker.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    if ("state".equals(evt.getPropertyName())) {
                        StateValue state = (StateValue) evt.getNewValue();
                        // STARTED disables export and starts the spinner so the same button cannot
                        // start another export while this one runs.
                        if (state.equals(StateValue.STARTED)) {
                            btnExport.setEnabled(false);
                            cmpSpinner2.startAnimation();
                        } else if (state.equals(StateValue.DONE)) {
                            btnExport.setEnabled(true);
                            cmpSpinner2.stopAnimation();
                            // get() rethrows any exception from the worker's background work, so
                            // the success branch, including opening the file, runs only if the
                            // export completed normally.
                            try {
                                ((SwingWorker) evt.getSource()).get();
                                lblStatus.setText("esportazione completata");
                                FileUtils.open(file);
                            } catch (Exception e) {
                                lblStatus.setText("esportazione non riuscita");
                            }
                        }
                    }

                    // Progress events carry the worker's 0 to 100 progress value; e.g. a value of
                    // 42 shows "esportazione in corso: 42%".
                    if ("progress".equals(evt.getPropertyName())) {
                        lblStatus.setText("esportazione in corso: " + (Integer) evt.getNewValue() + "%");
                    }
                }
            });
            worker.execute();
        }
    }

    /**
     * Opens a JasperViewer for the selected pane's report from a background worker, disabling the
     * print button and running the spinner until the worker ends.
     */
    public void print() {

        final QueryPane queryPane = ((QueryPane) cmpTabbedPane2.getSelectedComponent());

        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                try {
                    JasperViewer viewer = new JasperViewer(queryPane.getJasperPrint(), false);
                    // Excluding the viewer from application modality keeps it usable while the
                    // application's modal dialogs are open.
                    viewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    viewer.setVisible(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        };
        worker.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if ("state".equals(evt.getPropertyName())) {
                    StateValue state = (StateValue) evt.getNewValue();
                    if (state.equals(StateValue.STARTED)) {
                        btnStampa.setEnabled(false);
                        cmpSpinner2.startAnimation();
                    } else if (state.equals(StateValue.DONE)) {
                        btnStampa.setEnabled(true);
                        cmpSpinner2.stopAnimation();
                    }
                }
            }
        });
        worker.execute();
    }

    /**
     * The report handlers from here on differ only in the pane class they instantiate.
     */
    private void jMenuItem5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem5ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new ContoDepNonRispettato());
    }//GEN-LAST:event_jMenuItem5ActionPerformed

    private void jMenuItem6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem6ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new FalsiMensili());
    }//GEN-LAST:event_jMenuItem6ActionPerformed

    private void jMenuItem7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem7ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new PercResa());
    }//GEN-LAST:event_jMenuItem7ActionPerformed

    /**
     * The toolbar handlers delegate to the public search, export and print methods.
     */
    private void btnExecQueryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExecQueryActionPerformed
        search();
    }//GEN-LAST:event_btnExecQueryActionPerformed

    private void btnExportActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExportActionPerformed
        export();
    }//GEN-LAST:event_btnExportActionPerformed

    private void btnStampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnStampaActionPerformed
        print();
    }//GEN-LAST:event_btnStampaActionPerformed

    private void jMenuItem13ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem13ActionPerformed
        new AboutDlg(this, true);
    }//GEN-LAST:event_jMenuItem13ActionPerformed

    private void jMenuItem8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem8ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new PercResaAggregataTitoloAnno());
    }//GEN-LAST:event_jMenuItem8ActionPerformed

    private void jMenuItem9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem9ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new ResaZero());
    }//GEN-LAST:event_jMenuItem9ActionPerformed

    private void jMenuItem10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem10ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new ResaZeroConRifo());
    }//GEN-LAST:event_jMenuItem10ActionPerformed

    private void jMenuItem12ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem12ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new ResaRitardataria());
    }//GEN-LAST:event_jMenuItem12ActionPerformed

    private void jMenuItem11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem11ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new ResaSuperioreAlRifo());
    }//GEN-LAST:event_jMenuItem11ActionPerformed

    private void jMenuItem14ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem14ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new ResaZeroAggregata());
    }//GEN-LAST:event_jMenuItem14ActionPerformed

    /**
     * Unlike the other report handlers, this one wires the new pane to the toolbar: it receives
     * the add and remove buttons, its tab index and title, and a reference back to this frame.
     */
    private void jMenuItem15ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem15ActionPerformed
        String tabTitle = ((JMenuItem) evt.getSource()).getText();
        AddRemoveItemPane sovrasconti = new Sovrasconti();
        sovrasconti.setAddItemButton(btnAddItem);
        sovrasconti.setRemoveItemButton(btnRemoveItem);
        // The index returned by addClosingTab is passed on with the title to setParentTabbedPane.
        int tabndx = cmpTabbedPane2.addClosingTab(tabTitle, (Component) sovrasconti);
        ((Sovrasconti) sovrasconti).setParentTabbedPane(cmpTabbedPane2, tabTitle, tabndx);
        ((Sovrasconti) sovrasconti).setFrmEvo(this);
        // Export is enabled at once, without going through the row-count check in mngStatusValue.
        btnExport.setEnabled(true);
    }//GEN-LAST:event_jMenuItem15ActionPerformed

    /**
     * Meant for an AddRemoveItemPane tab; the tab listener turns this button off whenever another
     * kind of tab is selected.
     */
    private void btnAddItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddItemActionPerformed
        ((AddRemoveItemPane) cmpTabbedPane2.getSelectedComponent()).addItem();
    }//GEN-LAST:event_btnAddItemActionPerformed

    private void btnRemoveItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoveItemActionPerformed
        ((AddRemoveItemPane) cmpTabbedPane2.getSelectedComponent()).removeItem();
    }//GEN-LAST:event_btnRemoveItemActionPerformed

    /**
     * Same as mnuReloadDBFTableActionPerformed, but with AppHead.onlyCoreDBFloaded set to false
     * and its own menu item disabled meanwhile.
     */
    private void mnuReloadDBFTableFullArchiveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuReloadDBFTableFullArchiveActionPerformed
        AppHead.onlyCoreDBFloaded = false;
        mnuReloadDBFTableFullArchive.setEnabled(false);
        new DlgDBFLoader(this, true, false);
        mnuReloadDBFTableFullArchive.setEnabled(true);
    }//GEN-LAST:event_mnuReloadDBFTableFullArchiveActionPerformed

    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        cmpTabbedPane2.addClosingTab(((JMenuItem) evt.getSource()).getText(), new ResaDaRichiamare());
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    /**
     * Shared by the tab listener and the search worker; enables export and print only when the
     * pane reports at least one row. Example: 0 rows shows "..." with both buttons off, while 25
     * rows shows "righe estratte: 25" with both on.
     */
    public void mngStatusValue(QueryPane queryPane) {
        boolean boo = queryPane.getRows() > 0;
        lblStatus.setValue(boo ? "righe estratte: " + queryPane.getRows() : "...");
        btnExport.setEnabled(boo);
        btnStampa.setEnabled(boo);
    }

    /**
     * Entry point: prepares the splash progress, command-line flags and look and feel, then builds
     * the frame on the event dispatch thread.
     */
    public static void main(String args[]) {
        try {
            // getSplashScreen returns null when no splash image was configured at launch, so the
            // progress display is set up only when one exists.
            final SplashScreen splash = SplashScreen.getSplashScreen();
            if (splash != null) {
                Graphics2D g = splash.createGraphics();
                if (g != null) {
                    new SplashProgress(splash, g);
                }
            }

            // Only the exact argument --onlyCoreDBFloaded is recognised; other arguments are
            // ignored and the flag keeps its default.
            for (String arg : args) {
                if ("--onlyCoreDBFloaded".equals(arg)) {
                    AppHead.onlyCoreDBFloaded = true;
                }
            }

            // A zero initial delay makes tooltips appear as soon as the pointer rests on a
            // component.
            ToolTipManager.sharedInstance().setInitialDelay(0);

            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");

            // The table selection colours are replaced with values read from Nimbus's own
            // per-state keys; this must follow setLookAndFeel so those keys are present in the
            // defaults.
            UIManager.getDefaults().put("Table.selectionBackground", UIManager.getDefaults().get("Table[Disabled+Selected].textBackground"));
            UIManager.getDefaults().put("Table.selectionForeground", UIManager.getDefaults().get("Table[Enabled+Selected].textForeground"));

        } catch (Exception ex) {
            // A failure anywhere in this setup is printed, and startup continues with whatever was
            // already set.
            ex.printStackTrace();
        }
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FrmEvo().setVisible(true);
            }
        });
    }
    private CmpButton btnAddItem;
    private CmpButton btnExecQuery;
    private CmpButton btnExport;
    private CmpButton btnRemoveItem;
    private CmpButton btnStampa;
    private JCheckBoxMenuItem chkMnuRicercaIncipitale;
    /**
     * Spinner in the right-hand toolbar, started and stopped by the search, export and print
     * workers.
     */
    private CmpSpinner cmpSpinner2;
    /**
     * Holds the welcome tab and every pane opened from the menus; its selected component decides
     * what the toolbar acts on.
     */
    private CmpTabbedPane cmpTabbedPane2;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu4;
    private JMenu jMenu5;
    private JMenu jMenu6;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem10;
    private JMenuItem jMenuItem11;
    private JMenuItem jMenuItem12;
    private JMenuItem jMenuItem13;
    private JMenuItem jMenuItem14;
    private JMenuItem jMenuItem15;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    /**
     * Status line showing row counts and export progress or outcome.
     */
    private CmpLabel lblStatus;
    private JMenuItem mnuReloadDBFTable;
    private JMenuItem mnuReloadDBFTableFullArchive;
    private WelcomePane welcomePane1;
    // End of variables declaration//GEN-END:variables
}
