/*
 * Shows ModNumeri records as a six-column table, one record per row, pairing a day count from
 * getGgRichiamo with the date from getDataPresunta. getValueAt, getColumnClass and
 * getCmpTableColumnProperies agree on column positions 0 to 5 and must be edited together. Row
 * data and row count come from AbstractCmpTableModel.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.DateRenderer;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.model.ModNumeri;

import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

/**
 * Typed on ModNumeri, so each element from getData is read without a cast.
 */
public class TbmResaDaRichiamare extends AbstractCmpTableModel<ModNumeri> {
 
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row outside 0 to getRowCount() minus one yields null, so an empty model answers null
        // everywhere.
        if (rowIndex >= 0 && rowIndex < getRowCount()){
            ModNumeri modNumeri = getData().elementAt(rowIndex);
            // Values are returned unchanged; here getPeriodic sits at index 1, before the title at
            // index 2.
            switch (columnIndex){
                case 0: return modNumeri.getIdTitolo();
                case 1: return modNumeri.getPeriodic();
                case 2: return modNumeri.getTitolo();
                // getNumCopert is declared String in getColumnClass and drawn left-aligned by a
                // StringRenderer.
                case 3: return modNumeri.getNumCopert();
                case 4: return modNumeri.getGgRichiamo();
                case 5: return modNumeri.getDataPresunta();
                // For an in-range row, any index outside 0 to 5 yields null.
                default: return null;
            }
        }else
            return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Integer for 0 and 4, Date for 5, String for 1 to 3; an unknown index falls back to
        // String.class.
        switch (columnIndex){
            case 0: return Integer.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;            
            case 4: return Integer.class;            
            case 5: return java.util.Date.class;
            default: return String.class;
        }
    }

    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
        // A new list is built on each call and its order is the column order shared with
        // getValueAt and getColumnClass.
        List<CmpTableColumnProperties> p = new ArrayList<>();
        p.add(new CmpTableColumnProperties(80, "id. titolo", new IntegerRenderer(SwingConstants.RIGHT))); //0
        p.add(new CmpTableColumnProperties(80, "periodico", new StringRenderer(SwingConstants.CENTER))); //1
        p.add(new CmpTableColumnProperties(140, "titolo", new StringRenderer(SwingConstants.LEFT))); //2
        p.add(new CmpTableColumnProperties(80, "numero", new StringRenderer(SwingConstants.LEFT))); //3                
        p.add(new CmpTableColumnProperties(80, "gg richiamo", new IntegerRenderer(SwingConstants.RIGHT))); //4
        // Index 5 uses a centred DateRenderer for the Date from getDataPresunta.
        p.add(new CmpTableColumnProperties(100, "data presunta", new DateRenderer(SwingConstants.CENTER))); //5
        return p;
    }
    
}
