package selrobex.view.cmplib;

import selrobex.controller.BindingController;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.treeTable.AbstractTreeTableModel;
import selrobex.view.interfaces.BoundComponent;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tabella la cui colonna 0 e' un albero: ogni riga e' un nodo visibile dell'albero,
 * le altre colonne sono quelle del modello.
 */
public class CmpTreeTable<T> extends JTable implements BoundComponent<Collection<T>> {

    private final AbstractTreeTableModel treeTableModel;
    private final TreeRenderer tree;
    private final AbstractTableModel adapter;
    private Collection<T> value;
    private BindingController controller;
    private String propertyName;

    public CmpTreeTable(AbstractTreeTableModel treeTableModel) {
        this.treeTableModel = treeTableModel;
        tree = new TreeRenderer();
        adapter = new AbstractTableModel() {
            public int getRowCount() {
                return tree.getRowCount();
            }

            public int getColumnCount() {
                return CmpTreeTable.this.treeTableModel.getColumnCount();
            }

            @Override
            public String getColumnName(int column) {
                return CmpTreeTable.this.treeTableModel.getColumnName(column);
            }

            @Override
            public Class<?> getColumnClass(int column) {
                return CmpTreeTable.this.treeTableModel.getColumnClass(column);
            }

            public Object getValueAt(int row, int column) {
                return CmpTreeTable.this.treeTableModel.getValueAt(getNode(row), column);
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return CmpTreeTable.this.treeTableModel.isCellEditable(getNode(row), column);
            }

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                CmpTreeTable.this.treeTableModel.setValueAt(aValue, getNode(row), column);
                if (controller != null) {
                    controller.changeControllerProperty(propertyName, getValue());
                }
            }
        };
        setModel(adapter);
        tree.setRowHeight(getRowHeight());

        TableColumn treeColumn = getColumnModel().getColumn(0);
        treeColumn.setPreferredWidth(treeTableModel.getTreeColumnSize());
        treeColumn.setCellRenderer(tree);
        int column = 1;
        for (CmpTableColumnProperties property : treeTableModel.getColumnProperties()) {
            TableColumn tableColumn = getColumnModel().getColumn(column++);
            tableColumn.setPreferredWidth(property.getSize());
            tableColumn.setCellRenderer((TableCellRenderer) property.getCmpTableRendererInterface());
            tableColumn.setCellEditor(property.getMetaDataManagerEditor());
        }

        tree.addTreeExpansionListener(new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent event) {
                adapter.fireTableDataChanged();
            }

            public void treeCollapsed(TreeExpansionEvent event) {
                adapter.fireTableDataChanged();
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                if (row >= 0 && columnAtPoint(e.getPoint()) == 0) {
                    if (tree.isExpanded(row)) {
                        tree.collapseRow(row);
                    } else {
                        tree.expandRow(row);
                    }
                }
            }
        });
    }

    /**
     * La radice dell'albero per il valore: un nodo per ogni elemento sotto una radice vuota.
     * Si ridefinisce per raggruppare gli elementi.
     */
    public DefaultMutableTreeNode getRoot(Collection<T> value) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        if (value != null) {
            for (T t : value) {
                root.add(new DefaultMutableTreeNode(t));
            }
        }
        return root;
    }

    private Object getNode(int row) {
        return tree.getPathForRow(row).getLastPathComponent();
    }

    @Override
    public void setValue(Collection<T> value) {
        this.value = value;
        treeTableModel.setRoot(getRoot(value));
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        adapter.fireTableDataChanged();
    }

    @Override
    public Collection<T> getValue() {
        return value;
    }

    @Override
    public void controllerBinding(BindingController controller, String propertyName) {
        this.controller = controller;
        this.propertyName = propertyName;
    }

    /**
     * L'albero disegna nella colonna 0 la riga che la tabella gli chiede.
     */
    private class TreeRenderer extends JTree implements TableCellRenderer {

        private int visibleRow;

        TreeRenderer() {
            super(treeTableModel);
            setRootVisible(true);
            setShowsRootHandles(true);
        }

        @Override
        public void setBounds(int x, int y, int w, int h) {
            super.setBounds(x, 0, w, CmpTreeTable.this.getHeight());
        }

        @Override
        public void paint(Graphics g) {
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            visibleRow = row;
            return this;
        }
    }
}
