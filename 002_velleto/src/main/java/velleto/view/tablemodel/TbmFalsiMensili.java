/*
 * Table model that summarizes ModNumeri rows in six columns: title id, title, subtitle,
 * periodicity, year and the issue count from getCount, shown under "uscite". The three methods
 * describe the same columns by position and must stay aligned.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.model.ModNumeri;

import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

public class TbmFalsiMensili extends AbstractCmpTableModel<ModNumeri>{

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Out-of-range rows and columns past 5 return null.
        if (rowIndex >= 0 && rowIndex < getRowCount()) {
            // elementAt reads the row's ModNumeri only after the range check.
            ModNumeri modNumeri = getData().elementAt(rowIndex);
            switch (columnIndex) {
                case 0: return modNumeri.getIdTitolo();
                case 1: return modNumeri.getTitolo();
                case 2: return modNumeri.getSotTitolo();
                case 3: return modNumeri.getPeriodic();
                // The year is declared and rendered as a String, centered, not as a number.
                case 4: return modNumeri.getAnno();
                case 5: return modNumeri.getCount();
            }
        }
        return null;
    }

    /**
     * Only the id and the issue count are Integer; every other index, unknown ones included,
     * reports String.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return java.lang.Integer.class;
            case 1: return java.lang.String.class;
            case 2: return java.lang.String.class;
            case 3: return java.lang.String.class;
            case 4: return java.lang.String.class;
            case 5: return java.lang.Integer.class;
            default: return java.lang.String.class;
        }
    }

    /**
     * Six entries in the same order as getValueAt, built anew on every call.
     */
    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
        List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
        p.add(new CmpTableColumnProperties(80,  "id. titolo", new IntegerRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(140, "titolo", new StringRenderer(SwingConstants.LEFT)));
        p.add(new CmpTableColumnProperties(140, "sottotitolo", new StringRenderer(SwingConstants.LEFT)));
        p.add(new CmpTableColumnProperties(80,  "periodico", new StringRenderer(SwingConstants.CENTER)));
        p.add(new CmpTableColumnProperties(80,  "anno", new StringRenderer(SwingConstants.CENTER)));
        p.add(new CmpTableColumnProperties(90,  "uscite", new IntegerRenderer(SwingConstants.RIGHT)));
        return p;
    }

}
