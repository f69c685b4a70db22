/*
 * Shows one PropertyNode as a single-row CmpTable: column 0 holds the property name and column 1
 * its value, with column 1 rendered and edited according to the CmpTableColumnProperties given to
 * the constructor. setValue wraps the node in a one-element Vector, and getValue reads that same
 * element back after committing any open edit. Table colors are taken from the look-and-feel's
 * Tree keys, so the panel matches the surrounding tree rows. When editing stops the panel fires
 * its own "editingStopped" event carrying the node, and table selection changes are re-fired on
 * the tree as "currentSelection".
 */
package selrobex.view.cmplib.util.treeEditor;

import selrobex.controller.BindingController;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.CmpTree;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;
import selrobex.view.interfaces.BoundComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.SwingConstants;

public class PropertyPanel extends JPanel implements BoundComponent<PropertyNode> {

    private CmpTable table = new CmpTable();
    private CmpTree tree;

    /**
     * @return the table
     */
    public CmpTable getTable() {
        return table;
    }

    @Override
    public void setValue(PropertyNode value) {
        Vector row = new Vector();
        row.add(value);
        // Registers column 0, the name column, for automatic width fitting before the row is
        // installed.
        table.getAutoFitColumns().addElement(0);
        table.setValue(row);
    }

    @Override
    public PropertyNode getValue() {
        // Committing the edit first makes setValueAt write the typed value into the node, so the
        // node returned below carries the edit rather than the old value.
        table.stopCellEditing();
        // The table only ever holds the single row set by setValue, so element 0 is that node.
        return (PropertyNode) table.getValue().elementAt(0);
    }

    public PropertyPanel(final CmpTableColumnProperties cmpTableColumnProperties, CmpTree tree) {
        super(new BorderLayout());
        table.setShowGrid(false);
        table.setFocusable(false);
        table.setFitToViewportVisibleRect(false);

        // Tree colors rather than table colors are used so the embedded table looks like an
        // ordinary tree row, both plain and selected.
        table.setDefaultForeground((Color) UIManager.getDefaults().get("Tree.foreground"));
        table.setDefaultBackground((Color) UIManager.getDefaults().get("Tree.textBackground"));
        table.setDefaultSelectionForeground((Color) UIManager.getDefaults().get("Tree.selectionForeground"));
        table.setDefaultSelectionBackground((Color) UIManager.getDefaults().get("Tree.selectionBackground"));
        table.setModel(new AbstractCmpTableModel<PropertyNode>() {

            public Object getValueAt(int rowIndex, int columnIndex) {
                // Out-of-range rows give null instead of throwing.
                if (rowIndex < 0 || rowIndex >= getRowCount()) {
                    return null;
                } else {
                    PropertyNode propertyNode = getData().elementAt(rowIndex);

                    switch (columnIndex) {
                        case 0:
                            return propertyNode.getProperty();
                        case 1:
                            return propertyNode.getValue();
                        default:
                            return null;
                    }
                }
            }

            @Override
            public void setValueAt(Object value, int rowIndex, int columnIndex) {
                // Only column 1 writes back into the node, so edits always change the value and
                // never the property name.
                PropertyNode propertyNode = getData().elementAt(rowIndex);
                switch (columnIndex) {
                    case 1:
                        propertyNode.setValue(value);
                        break;
                }
            }

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                switch (columnIndex) {
                    case 0:
                        return String.class;
                    case 1:
                        return Object.class;
                    default:
                        return Object.class;
                }
            }

            @Override
            public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
                List<CmpTableColumnProperties> p = new ArrayList<>();
                // Column 0 is a fixed 100-wide, left-aligned string column, while column 1 takes
                // the caller's properties, so each property can have its own renderer and editor.
                p.add(new CmpTableColumnProperties(100, "", new StringRenderer(SwingConstants.LEFT)));
                p.add(cmpTableColumnProperties);
                return p;
            }
        });

        // The old value is passed as null, so the change event is always delivered, even when the
        // node is the same object as before.
        table.addPropertyChangeListener("editingStopped", new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                firePropertyChange(evt.getPropertyName(), null, getValue());
            }
        });
        table.addPropertyChangeListener("currentSelection", new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // Uses the tree passed to the constructor, so listeners on the tree see selection
                // changes made inside the embedded table.
                tree.firePropertyChange(evt.getPropertyName(), null, evt.getNewValue());
            }
        });

        add(table, BorderLayout.CENTER);

    }

    public PropertyPanel(CmpTableColumnProperties cmpTableColumnProperties, CmpTree tree, boolean hidePropertyName) {
        this(cmpTableColumnProperties, tree);
        if (hidePropertyName) {
            // Column 0 is hidden only after the full two-column setup has run in the other
            // constructor.
            table.setColumnVisible(0, false);
        }
    }

    public void controllerBinding(BindingController controller, String propertyName) {
    }
}
