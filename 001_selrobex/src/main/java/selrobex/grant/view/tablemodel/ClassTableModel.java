/*
 * Read-only Swing table model that lists classes in two string columns, package name then simple
 * name, taken from ClassViewModel rows. getValueAt, getColumnClass and getCmpTableColumnProperies
 * must agree on column order, so adding a column means extending all three.
 */
package selrobex.grant.view.tablemodel;

import selrobex.grant.viewmodel.ClassViewModel;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

public class ClassTableModel extends AbstractCmpTableModel<ClassViewModel> {


    public ClassTableModel() {
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Out-of-range rows, and columns other than 0 and 1, fall through to null rather than
        // throwing.
        if (rowIndex >= 0 && rowIndex < this.getRowCount()) {
            ClassViewModel sampleViewModel = this.getData().elementAt(rowIndex);
            switch (columnIndex) {
                case 0:
                    return sampleViewModel.getTheClass().getPackage().getName();
                case 1:
                    return sampleViewModel.getTheClass().getSimpleName();
            }
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is fixed; the table only displays reflected class data.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
        // A fresh list is built on each call, and its entry order maps to column indices 0 and 1.
        List<CmpTableColumnProperties> columns = new ArrayList<CmpTableColumnProperties>();
        columns.add(new CmpTableColumnProperties(200, "package", new StringRenderer(SwingConstants.LEFT)));
        columns.add(new CmpTableColumnProperties(150, "name", new StringRenderer(SwingConstants.LEFT)));
        return columns;
    }

}
