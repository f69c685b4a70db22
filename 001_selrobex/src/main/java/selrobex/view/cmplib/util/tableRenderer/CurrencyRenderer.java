/*
 * Shows numbers in the default locale's currency format and paints negative amounts red. The
 * colors come from CmpTable defaults; other values are shown with toString. The cell is aligned as
 * requested and uses the shared cell border.
 */
package selrobex.view.cmplib.util.tableRenderer;

import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.interfaces.CmpTableRendererInterface;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CurrencyRenderer extends DefaultTableCellRenderer implements CmpTableRendererInterface {
    /**
     * Value reported by getAlignment. The label's own alignment is set once in the constructor.
     */
    private int alignment;
    
    public CurrencyRenderer(int alignment) {
        super();
        this.alignment = alignment;
        this.setHorizontalAlignment(alignment);
        this.setBorder(GuiStatics.CELL_RENDERER_BORDER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        this.setFont(table.getFont());
        // The cast needs every table using this renderer to be a CmpTable. Any other JTable raises
        // ClassCastException here.
        CmpTable cmpTable = (CmpTable) table;
        this.setBackground((isSelected) ? cmpTable.getDefaultSelectionBackground()       : cmpTable.getDefaultBackground());
        
        if(value != null && value instanceof Number) { // If Number
            Number number = (Number) value;
            
            // Red wins over the selection foreground, so negative amounts stay red on selected
            // rows too.
            if(number.doubleValue() < 0) {
                this.setForeground(Color.red);
            } else {
                this.setForeground((isSelected) ? cmpTable.getDefaultSelectionForeground() : cmpTable.getDefaultForeground());
            }
        } else {
            this.setForeground((isSelected) ? cmpTable.getDefaultSelectionForeground()    : cmpTable.getDefaultForeground());
        }
        
        // The text is set last, after the colors, and goes through getText so the display and
        // getText give the same string.
        setText(getText(value));
        
        return this;
    }

    @Override
    public int getAlignment() {
        return alignment;
    }

    /**
     * Changes only what getAlignment returns. The label's horizontal alignment keeps the
     * constructor value.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
    
    @Override
    public String getText(Object value) {
        if(value != null && value instanceof Number) { // If Number
            // A currency formatter for the default locale is created on each call.
            return (value != null) ? NumberFormat.getCurrencyInstance().format(value) : "";
        }
        
        // Null gives "" and any other non-number gives its toString.
        return (value != null) ? value.toString() : "";
    }
    
}
