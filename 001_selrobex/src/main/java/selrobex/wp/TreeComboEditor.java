package selrobex.wp;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Editor e renderer di una combo ad albero: nella lista ogni nodo e' rientrato secondo il suo livello.
 */
public class TreeComboEditor extends BasicComboBoxEditor implements ListCellRenderer<Object> {

    private final DefaultListCellRenderer renderer = new DefaultListCellRenderer();

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        JLabel label = (JLabel) renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        int level = value instanceof DefaultMutableTreeNode && index >= 0 ? ((DefaultMutableTreeNode) value).getLevel() : 0;
        label.setBorder(BorderFactory.createEmptyBorder(0, 16 * level, 0, 0));
        return label;
    }
}
