package selrobex.view.cmplib.util.tableRenderer;

import selrobex.view.interfaces.CmpTableRendererInterface;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Check box centrata, selezionata quando il valore della cella e' selectedValue.
 */
public class CheckBoxRenderer extends JCheckBox implements TableCellRenderer, CmpTableRendererInterface {

    private final Object selectedValue;

    public CheckBoxRenderer(Object selectedValue) {
        super();
        this.selectedValue = selectedValue;
        setHorizontalAlignment(getAlignment());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setSelected(value != null && value.equals(selectedValue));
        setBackground(isSelected ? UIManager.getColor("Table.selectionBackground") : table.getBackground());
        return this;
    }

    @Override
    public int getAlignment() {
        return SwingConstants.CENTER;
    }

    @Override
    public String getText(Object value) {
        return (value != null && value.equals(selectedValue)) ? "" + selectedValue : "";
    }
}
