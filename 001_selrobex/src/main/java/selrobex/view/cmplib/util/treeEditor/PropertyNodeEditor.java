package selrobex.view.cmplib.util.treeEditor;

import selrobex.view.cmplib.CmpTree;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Editor delle foglie di una CmpTree: la foglia si modifica nel PropertyPanel del renderer dell'albero;
 * la fine della modifica arriva all'albero come "editingStopped".
 */
public class PropertyNodeEditor extends AbstractCellEditor implements TreeCellEditor {

    private final CmpTree tree;
    private PropertyPanel propertyPanel;

    public PropertyNodeEditor(CmpTree tree) {
        this.tree = tree;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        TreePath path = e instanceof MouseEvent
                ? tree.getPathForLocation(((MouseEvent) e).getX(), ((MouseEvent) e).getY())
                : tree.getSelectionPath();
        return path != null && tree.getModel().isLeaf(path.getLastPathComponent());
    }

    @Override
    public Component getTreeCellEditorComponent(JTree t, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
        propertyPanel = (PropertyPanel) tree.getCellRenderer().getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
        propertyPanel.addPropertyChangeListener("editingStopped", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                tree.firePropertyChange("editingStopped", null, evt.getNewValue());
                stopCellEditing();
            }
        });
        return propertyPanel;
    }

    @Override
    public Object getCellEditorValue() {
        return propertyPanel.getValue();
    }
}
