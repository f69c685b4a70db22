package selrobex.view.cmplib.util;

import java.util.Vector;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model che puo' nascondere le colonne e rimostrarle al loro posto.
 */
public class CmpTableColumnModel extends DefaultTableColumnModel {

	/**
	 * tutte le colonne, visibili e nascoste, nell'ordine di inserimento
	 */
	private final Vector<TableColumn> allColumns = new Vector<TableColumn>();

	@Override
	public void addColumn(TableColumn column) {
		allColumns.removeIf(c -> c.getModelIndex() == column.getModelIndex());
		allColumns.addElement(column);
		super.addColumn(column);
	}

	@Override
	public void removeColumn(TableColumn column) {
		allColumns.removeElement(column);
		super.removeColumn(column);
	}

	public TableColumn getColumnByModelIndex(int modelIndex) {
		for (TableColumn column : allColumns) {
			if (column.getModelIndex() == modelIndex) {
				return column;
			}
		}
		return null;
	}

	public boolean isColumnVisible(TableColumn column) {
		return tableColumns.contains(column);
	}

	public boolean isColumnVisible(int modelIndex) {
		return isColumnVisible(getColumnByModelIndex(modelIndex));
	}

	public void setColumnVisible(TableColumn column, boolean visible) {
		if (visible == isColumnVisible(column)) {
			return;
		}
		if (!visible) {
			super.removeColumn(column);
			return;
		}
		int position = 0;
		for (TableColumn c : allColumns) {
			if (c == column) {
				break;
			}
			if (isColumnVisible(c)) {
				position++;
			}
		}
		super.addColumn(column);
		moveColumn(getColumnCount() - 1, position);
	}
}
