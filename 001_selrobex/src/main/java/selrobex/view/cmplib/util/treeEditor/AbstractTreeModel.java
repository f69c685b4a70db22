package selrobex.view.cmplib.util.treeEditor;

import javax.swing.tree.TreeModel;

/**
 * An abstract TreeModel implementation in which the nodes in the tree can be of
 * any type.
 *
 **/
public abstract class AbstractTreeModel extends TreeModelSupport implements TreeModel {
}
