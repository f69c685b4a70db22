/*
 * Turns a cell value into display text. Strings go through StringUtils.getSafeString, a
 * ModDBFColumn shows as its name followed by its type in parentheses, as in "name (type)", and a
 * ModDBFTable shows its name.
 */
package velleto.view.tablemodel;

import selrobex.util.StringUtils;
import selrobex.view.cmplib.util.tableRenderer.BasicCellRenderer;

import velleto.model.ModDBFColumn;
import velleto.model.ModDBFTable;

public class DefaultCellRenderer extends BasicCellRenderer {

    public DefaultCellRenderer(int alignment) {
        super(alignment);
    }

    public void tableCellRenderer(Object value) {
        setText(getText(value));
    }

    public String getText(Object value) {
        if (value instanceof String) {
            return StringUtils.getSafeString(value);
        } else if (value instanceof ModDBFColumn) {
            ModDBFColumn modDBFColumn = (ModDBFColumn) value;
            return modDBFColumn.getName() + " (" + modDBFColumn.getType() + ")";
        } else if (value instanceof ModDBFTable) {
            return ((ModDBFTable) value).getName();
        }
        // Any other value, null included, gives an empty cell, since instanceof is false for null.
        return "";
    }
}
