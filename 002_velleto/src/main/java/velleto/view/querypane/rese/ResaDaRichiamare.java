package velleto.view.querypane.rese;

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
import velleto.view.tablemodel.TbmResaDaRichiamare;

import java.io.File;
import java.util.List;

import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Rese > Resa Scaduta da Richiamare: i filtri, la tabella dei risultati di ModNumeri.getResaDaRichiamare e i suoi totali.
 */
public class ResaDaRichiamare extends AbstractViewPanel<ModNumeri, Void> implements QueryPane {

    public ResaDaRichiamare() {
        initComponents();
    }

    public SwingWorker search() {
        filtri.stopBoundComponentEditing();
        table.setValue(null);
        return table.getfillerSwingWorker(new CmpTableFiller<ModNumeri>() {

            public List<ModNumeri> getRows() {
                return model.getResaDaRichiamare(model.getQueryFilter());
            }
        });
    }

    public SwingWorker export(File file) {
        return new ExcelExportTask((AbstractCmpTableModel) table.getModel(), file, "resa da richiamare");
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

        cmpLabel1.setText("totale righe");

        QueryPaneLayout.layout(this, filtri, table, cmpLabel1, lblCount);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    @BindingProperty(name = "queryFilter")
    private FiltriQuery filtri;
    @CmpTableModelValue(modelClass = TbmResaDaRichiamare.class)
    private selrobex.view.cmplib.CmpTable table;
    private selrobex.view.cmplib.CmpLabel cmpLabel1;
    @BindingProperty(name = "count")
    private selrobex.view.cmplib.CmpLabel lblCount;
    // End of variables declaration//GEN-END:variables
}
