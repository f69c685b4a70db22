/*
 * Turns Date cell values into text using a format pattern that defaults to
 * GuiStatics.DATE_DISPLAY_FORMAT or is given to the constructor. The colors are left to
 * DefaultTableCellRenderer.
 */
package selrobex.view.cmplib.util.tableRenderer;

import selrobex.util.StringUtils;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.interfaces.CmpTableRendererInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

public class DateRenderer extends DefaultTableCellRenderer implements CmpTableRendererInterface {
    private int alignment;
    /**
     * Pattern given to SimpleDateFormat. The second constructor replaces it after the first
     * constructor has run.
     */
    private String displayFormat = GuiStatics.DATE_DISPLAY_FORMAT; // Default date format
    
    public DateRenderer(int alignment) {
        super();
        this.alignment = alignment;
        this.setHorizontalAlignment(alignment);
        this.setBorder(GuiStatics.CELL_RENDERER_BORDER);
    }

    public DateRenderer(int alignment, String displayFormat) {
        this(alignment);
        this.displayFormat = displayFormat;
    }
    
    /**
     * DefaultTableCellRenderer passes the raw cell value here, so it is converted to its display
     * string before the label stores it.
     */
    public void setValue(Object value) {
        super.setValue(getText(value));
    }

    @Override
    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
    
    @Override
    public String getText(Object value) {
        if(value != null && value instanceof Date) { // If date
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between renders.
            SimpleDateFormat sdf = new SimpleDateFormat(displayFormat);
            return sdf.format(value);
        }
        
        // Values that are not a Date, null included, are handed to StringUtils.getSafeString.
        return StringUtils.getSafeString(value);
    }
    
}
