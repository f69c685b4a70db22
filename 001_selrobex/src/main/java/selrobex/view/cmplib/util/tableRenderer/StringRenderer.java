/*
 * Shows each value as text through StringUtils.getSafeString, using BasicCellRenderer for colors
 * and blank nulls.
 */
package selrobex.view.cmplib.util.tableRenderer;

import selrobex.util.StringUtils;

public class StringRenderer extends BasicCellRenderer {

    public StringRenderer(int alignment) {
        super(alignment);
    }

    /**
     * Reached only for non-null values unless showNullValues is set, since the base class handles
     * null first.
     */
    public void tableCellRenderer(Object value) {
        setText(getText(value));
    }
    
    @Override
    public String getText(Object value) {
        return StringUtils.getSafeString(value);
    }
    
}
