/*
 * Shows numbers with exactly two decimals, for example -3.456 as "-3.46" in red. Other values are
 * shown with toString.
 */
package selrobex.view.cmplib.util.tableRenderer;

import java.awt.Color;
import java.text.DecimalFormat;

public class BigDecimalRenderer extends BasicCellRenderer {
    
    public BigDecimalRenderer(int alignment) {
        super(alignment);
    }

    @Override
    public void tableCellRenderer(Object value) {
        if(value != null && value instanceof Number) {
            // The base class has already set the foreground, so red here overrides it, even on a
            // selected row.
            if(((Number) value).doubleValue() < 0) { // If negative number, set font in red
                this.setForeground(Color.red);
            }
        }

        setText(getText(value));
    }

    @Override
    public String getText(Object value) {
        if(value != null && value instanceof Number) {
            return (value != null) ? new DecimalFormat("0.00").format(value) : "";
        }
        
        // Reached for non-numbers. Null gives "" only when showNullValues lets null reach the
        // hook.
        return (value != null) ? value.toString() : "";
    }
    
}
