/*
 * Gives table cell renderers a shared base that sets the colors and then passes the cell value to
 * the subclass hook tableCellRenderer, which sets the text. When the table is a CmpTable, the
 * colors come from that table's defaults and from the model's foreground for each cell. For any
 * other JTable they come from the UIManager "Table.*" look-and-feel keys. Null values are shown as
 * a blank unless showNullValues is set.
 */
package selrobex.view.cmplib.util.tableRenderer;

import selrobex.util.ReflectionUtils;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.interfaces.CmpTableRendererInterface;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public abstract class BasicCellRenderer extends DefaultTableCellRenderer implements CmpTableRendererInterface {
    /**
     * Subclass hook, called after the colors are set, so a subclass can still override the
     * foreground (for example to mark negative values). It must set the label text itself.
     */
    public abstract void tableCellRenderer(Object value);
    private int alignment;
    /**
     * When false, a null value is shown as a single space and the hook is never called. When true,
     * null is passed to tableCellRenderer.
     */
    private boolean showNullValues = false;

    public BasicCellRenderer(int alignment) {
        super();
        this.alignment = alignment;
        this.setHorizontalAlignment(alignment);
    }

    public BasicCellRenderer(int alignment, boolean showNullValues) {
        this(alignment);
        this.showNullValues = showNullValues;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // Only this branch sets the font. For other tables the label keeps whatever font it
        // already had.
        if (ReflectionUtils.isSubClassOf(table, CmpTable.class)) {
            AbstractCmpTableModel model = ((AbstractCmpTableModel) table.getModel());
            // The view row and column are converted to model indices, so the per-cell color still
            // matches the right record after sorting or column moves.
            Color foreground = model.getCellForeground(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));

            this.setFont(table.getFont());
            // Selection colors override the model's foreground, so a per-cell color shows only on
            // unselected rows.
            this.setBackground((isSelected) ? ((CmpTable) table).getDefaultSelectionBackground()  : ((CmpTable) table).getDefaultBackground());
            this.setForeground((isSelected) ? ((CmpTable) table).getDefaultSelectionForeground()       : foreground);
        } else {
            this.setBackground((isSelected) ? UIManager.getColor("Table.selectionBackground") : UIManager.getColor("Table.background"));
            this.setForeground((isSelected) ? UIManager.getColor("Table.selectionForeground") : UIManager.getColor("Table.foreground"));
        }

        if (!showNullValues && value == null) {
            setText(" ");
        }
        else {
            tableCellRenderer(value);
        }

        return this;
    }

    public int getAlignment() {
        return alignment;
    }
}
