/*
 * Table model that shows ModNumeri rows in 17 columns. They hold title data, the cover price and
 * dates, the supplied, returned and sold counts, stock, net price, and the net and gross supplied
 * values, ending with the C/D flag from isContoDeposito. getValueAt, getColumnClass and
 * getCmpTableColumnProperies describe the same columns by position, so adding, removing or moving
 * a column means changing all three at the same index.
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

public class TbmContoDepNonRispettato extends AbstractCmpTableModel<ModNumeri> {

    /**
     * Rows outside 0..getRowCount()-1 and column indexes past 16 both yield null rather than
     * throwing.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex >= 0 && rowIndex < getRowCount()) {
            // elementAt reads the row's ModNumeri; the range check above keeps the index valid.
            ModNumeri modNumeri = getData().elementAt(rowIndex);
            switch (columnIndex) {
                case 0:
                    return modNumeri.getIdTitolo();
                case 1:
                    return modNumeri.getTitolo();
                case 2:
                    return modNumeri.getSotTitolo();
                case 3:
                    // The cover number is returned as a String, matching getColumnClass, not as a
                    // number.
                    return modNumeri.getNumCopert();
                case 4:
                    return modNumeri.getDatUscita();
                case 5:
                    return modNumeri.getPrzCopert();
                case 6:
                    return modNumeri.getFornito();
                case 7:
                    return modNumeri.getResopv();
                case 8:
                    return modNumeri.getVenduto();
                case 9:
                    return modNumeri.getPeriodic();
                case 10:
                    return modNumeri.getDatResa();
                case 11:
                    return modNumeri.getDatUltima();
                case 12:
                    return modNumeri.getGiacenza();
                case 13:
                    return modNumeri.getPrzNetto();
                case 14:
                    return modNumeri.getNettoFornito();
                case 15:
                    return modNumeri.getLordoFornito();
                case 16:
                    // The flag is boxed to Boolean to match Boolean.class for column 16 and the
                    // C/D check-box renderer.
                    return modNumeri.isContoDeposito();
            }
        }
        return null;
    }

    /**
     * Declared type per column, kept in step with what getValueAt returns: Integer for the id and
     * the counts, BigDecimal for prices and amounts, Date for the three dates, Boolean for C/D.
     * Indexes past 16 report String.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return java.lang.Integer.class;
            case 1:
                return java.lang.String.class;
            case 2:
                return java.lang.String.class;
            case 3:
                return java.lang.String.class;
            case 4:
                return java.util.Date.class;
            case 5:
                return java.math.BigDecimal.class;
            case 6:
                return java.lang.Integer.class;
            case 7:
                return java.lang.Integer.class;
            case 8:
                return java.lang.Integer.class;
            case 9:
                return java.lang.String.class;
            case 10:
                return java.util.Date.class;
            case 11:
                return java.util.Date.class;
            case 12:
                return java.lang.Integer.class;
            case 13:
                return java.math.BigDecimal.class;
            case 14:
                return java.math.BigDecimal.class;
            case 15:
                return java.math.BigDecimal.class;
            case 16:
                return java.lang.Boolean.class;
            default:
                return java.lang.String.class;
        }
    }

    /**
     * Builds a new list on each call, one entry per column in display order; each entry pairs a
     * number (80, 100, 140 or 40 here), a header and a renderer aligned right for numbers, left
     * for text and centered for dates and periodicity.
     */
    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
        List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
        // Seventeen entries, indexes 0 to 16, matching the switch cases above; a missing or extra
        // entry would shift every later header off its data.
        p.add(new CmpTableColumnProperties(80,  "id. titolo", new IntegerRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(140, "titolo", new StringRenderer(SwingConstants.LEFT)));
        p.add(new CmpTableColumnProperties(140, "sottotitolo", new StringRenderer(SwingConstants.LEFT)));
        p.add(new CmpTableColumnProperties(80,  "num. copertina", new StringRenderer(SwingConstants.LEFT)));
        // DateRenderer serves all three dates (uscita, resa, ultima), and CurrencyRenderer serves
        // every BigDecimal column: the two prices and the two supplied values.
        p.add(new CmpTableColumnProperties(100, "data uscita", new DateRenderer(SwingConstants.CENTER)));
        p.add(new CmpTableColumnProperties(80,  "prz. copertina", new CurrencyRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(80,  "fornito", new IntegerRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(80,  "reso", new IntegerRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(80,  "venduto", new IntegerRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(80,  "periodico", new StringRenderer(SwingConstants.CENTER)));
        p.add(new CmpTableColumnProperties(100, "data resa", new DateRenderer(SwingConstants.CENTER)));
        p.add(new CmpTableColumnProperties(100, "data ultima", new DateRenderer(SwingConstants.CENTER)));
        p.add(new CmpTableColumnProperties(80,  "giacenza", new IntegerRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(80,  "prz. netto", new CurrencyRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(100, "netto fornito", new CurrencyRenderer(SwingConstants.RIGHT)));
        p.add(new CmpTableColumnProperties(100, "lordo fornito", new CurrencyRenderer(SwingConstants.RIGHT)));
        // C/D uses a CheckBoxRenderer built with Boolean.TRUE, and no editor is given, unlike the
        // selection column of TbmGestioneResa.
        p.add(new CmpTableColumnProperties(40,  "C/D", new CheckBoxRenderer(Boolean.TRUE)));
        return p;
    }
}
