/*
 * Tree table model for the samples: each row is a DefaultMutableTreeNode whose user object is a
 * Person, and columns 1 to 4 read and write that person's name, birth date, surname and selected
 * flag. Column 0 is the tree column, whose caption and width come from their own methods.
 * getCmpTableColumnProperies describes only the four data columns, giving each its width, caption,
 * renderer and editor.
 */
package selrobex.view.cmplib.util.treeTable.sample;

import selrobex.view.cmplib.CmpCheckBox;
import selrobex.view.cmplib.CmpDate;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableEditor.MetaDataManagerEditor;
import selrobex.view.cmplib.util.tableRenderer.CheckBoxRenderer;
import selrobex.view.cmplib.util.tableRenderer.DateRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;
import selrobex.view.cmplib.util.treeTable.AbstractTreeTableModel;
import selrobex.view.cmplib.util.treeTable.TreeTableModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * WARNING! Don't use this code in product version. It has been created for
 * trial and study coding only.
 */
public class PersonTreeTableModel extends AbstractTreeTableModel {

    @Override
    public String getTreeColumnHeaderCaption() {
        return "";
    }

    @Override
    public int getTreeColumnSize() {
        return 200;
    }

    @Override
    public Class getColumnClass(int column) {
        // Column 0 reports TreeTableModel.class, which marks it as the tree column; any index past
        // 4 falls back to Object.class.
        switch (column) {
            case 0:
                return TreeTableModel.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return Boolean.class;
            default:
                break;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(Object node, int column) {
        // The node must be a DefaultMutableTreeNode holding a Person or null, since any other user
        // object makes the cast throw ClassCastException. Example: for a node wrapping a person
        // built as ("a", "bianchi", BUONO), column 3 returns "bianchi".
        assert (node instanceof DefaultMutableTreeNode);
        DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) node;
        Person person = (Person) treenode.getUserObject();

        // A null user object, column 0 and any column past 4 all yield null.
        if (person != null) {
            switch (column) {
                case 1:
                    return person.getName();
                case 2:
                    return person.getBirthDate();
                case 3:
                    return person.getSurname();
                case 4:
                    return person.isSelected();
                default:
                    break;
            }
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, Object node, int column) {
        assert (node instanceof DefaultMutableTreeNode);
        DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) node;
        Person person = (Person) treenode.getUserObject();

        // aValue must match the class that getColumnClass reports for the column, because it is
        // cast to that class directly; column 0 and any other index change nothing.
        switch (column) {
            case 1:
                person.setName((String) aValue);
                break;
            case 2:
                person.setBirthDate((Date) aValue);
                break;
            case 3:
                person.setSurname((String) aValue);
                break;
            case 4:
                person.setSelected((Boolean) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
        // Entries follow the data columns 1 to 4 in order, with widths 120, 100, 100 and 30; the
        // tree column is not in this list. The surname column edits through a VwdDescrizionePopup
        // dialog that is built anew on each call, and the check-box column has an empty caption.
        List<CmpTableColumnProperties> columns = new ArrayList<CmpTableColumnProperties>();

        CmpTableColumnProperties col = new CmpTableColumnProperties(120, "name", new StringRenderer(SwingConstants.CENTER),
                new MetaDataManagerEditor(new CmpString(40, true)));
        columns.add(col);
        CmpTableColumnProperties col1 = new CmpTableColumnProperties(100, "birthDate", new DateRenderer(SwingConstants.CENTER),
                new MetaDataManagerEditor(new CmpDate()));
        columns.add(col1);
        CmpTableColumnProperties col2 = new CmpTableColumnProperties(100, "surnname", new StringRenderer(SwingConstants.LEFT),
                new MetaDataManagerEditor(new VwdDescrizionePopup()));
        columns.add(col2);
        CmpTableColumnProperties col3 = new CmpTableColumnProperties(30, "", new CheckBoxRenderer(Boolean.TRUE),
                new MetaDataManagerEditor(new CmpCheckBox()));
        columns.add(col3);
        return columns;
    }

}
