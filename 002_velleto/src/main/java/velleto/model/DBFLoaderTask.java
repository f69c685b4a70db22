/*
 * Background task that copies DBF tables into database tables reached through AppHead's connection
 * and reports progress to Swing listeners. doInBackground first initialises the DBF tables and
 * optionally creates the memory tables. It then calls loadTable for three core tables and, unless
 * onlyCoreDBFloaded is set, for the others in a fixed order. Each loadTable run announces the file
 * name through the currentOp property, clears its target and inserts the records one by one with a
 * prepared statement. done() closes the owner dialog afterwards.
 */
package velleto.model;

import velleto.AppHead;
import velleto.dbfreader.Table;
import velleto.utils.DBFUtils;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;

import javax.swing.JDialog;
import javax.swing.SwingWorker;

public class DBFLoaderTask extends SwingWorker<Void, Void> {

    /**
     * Dialog disposed by done() once the background work ends, whether it completed, failed or was
     * cancelled.
     */
    private JDialog ownerDlg;
    /**
     * When true, doInBackground creates the in-memory tables before any load.
     */
    private boolean createMemoryTable;

    public DBFLoaderTask(JDialog ownerDlg, boolean createMemoryTable) {
        this.ownerDlg = ownerDlg;
        this.createMemoryTable = createMemoryTable;
    }

    /**
     * Runs on the event dispatch thread after doInBackground returns or the task is cancelled; an
     * exception from dispose is swallowed, so closing the dialog raises no error.
     */
    @Override
    protected void done() {
        try {
            ownerDlg.dispose();
        } catch (Exception ignore) {

        }
    }

    /**
     * Copies each record of table into the target called name. Errors are printed and swallowed,
     * so the caller moves on to the next table, and table.close() runs in finally on every path.
     */
    public void loadTable(final Table table, String name) {
        try {
            int cnt = 0;
            // A null old value makes the event fire every time, even if two tables share a file
            // name.
            firePropertyChange("currentOp", null, new File(table.tableName).getName());

            // Emptying the target first keeps a reload from adding rows on top of the previous
            // load.
            AppHead.clearMemoryTable(name);
            String insertSql = DBFUtils.getInsertSQLScript(table, name);
            PreparedStatement ps = AppHead.getConnection().prepareStatement(insertSql);
            table.goTop();
            int totrows = table.getNumberOfRecords();
            // The do-while handles the record at the top before testing nextRecord; isCancelled is
            // checked only after nextRecord has advanced.
            do {
                // Records for which mngPreparedStatement returns false still count toward progress
                // but are not inserted.
                boolean letto = DBFUtils.mngPreparedStatement(table, ps);
                // Progress is taken before cnt is incremented: with 200 records the first gives 0
                // and the last 100*199/200 = 99.
                setProgress((100 * cnt) / totrows);
                cnt++;
                if (letto) {
                    ps.executeUpdate();
                }
            } while (table.nextRecord() && !isCancelled());

            ps.close();

        } catch (Exception e) {
            System.err.println("DBFLoaderTask.loadTable ERROR: " + table.tableName + " " + e.getMessage());
        } finally {
            try {
                table.close();
            } catch (Exception ex) {

            }
        }
    }

    @Override
    protected Void doInBackground() {
        AppHead.initDBFTable();

        if (createMemoryTable) {
            firePropertyChange("currentOp", null, "creazione tabelle");
            AppHead.createMemoryTable();
        }


        // These three tables load on every run; the rest follow only when
        // AppHead.onlyCoreDBFloaded is false.
        loadTable(AppHead.tableNumeri, AppHead.numeri);
        loadTable(AppHead.tableContoDP, AppHead.contodp);
        loadTable(AppHead.tableRiforn, AppHead.riforn);

        if (!AppHead.onlyCoreDBFloaded) {
            loadTable(AppHead.tableAgenzie, AppHead.agenzie);
            loadTable(AppHead.tableFindfast, AppHead.findfast);
            loadTable(AppHead.tableNazionalita, AppHead.nazionalita);
            loadTable(AppHead.tableRgiriCl, AppHead.rgiricl);
            loadTable(AppHead.tableTitoli, AppHead.titoli);
            loadTable(AppHead.tableClienti, AppHead.clienti);
            loadTable(AppHead.tableGiriCl, AppHead.giricl);
            loadTable(AppHead.tableOperatori, AppHead.operatori);
            loadTable(AppHead.tableRGiri, AppHead.rgiri);
            loadTable(AppHead.tableVariaz, AppHead.variaz);
            loadTable(AppHead.tableDelsetup, AppHead.delsetup);
            loadTable(AppHead.tableGiri, AppHead.giri);
            loadTable(AppHead.tablePrenotaz, AppHead.prenotaz);
            loadTable(AppHead.tableRGiriNu, AppHead.rgirinu);
            loadTable(AppHead.tableVersam, AppHead.versam);
            loadTable(AppHead.tableEdicola, AppHead.edicola);
            loadTable(AppHead.tableLingue, AppHead.lingue);
            loadTable(AppHead.tableProdotti, AppHead.prodotti);
            loadTable(AppHead.tableRifoMsg, AppHead.rifomsg);
            loadTable(AppHead.tableEditori, AppHead.editori);
            loadTable(AppHead.tableMsgPv, AppHead.msgpv);
            loadTable(AppHead.tableProfessioni, AppHead.professioni);
            loadTable(AppHead.tableTipiClie, AppHead.tipiclie);

            loadTable(AppHead.tableAnBlacklist, AppHead.anblacklist);
            loadTable(AppHead.tableEstratto, AppHead.estratto);
            loadTable(AppHead.tableMancEcc, AppHead.mancecc);
            loadTable(AppHead.tableResa, AppHead.resa);
            loadTable(AppHead.tableVendite, AppHead.vendite);
            loadTable(AppHead.tableAnSconti, AppHead.ansconti);
            loadTable(AppHead.tableEstrFin, AppHead.estrfin);
            loadTable(AppHead.tableMsgDl, AppHead.msgdl);
            loadTable(AppHead.tableRichiest, AppHead.richiest);
            loadTable(AppHead.tableVendMov, AppHead.vendmov);
            loadTable(AppHead.tableBolle, AppHead.bolle);
            loadTable(AppHead.tableEstrMov, AppHead.estrmov);
            loadTable(AppHead.tableFondoBo, AppHead.fondobo);
            loadTable(AppHead.tablePagamCl, AppHead.pagamcl);
            loadTable(AppHead.tableRilevam, AppHead.rilevam);
            loadTable(AppHead.tableCorrMov, AppHead.corrmov);
            loadTable(AppHead.tableFornitur, AppHead.fornitur);
            loadTable(AppHead.tableRecvLog, AppHead.recvlog);
            loadTable(AppHead.tableUscite, AppHead.uscite);
        }
        
        return null;
    }
}
