/*
 * Formats Date cell values with GuiStatics.TIME_DISPLAY_FORMAT and leaves the colors to
 * DefaultTableCellRenderer.
 */
package selrobex.view.cmplib.util.tableRenderer;

import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.interfaces.CmpTableRendererInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

public class TimeRenderer extends DefaultTableCellRenderer implements CmpTableRendererInterface {
    private int alignment;
    
    public TimeRenderer(int alignment) {
        super();
        this.alignment = alignment;
        this.setHorizontalAlignment(alignment);
        this.setBorder(GuiStatics.CELL_RENDERER_BORDER);
    }
    
    /**
     * Converts the raw cell value before the label stores it, so the cell shows the formatted
     * time.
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
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // renders.
        if(value != null && value instanceof Date) { // If date
            SimpleDateFormat sdf = new SimpleDateFormat(GuiStatics.TIME_DISPLAY_FORMAT);
            return sdf.format(value);
        }
        
        // Null and any value that is not a Date give an empty cell. There is no toString fallback
        // here, unlike DateRenderer.
        return "";
    }
}
