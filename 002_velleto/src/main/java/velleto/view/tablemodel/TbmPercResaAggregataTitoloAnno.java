/*
 * Shows ModNumeri records through eight columns, reading values such as getSommaFornitodl,
 * getSommaResopv, getNumeroUscite and getPercentualeResa exactly as the model holds them; no sums
 * or ratios are computed here. getValueAt, getColumnClass and getCmpTableColumnProperies line up
 * by 0-based column index, so a change to one column must be made in all three.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.PercentRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.model.ModNumeri;

import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

/**
 * Typed on ModNumeri, so rows read from getData need no cast.
 */
public class TbmPercResaAggregataTitoloAnno extends AbstractCmpTableModel<ModNumeri> {
 
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows below 0 or at or past getRowCount() return null, which covers every call on an
        // empty model.
        if (rowIndex >= 0 && rowIndex < getRowCount()){
            ModNumeri modNumeri = getData().elementAt(rowIndex);
            // Each case returns the getter's value unchanged, at the index that getColumnClass and
            // the properties list use for the same column.
            switch (columnIndex){
                case 0: return modNumeri.getIdTitolo();
                case 1: return modNumeri.getTitolo();
                case 2: return modNumeri.getPeriodic();
                case 3: return modNumeri.getResaPerAnno();
                case 4: return modNumeri.getSommaFornitodl();
                case 5: return modNumeri.getSommaResopv();
                case 6: return modNumeri.getNumeroUscite();
                // getPercentualeResa is passed through as is; no division of the two sums happens
                // in this method.
                case 7: return modNumeri.getPercentualeResa();
                // For an in-range row, an index outside 0 to 7 yields null.
                default: return null;
            }
        }else
            return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 0 and 3 to 6 are Integer, 1 and 2 String, and column 7 is the only BigDecimal;
        // unknown indices fall back to String.class.
        switch (columnIndex){
            case 0: return Integer.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Integer.class;
            case 4: return Integer.class;
            case 5: return Integer.class;
            case 6: return Integer.class;
            case 7: return java.math.BigDecimal.class;            
            default: return String.class;
        }
    }

    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
        // A new list is built on each call; only entry 2 carries an index comment, but entry order
        // alone fixes the column each label and renderer belongs to.
        List<CmpTableColumnProperties> p = new ArrayList<>();
        p.add(new CmpTableColumnProperties(80, "id. titolo", new IntegerRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(140, "titolo", new StringRenderer(SwingConstants.LEFT)));
        p.add(new CmpTableColumnProperties(80, "periodico", new StringRenderer(SwingConstants.CENTER))); //2
        p.add(new CmpTableColumnProperties(80, "data resa per anno", new StringRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(80, "somma fornito dl", new IntegerRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(80, "somma reso pv", new IntegerRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(80, "numero uscite", new IntegerRenderer(SwingConstants.RIGHT)));
        // The last entry, index 7, uses PercentRenderer for the BigDecimal from
        // getPercentualeResa.
        p.add(new CmpTableColumnProperties(80, "percentuale resa", new PercentRenderer(SwingConstants.RIGHT)));
        return p;
    }
    
}
