/*
 * Shows numbers with a minimum and maximum count of fraction digits, in the default locale's
 * number format, and paints negatives red. On a CmpTable the colors come from the table's defaults
 * plus an optional fixed background. On any other JTable the table's own foreground, background
 * and selection colors are used.
 */
package selrobex.view.cmplib.util.tableRenderer;

import selrobex.util.ReflectionUtils;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.interfaces.CmpTableRendererInterface;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DecimalRenderer extends DefaultTableCellRenderer implements CmpTableRendererInterface {
    private int alignment;
    /**
     * Built once per renderer and reused for every cell, unlike the date renderers, which build a
     * formatter per call.
     */
    private NumberFormat decimalDisplayFormat;
    /**
     * Optional unselected background for CmpTable rows. It stays null with the three-argument
     * constructor, and then the table default applies.
     */
    private Color background;

    /**
     * With 2 and 4 fraction digits, 1.5 shows as "1.50" and 1.234567 as "1.2346". In an English
     * locale, 12345.6 shows as "12,345.60".
     */
    public DecimalRenderer(int alignment, int minimumFractionDigits, int maximumFractionDigits) {
        super();
        this.alignment = alignment;
        this.setHorizontalAlignment(alignment);
        this.setBorder(GuiStatics.CELL_RENDERER_BORDER);
        decimalDisplayFormat = NumberFormat.getInstance();
        decimalDisplayFormat.setMinimumFractionDigits(minimumFractionDigits);
        decimalDisplayFormat.setMaximumFractionDigits(maximumFractionDigits);
    }

    public DecimalRenderer(int alignment, Color background, int minimumFractionDigits, int maximumFractionDigits) {
        this(alignment, minimumFractionDigits, maximumFractionDigits);
        this.background = background;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // Unlike BasicCellRenderer, the font is taken from the table for every kind of table.
        this.setFont(table.getFont());

        if (ReflectionUtils.isSubClassOf(table, CmpTable.class)) {
            CmpTable cmpTable = (CmpTable) table;
            // A selected row always uses the selection background. The custom background replaces
            // only the unselected one.
            this.setBackground((isSelected) ? cmpTable.getDefaultSelectionBackground() : (background != null) ? background : cmpTable.getDefaultBackground());

            if (value != null && value instanceof Number) {
                // A negative number is red whether the row is selected or not. Otherwise it uses
                // the selection or default foreground.
                this.setForeground(((Number) value).doubleValue() < 0 ? Color.red : (isSelected) ? cmpTable.getDefaultSelectionForeground() : cmpTable.getDefaultForeground());
            } else {
                this.setForeground((isSelected) ? cmpTable.getDefaultSelectionForeground() : cmpTable.getDefaultForeground());
            }
        } else if( isSelected ) {
            super.setForeground( table.getSelectionForeground() );
            super.setBackground( table.getSelectionBackground() );
        } else {
            super.setForeground( table.getForeground() );
            super.setBackground( table.getBackground() );
        }

        // The text is set after the colors, with getText keeping the display and getText's output
        // the same.
        setText(getText(value));

        return this;
    }

    @Override
    public int getAlignment() {
        return alignment;
    }

    /**
     * Updates only the stored value. setHorizontalAlignment is not called again.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
    
    @Override
    public String getText(Object value) {
        if(value != null && value instanceof Number) { // If Number
            return (value != null) ? decimalDisplayFormat.format(value) : "";
        }
        
        // Null gives "" and any other non-number gives its toString.
        return (value != null) ? value.toString() : "";
    }
    
}
