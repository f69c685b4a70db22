/*
 * Shows ModNumeri records as an eleven-column table, one record per row, including a percentage
 * column drawn by PercentRenderer. getValueAt, getColumnClass and getCmpTableColumnProperies all
 * address a column by the same 0-based position, so a column that moves must move in all three.
 * Row data and row count come from AbstractCmpTableModel.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.CurrencyRenderer;
import selrobex.view.cmplib.util.tableRenderer.DateRenderer;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.PercentRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.model.ModNumeri;

import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

/**
 * Typed on ModNumeri, so each row read through getData needs no cast.
 */
public class TbmPercResa extends AbstractCmpTableModel<ModNumeri> {
 
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A negative row, or one at or past getRowCount(), yields null, so an empty model returns
        // null for every cell.
        if (rowIndex >= 0 && rowIndex < getRowCount()){
            ModNumeri modNumeri = getData().elementAt(rowIndex);
            // Values come back unchanged from the getters; column 1 reads getIdNumero and column 6
            // reads getFornitodl, both declared Integer in getColumnClass.
            switch (columnIndex){
                case 0: return modNumeri.getIdTitolo();
                case 1: return modNumeri.getIdNumero();
                case 2: return modNumeri.getTitolo();
                case 3: return modNumeri.getPrzCopert();
                case 4: return modNumeri.getDatUscita();
                case 5: return modNumeri.getPeriodic();
                case 6: return modNumeri.getFornitodl();
                case 7: return modNumeri.getResopv();
                // getPercentuale is returned as is, with no scaling here; it is declared
                // BigDecimal and its display is left to the PercentRenderer at the same position.
                case 8: return modNumeri.getPercentuale();
                case 9: return modNumeri.getDatResa();
                case 10: return modNumeri.getDatUltima();
                // For an in-range row, any index above 10 or below 0 yields null.
                default: return null;
            }
        }else
            return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 4, 9 and 10 are Date, columns 3 and 8 BigDecimal, 0, 1, 6 and 7 Integer; an
        // index with no case falls back to String.class.
        switch (columnIndex){
            case 0: return Integer.class;
            case 1: return Integer.class;
            case 2: return String.class;
            case 3: return java.math.BigDecimal.class;
            case 4: return java.util.Date.class;
            case 5: return String.class;
            case 6: return Integer.class;
            case 7: return Integer.class;
            case 8: return java.math.BigDecimal.class;
            case 9: return java.util.Date.class;
            case 10: return java.util.Date.class;
            default: return String.class;
        }
    }

    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
        // A new list is built per call; its order is the column order, so entry 8 has to stay the
        // PercentRenderer that matches the BigDecimal at index 8.
        List<CmpTableColumnProperties> p = new ArrayList<>();
        // Each entry holds a number, a label and a renderer aligned RIGHT for integer, currency
        // and percent cells, LEFT for the title and CENTER for dates and the value at index 5.
        p.add(new CmpTableColumnProperties(80, "id. titolo", new IntegerRenderer(SwingConstants.RIGHT))); //0
        p.add(new CmpTableColumnProperties(80, "numero", new IntegerRenderer(SwingConstants.RIGHT))); //1
        p.add(new CmpTableColumnProperties(140, "titolo", new StringRenderer(SwingConstants.LEFT))); //2
        p.add(new CmpTableColumnProperties(80, "prz. copertina", new CurrencyRenderer(SwingConstants.RIGHT))); //3
        p.add(new CmpTableColumnProperties(100, "data uscita", new DateRenderer(SwingConstants.CENTER))); //4
        p.add(new CmpTableColumnProperties(80, "periodico", new StringRenderer(SwingConstants.CENTER))); //5
        p.add(new CmpTableColumnProperties(80, "fornito", new IntegerRenderer(SwingConstants.RIGHT))); //6
        p.add(new CmpTableColumnProperties(80, "reso", new IntegerRenderer(SwingConstants.RIGHT))); //7
        p.add(new CmpTableColumnProperties(80, "percentuale", new PercentRenderer(SwingConstants.RIGHT))); //8
        p.add(new CmpTableColumnProperties(100, "data resa", new DateRenderer(SwingConstants.CENTER))); //9
        p.add(new CmpTableColumnProperties(100, "data ultima", new DateRenderer(SwingConstants.CENTER))); //10
        return p;
    }
    
}
