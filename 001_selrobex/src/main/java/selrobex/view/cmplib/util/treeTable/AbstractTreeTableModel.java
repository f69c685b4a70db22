package selrobex.view.cmplib.util.treeTable;

import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.interfaces.CmpTableColumnsLayout;

import java.util.List;

import javax.swing.tree.DefaultTreeModel;

/**
 * Modello di una tree table su DefaultMutableTreeNode: la colonna 0 e' l'albero,
 * le altre sono descritte da getCmpTableColumnProperies().
 */
public abstract class AbstractTreeTableModel extends DefaultTreeModel implements TreeTableModel, CmpTableColumnsLayout {

    private final List<CmpTableColumnProperties> columnProperties;

    public AbstractTreeTableModel() {
        super(null);
        columnProperties = getCmpTableColumnProperies();
    }

    public abstract String getTreeColumnHeaderCaption();

    public abstract int getTreeColumnSize();

    public List<CmpTableColumnProperties> getColumnProperties() {
        return columnProperties;
    }

    @Override
    public int getColumnCount() {
        return 1 + columnProperties.size();
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? getTreeColumnHeaderCaption() : columnProperties.get(column - 1).getHeaderColumnCaption();
    }

    @Override
    public boolean isCellEditable(Object node, int column) {
        return column > 0 && columnProperties.get(column - 1).getMetaDataManagerEditor() != null;
    }
}
