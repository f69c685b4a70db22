package selrobex.view.cmplib.util.treeTable;

import selrobex.view.cmplib.CmpDate;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableEditor.MetaDataManagerEditor;
import selrobex.view.cmplib.util.tableRenderer.DateRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;
import selrobex.view.cmplib.util.treeTable.sample.Person;
import selrobex.view.cmplib.util.treeTable.sample.VwdDescrizionePopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This a static example of how to implement a tree table model.
 * You can modify code to handle special situation and/or use some configuration
 * to change column name, its order, size and other properties.
 */
public class DefaultTreeTableModel extends AbstractTreeTableModel {

    /**
     * Header text for tree column
     * @return 
     */
    @Override
    public String getTreeColumnHeaderCaption() {
        return "/";
    }

    /**
     * Tree column (column number 0) size (pixel)
     * @return 
     */
    @Override
    public int getTreeColumnSize() {
        return 400;
    }

    /**
     * A model contains all the values in the same column of the same type
     * @param column
     * @return 
     */
    @Override
    public Class getColumnClass(int column) {
        switch (column) {
            case 0:
                return TreeTableModel.class;  // The tree column
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            default:
                break;
        }
        return Object.class;
    }

    /**
     * For each node (identified by treeNode) and column, you have to return an object.
     * Returns the table cell values for the node 'node' and the column 'column'.<br/>
     * The value in treecolumn (number 0) is the tree where is rendered. You can
     * set null because it will be ignored.
     * @param node
     * @param column
     * @return
     */
    @Override
    public Object getValueAt(Object node, int column) {
        assert node instanceof DefaultMutableTreeNode;

        DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) node;
        Person person = (Person) treenode.getUserObject();
        if (person != null) {
            switch (column) {
                case 1:
                    return person.getName();
                case 2:
                    return person.getSurname();
                case 3:
                    return person.getBirthDate();
                default:
                    break;
            }
        }

        return null;
    }

    /**
     * Sets the value at column number "column" for node "node" (identified by the treeNode object).
     * For the treecolumn (position 0) it is ignored. You can leave an empty method.
     * In order to edit a cell you'll need a cell editor set for the particular column:
     * in order to define which cell I can edit please check both this method and
     * the isCellEditable method.
     * @param aValue
     * @param node
     * @param column
     */
    @Override
    public void setValueAt(Object aValue, Object node, int column) {
        assert node instanceof DefaultMutableTreeNode;

        DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) node;
        Person person = (Person) treenode.getUserObject();
        switch (column) {
            case 1:
                person.setName((String) aValue);
                break;
            case 2:
                person.setSurname((String) aValue);
                break;
            case 3:
                person.setBirthDate((Date) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
        List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
        p.add(new CmpTableColumnProperties(120, "name", new StringRenderer(SwingConstants.CENTER), new MetaDataManagerEditor(new CmpString(40, true))));
        p.add(new CmpTableColumnProperties(100, "surnname", new StringRenderer(SwingConstants.LEFT), new MetaDataManagerEditor(new VwdDescrizionePopup())));
        p.add(new CmpTableColumnProperties(100, "birthDate", new DateRenderer(SwingConstants.CENTER), new MetaDataManagerEditor(new CmpDate())));
        return p;
    }
}
