package selrobex.view.cmplib.util.tableRenderer;

import selrobex.view.cmplib.CmpTable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer della colonna vuota che riempie la CmpTable fino al bordo: una cella vuota nei colori della riga.
 */
public class InteractiveRenderer extends DefaultTableCellRenderer {

    private final CmpTable table;

    public InteractiveRenderer(CmpTable table, int column) {
        this.table = table;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(t, null, isSelected, false, row, column);
        setBackground(isSelected ? table.getDefaultSelectionBackground() : table.getDefaultBackground());
        return this;
    }
}
