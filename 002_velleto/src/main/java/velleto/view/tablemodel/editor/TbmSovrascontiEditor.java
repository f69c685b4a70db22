/*
 * Table model that shows ModNumeri rows in fifteen fixed columns: title data, issue data, prices,
 * supplied, returned and sold counts, stock with its net and gross values, and the isContoDeposito
 * flag. The column index is the shared key. getValueAt picks the getter, getColumnClass declares
 * the type, and getCmpTableColumnProperies supplies width, header and renderer at the same
 * position. Adding or moving a column therefore means editing all three methods together.
 */
package velleto.view.tablemodel.editor;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.CheckBoxRenderer;
import selrobex.view.cmplib.util.tableRenderer.CurrencyRenderer;
import selrobex.view.cmplib.util.tableRenderer.DateRenderer;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.model.ModNumeri;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;

public class TbmSovrascontiEditor extends AbstractCmpTableModel<ModNumeri> {

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Rows outside the data range return null before getData is read, so elementAt never gets
        // an invalid index.
        if (rowIndex < 0 || rowIndex >= getRowCount()) {
            return null;
        }

        ModNumeri modNumeri = getData().elementAt(rowIndex);

        // For example, column 5 returns getPrzCopert. It is declared BigDecimal and drawn by the
        // sixth properties entry, an 80-wide right-aligned CurrencyRenderer.
        switch (columnIndex) {

            case 0:
                return (modNumeri.getIdTitolo());
            case 1:
                return (modNumeri.getTitolo());
            case 2:
                return (modNumeri.getSotTitolo());
            case 3:
                return (modNumeri.getNumCopert());
            case 4:
                return (modNumeri.getDatUscita());
            case 5:
                return (modNumeri.getPrzCopert());
            case 6:
                return (modNumeri.getFornito());
            case 7:
                return (modNumeri.getResopv());
            case 8:
                return (modNumeri.getVenduto());
            case 9:
                return (modNumeri.getPeriodic());
            case 10:
                return (modNumeri.getGiacenza());
            case 11:
                return (modNumeri.getPrzNetto());
            case 12:
                return (modNumeri.getNettoInGiacenza());
            case 13:
                return (modNumeri.getLordoInGiacenza());
            case 14:
                return (modNumeri.isContoDeposito());
            // Any index outside 0 to 14, including a negative one, yields null.
            default:
                return (null);
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return BigDecimal.class;
            case 6:
                return Integer.class;
            case 7:
                return Integer.class;
            case 8:
                return Integer.class;
            case 9:
                return String.class;
            case 10:
                return Integer.class;
            case 11:
                return BigDecimal.class;
            case 12:
                return BigDecimal.class;
            case 13:
                return BigDecimal.class;
            case 14:
                return Boolean.class;
            // Unknown column indexes are declared String, matching the null value that getValueAt
            // gives them.
            default:
                return String.class;
        }
    }

    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {

        // Entries are appended in column order, so list position equals column index, and the
        // fifteen entries line up with cases 0 to 14 above.
        List<CmpTableColumnProperties> columns = new ArrayList<CmpTableColumnProperties>();

        columns.add(new CmpTableColumnProperties(80, "id. titolo", new IntegerRenderer(JLabel.RIGHT)));
        columns.add(new CmpTableColumnProperties(140, "titolo", new StringRenderer(JLabel.LEFT)));
        columns.add(new CmpTableColumnProperties(140, "sottotitolo", new StringRenderer(JLabel.LEFT)));
        columns.add(new CmpTableColumnProperties(80, "num. copertina", new StringRenderer(JLabel.LEFT)));
        columns.add(new CmpTableColumnProperties(100, "data uscita", new DateRenderer(JLabel.CENTER)));
        columns.add(new CmpTableColumnProperties(80, "prz. copertina", new CurrencyRenderer(JLabel.RIGHT)));
        columns.add(new CmpTableColumnProperties(80, "fornito", new IntegerRenderer(JLabel.RIGHT)));
        columns.add(new CmpTableColumnProperties(80, "reso", new IntegerRenderer(JLabel.RIGHT)));
        columns.add(new CmpTableColumnProperties(80, "venduto", new IntegerRenderer(JLabel.RIGHT)));
        columns.add(new CmpTableColumnProperties(80, "periodico", new StringRenderer(JLabel.CENTER)));
        columns.add(new CmpTableColumnProperties(80, "giacenza", new IntegerRenderer(JLabel.RIGHT)));
        columns.add(new CmpTableColumnProperties(80, "prz. netto", new CurrencyRenderer(JLabel.RIGHT)));
        columns.add(new CmpTableColumnProperties(100, "netto giacenza", new CurrencyRenderer(JLabel.RIGHT)));
        columns.add(new CmpTableColumnProperties(100, "lordo giacenza", new CurrencyRenderer(JLabel.RIGHT)));
        // Column 14, the boolean from isContoDeposito, gets the narrowest width, 40, and a
        // checkbox renderer.
        columns.add(new CmpTableColumnProperties(40, "C/D", new CheckBoxRenderer(true)));

        return columns;
    }
}
