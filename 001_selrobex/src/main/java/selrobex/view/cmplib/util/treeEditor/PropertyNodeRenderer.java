/*
 * Renders the cells of a tree of PropertyNodes. Each call first builds a default Swing tree label,
 * and for a non-null leaf that is a PropertyNode it replaces that label with a new PropertyPanel.
 * The panel's value column is configured by the subclass's getValueColumnProperties for that
 * node's property name. The tree passed in must be a CmpTree, because the panel constructor
 * receives it through a cast.
 */
package selrobex.view.cmplib.util.treeEditor;

import selrobex.view.cmplib.CmpTree;
import selrobex.view.cmplib.util.CmpTableColumnProperties;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public abstract class PropertyNodeRenderer implements TreeCellRenderer {

    /**
     * Replaced on every leaf render, so it holds the panel of the most recently rendered leaf;
     * null until a leaf PropertyNode has been rendered.
     */
    private PropertyPanel propertyPanel;

    /**
     * Default constructor
     */
    public PropertyNodeRenderer() {
    }

    /**
     * @return the propertyPanel
     */
    public PropertyPanel getPropertyPanel() {
        return propertyPanel;
    }

    /**
     * Handed to each PropertyPanel, which hides its property-name column when this is true; the
     * no-argument constructor leaves it false.
     */
    private boolean hidePropertyName;

    public PropertyNodeRenderer(boolean hidePropertyName) {
        this.hidePropertyName = hidePropertyName;
    }
    
    /**
     * Called once per leaf render with the node's property name; the result sets the width,
     * renderer and editor of the panel's value column.
     */
    public abstract CmpTableColumnProperties getValueColumnProperties(String property);

    /**
     * Leaf PropertyNodes are rendered by a PropertyPanel; every other node by a
     * default tree cell renderer.
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
        // A fresh default renderer per call supplies the component returned for branches, null
        // values and leaves that are not PropertyNodes.
        DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();
        Component result = defaultRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (leaf && value != null) {
            if (value instanceof PropertyNode) {
                if (value instanceof PropertyNode) {

                        PropertyNode propertyNode = (PropertyNode) value;
                        String property = propertyNode.getProperty();
                        CmpTableColumnProperties tableColumnProperties = getValueColumnProperties(property);
                        // A new panel is built on each call because its value column depends on
                        // the property being rendered.
                        propertyPanel = new PropertyPanel(tableColumnProperties, (CmpTree)tree, hidePropertyName);
                        propertyPanel.setValue(propertyNode);
                        result = propertyPanel;

                }
            }
        }
        return result;
    }
}
