/*
 * Shows the icon mapped to a cell value in a lookup table, centered, and shows no text. Values
 * with no mapping, and null, show no icon.
 */
package selrobex.view.cmplib.util.tableRenderer;

import selrobex.util.StringUtils;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.interfaces.CmpTableRendererInterface;

import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class IconRenderer extends DefaultTableCellRenderer implements CmpTableRendererInterface {
    /**
     * Keys are matched with equals/hashCode, so a cell value must be the same type as its key: an
     * Integer 1 key does not match a Long 1.
     */
    private Hashtable<Object, ImageIcon> values;

    /**
     * Constructor of class
     * @param values The values,icons to display
     */
    public IconRenderer(Hashtable<Object, ImageIcon> values) {
        super();
        this.values = values;
        this.setHorizontalAlignment(getAlignment());
        this.setBorder(GuiStatics.CELL_RENDERER_BORDER);
    }

    /**
     * super.setValue is not called, so no text is put on the label and the cell shows only the
     * icon.
     */
    public void setValue(Object value) {
        // The null check must come first, because Hashtable.containsKey throws
        // NullPointerException for a null key.
        if(value != null && values.containsKey(value))
            setIcon(values.get(value));
        else
            setIcon(null);
    }

    @Override
    public int getAlignment() {
        return SwingConstants.CENTER;
    }

    /**
     * Gives the value's text even though the cell itself shows only the icon.
     */
    @Override
    public String getText(Object value) {
        return StringUtils.getSafeString(value);
    }

}
