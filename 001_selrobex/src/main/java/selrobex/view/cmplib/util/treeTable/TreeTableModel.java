package selrobex.view.cmplib.util.treeTable;

import javax.swing.tree.TreeModel;

/**
 * The interface to a model for a TreeTable.
 * Defines the interface of how a TreeTable should look in the interface.
 * The overall aim is to strictly separate the user interface of a displaying tree and the actual table of various data.
 */
public interface TreeTableModel extends TreeModel {

    //
    // Derived from javax.swing.TableModel:
    //
    public int getColumnCount();

    public String getColumnName(int column);

    public Class getColumnClass(int column);

    /**
     * Returns the table cell values for the node 'node' and the column 'column'.
     * The value in treecolumn (number 0) is the tree where is rendered. You can
     * set null because it will be ignored.
     * @param node
     * @param column
     * @return
     */
    public Object getValueAt(Object node, int column);

    /**
     * Returns whether the cell of node "node" at column number "column" can be edited.
     * @param node
     * @param column
     * @return
     */
    public boolean isCellEditable(Object node, int column);

    /**
     * Sets the value at column number "column" for node "node".
     * For the treecolumn (position 0) it is ignored.
     * \param aValue The new value.
     * \param node The node.
     * \param column  The column number.
     */
    public void setValueAt(Object aValue, Object node, int column);
}
