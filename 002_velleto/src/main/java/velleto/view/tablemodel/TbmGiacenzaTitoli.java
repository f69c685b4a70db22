/*
 * Presents a list of ModNumeri records as a fifteen-column table, one record per row. getValueAt
 * reads one getter per column, getColumnClass reports the Java type of each column, and
 * getCmpTableColumnProperies builds the per-column list of a number, a label and a renderer. The
 * three methods match columns only by their 0-based position, so adding, removing or moving a
 * column means editing all three together. Rows and their count come from AbstractCmpTableModel
 * through getData and getRowCount.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.CheckBoxRenderer;
import selrobex.view.cmplib.util.tableRenderer.CurrencyRenderer;
import selrobex.view.cmplib.util.tableRenderer.DateRenderer;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.model.ModNumeri;

import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

/**
 * Typed on ModNumeri, so getData hands back ModNumeri elements and no cast is needed when a row is
 * read.
 */
public class TbmGiacenzaTitoli extends AbstractCmpTableModel<ModNumeri> {
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row below 0, or at or past getRowCount(), yields null before elementAt is reached;
        // with an empty model every call returns null, and getValueAt(-1, 0) returns null too.
        if (rowIndex >= 0 && rowIndex < getRowCount()){
            ModNumeri modNumeri = getData().elementAt(rowIndex);
            // Each case returns the getter's value unchanged; its type has to agree with the class
            // given for the same index in getColumnClass, for example getPrzCopert at index 5 is
            // reported as BigDecimal.
            switch (columnIndex){
                case 0: return modNumeri.getIdTitolo();
                case 1: return modNumeri.getTitolo();
                case 2: return modNumeri.getSotTitolo();
                case 3: return modNumeri.getNumCopert();
                case 4: return modNumeri.getDatUscita();
                case 5: return modNumeri.getPrzCopert();
                case 6: return modNumeri.getFornito();
                case 7: return modNumeri.getResopv();
                case 8: return modNumeri.getVenduto();
                case 9: return modNumeri.getPeriodic();
                case 10: return modNumeri.getGiacenza();
                case 11: return modNumeri.getPrzNetto();
                case 12: return modNumeri.getNettoInGiacenza();
                case 13: return modNumeri.getLordoInGiacenza();
                // Index 14 is reported as Boolean and is drawn by the CheckBoxRenderer in the last
                // properties entry.
                case 14: return modNumeri.isContoDeposito();
               // For an in-range row, any column index outside 0 to 14 yields null.
               default: return null;
            }
        }else
            return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Uses the same indices as getValueAt: Integer for 0, 6, 7, 8 and 10, Date for 4,
        // BigDecimal for 5 and 11 to 13, Boolean for 14, String for the rest.
        switch (columnIndex){
            case 0: return Integer.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;            
            case 4: return java.util.Date.class;
            case 5: return java.math.BigDecimal.class;
            case 6: return Integer.class;
            case 7: return Integer.class;
            case 8: return Integer.class;
            case 9: return String.class;
            case 10: return Integer.class;
            case 11: return java.math.BigDecimal.class;
            case 12: return java.math.BigDecimal.class;
            case 13: return java.math.BigDecimal.class;
            case 14: return Boolean.class;
            // Indices outside 0 to 14 fall back to String.class rather than null.
            default: return String.class;
        }
    }

    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
        // A new list is built on every call, so a caller can keep or change it without touching
        // later results; entry order is the column order used by getValueAt and getColumnClass.
        List<CmpTableColumnProperties> p = new ArrayList<>();
        // Each entry pairs a number, a label and a renderer whose alignment follows the value:
        // RIGHT for integer and currency cells, LEFT for text, CENTER for the date and the value
        // at index 9.
        p.add(new CmpTableColumnProperties(80, "id. titolo", new IntegerRenderer(SwingConstants.RIGHT))); //0
        p.add(new CmpTableColumnProperties(140, "titolo", new StringRenderer(SwingConstants.LEFT))); //1        
        p.add(new CmpTableColumnProperties(140, "sottotitolo", new StringRenderer(SwingConstants.LEFT))); //2        
        p.add(new CmpTableColumnProperties(80, "num. copertina", new StringRenderer(SwingConstants.LEFT))); //3
        p.add(new CmpTableColumnProperties(100, "data uscita", new DateRenderer(SwingConstants.CENTER))); //4
        p.add(new CmpTableColumnProperties(80, "prz. copertina", new CurrencyRenderer(SwingConstants.RIGHT))); //5
        p.add(new CmpTableColumnProperties(80, "fornito", new IntegerRenderer(SwingConstants.RIGHT))); //6
        p.add(new CmpTableColumnProperties(80, "reso", new IntegerRenderer(SwingConstants.RIGHT))); //7
        p.add(new CmpTableColumnProperties(80, "venduto", new IntegerRenderer(SwingConstants.RIGHT))); //8
        p.add(new CmpTableColumnProperties(80, "periodico", new StringRenderer(SwingConstants.CENTER))); //9        
        p.add(new CmpTableColumnProperties(80, "giacenza", new IntegerRenderer(SwingConstants.RIGHT))); //10
        p.add(new CmpTableColumnProperties(80, "prz. netto", new CurrencyRenderer(SwingConstants.RIGHT))); //11
        p.add(new CmpTableColumnProperties(100, "netto giacenza", new CurrencyRenderer(SwingConstants.RIGHT))); //12
        p.add(new CmpTableColumnProperties(100, "lordo giacenza", new CurrencyRenderer(SwingConstants.RIGHT))); //13
        // Index 14 gets the smallest number, 40, and a CheckBoxRenderer built with Boolean.TRUE
        // for the value from isContoDeposito.
        p.add(new CmpTableColumnProperties(40, "C/D", new CheckBoxRenderer(Boolean.TRUE))); //14
        return p;
    }
    
}
