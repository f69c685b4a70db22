package velleto.view.querypane.arrivi;

import selrobex.util.ExcelExportTask;
import selrobex.view.AbstractViewPanel;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.annotation.CmpTableModelValue;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.interfaces.CmpTableFiller;

import velleto.model.ModNumeri;
import velleto.utils.QueryPane;
import velleto.view.querypane.QueryPaneLayout;
import velleto.view.querypane.filtri.FiltriQuery;
import velleto.view.tablemodel.TbmContoDepNonRispettato;

import java.io.File;
import java.util.List;

import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Arrivi > Conto Deposito non Rispettato: i filtri, la tabella dei risultati di ModNumeri.getContoDepNonRispettato e i suoi totali.
 */
public class ContoDepNonRispettato extends AbstractViewPanel<ModNumeri, Void> implements QueryPane {

    public ContoDepNonRispettato() {
        initComponents();
    }

    public SwingWorker search() {
        filtri.stopBoundComponentEditing();
        table.setValue(null);
        return table.getfillerSwingWorker(new CmpTableFiller<ModNumeri>() {

            public List<ModNumeri> getRows() {
                return model.getContoDepNonRispettato(model.getQueryFilter());
            }
        });
    }

    public SwingWorker export(File file) {
        return new ExcelExportTask((AbstractCmpTableModel) table.getModel(), file, "conto deposito non rispettato");
    }

    public int getRows() {
        return table.getModelRowCount();
    }

    public JasperPrint getJasperPrint() throws JRException {
        return null;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        filtri = new FiltriQuery();
        table = new selrobex.view.cmplib.CmpTable();
        cmpLabel1 = new selrobex.view.cmplib.CmpLabel();
        lblCount = new selrobex.view.cmplib.CmpLabel();
        cmpLabel2 = new selrobex.view.cmplib.CmpLabel();
        nbrLordoAddebitato = new selrobex.view.cmplib.CmpCurrency();
        cmpLabel3 = new selrobex.view.cmplib.CmpLabel();
        nbrNettoAddebitato = new selrobex.view.cmplib.CmpCurrency();

        cmpLabel1.setText("totale righe");
        cmpLabel2.setText("lordo addebitato");
        nbrLordoAddebitato.setEditable(false);
        cmpLabel3.setText("netto addebitato");
        nbrNettoAddebitato.setEditable(false);

        QueryPaneLayout.layout(this, filtri, table, cmpLabel1, lblCount, cmpLabel2, nbrLordoAddebitato, cmpLabel3, nbrNettoAddebitato);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    @BindingProperty(name = "queryFilter")
    private FiltriQuery filtri;
    @CmpTableModelValue(modelClass = TbmContoDepNonRispettato.class)
    private selrobex.view.cmplib.CmpTable table;
    private selrobex.view.cmplib.CmpLabel cmpLabel1;
    private selrobex.view.cmplib.CmpLabel cmpLabel2;
    private selrobex.view.cmplib.CmpLabel cmpLabel3;
    @BindingProperty(name = "count")
    private selrobex.view.cmplib.CmpLabel lblCount;
    @BindingProperty(name = "lordo_addebitato")
    private selrobex.view.cmplib.CmpCurrency nbrLordoAddebitato;
    @BindingProperty(name = "netto_addebitato")
    private selrobex.view.cmplib.CmpCurrency nbrNettoAddebitato;
    // End of variables declaration//GEN-END:variables
}
