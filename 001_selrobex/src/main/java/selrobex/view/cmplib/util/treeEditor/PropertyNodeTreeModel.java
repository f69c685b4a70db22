package selrobex.view.cmplib.util.treeEditor;

import java.util.Vector;

import javax.swing.tree.TreePath;

/**
 * A simple TreeModel implementation suitable for displaying nested
 * PropertyNodes in a JTree.
 */
public class PropertyNodeTreeModel extends AbstractTreeModel {

    private PropertyNode root;

    /**
     * Creates a new PropertyNodeTreeModel rooted at the specified PropertyNode.
     */
    public PropertyNodeTreeModel(PropertyNode root) {
        this.root = root;
    }

    /**
     * {@inheritDoc }
     *
     * @return the root of the tree
     */
    public Object getRoot() {
        return root;
    }

    /**
     * {@inheritDoc }
     *
     * @return the child of the specified tree node
     */
    public Object getChild(Object parent, int index) {
        PropertyNode propertyNode = (PropertyNode) parent;
        return ((Vector) propertyNode.getValue()).elementAt(index);
    }

    /**
     * {@inheritDoc }
     *
     * @return the number of children in the specified tree node
     */
    public int getChildCount(Object parent) {
        PropertyNode propertyNode = (PropertyNode) parent;
        if (propertyNode.getValue() instanceof Vector) {
            return ((Vector) propertyNode.getValue()).size();
        } else {
            return 0;
        }
    }

    /**
     * {@inheritDoc }
     *
     * @return true if the tree node has no children
     */
    public boolean isLeaf(Object node) {
        PropertyNode pm = (PropertyNode) node;
        return !(pm.getValue() instanceof Vector);

    }

    /**
     * {@inheritDoc }
     *
     * @param path a TreePath specifying the node to change
     * @param newValue the new value for the specified node
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     * {@inheritDoc }
     *
     * @return the index of the specified child in the specified parent
     */
    public int getIndexOfChild(Object parent, Object child) {
        PropertyNode propertyNode = (PropertyNode) parent;
        if (propertyNode.getValue() instanceof Vector) {
            Vector v = (Vector) propertyNode.getValue();
            return v.indexOf(child);
        } else {
            return -1;
        }
    }
}
