package selrobex.view.cmplib.util;

import java.util.HashMap;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model che puo' nascondere le colonne e rimostrarle al loro posto: una colonna nascosta resta nel
 * modello con larghezza zero, cosi' la posizione di ogni colonna resta il suo indice nel table model.
 */
public class CmpTableColumnModel extends DefaultTableColumnModel {

	/**
	 * la larghezza di ogni colonna nascosta, per rimostrarla com'era
	 */
	private final HashMap<TableColumn, Integer> hiddenWidths = new HashMap<TableColumn, Integer>();

	public TableColumn getColumnByModelIndex(int modelIndex) {
		for (TableColumn column : tableColumns) {
			if (column.getModelIndex() == modelIndex) {
				return column;
			}
		}
		return null;
	}

	public boolean isColumnVisible(TableColumn column) {
		return !hiddenWidths.containsKey(column);
	}

	public boolean isColumnVisible(int modelIndex) {
		return isColumnVisible(getColumnByModelIndex(modelIndex));
	}

	public void setColumnVisible(TableColumn column, boolean visible) {
		if (visible == isColumnVisible(column)) {
			return;
		}
		if (!visible) {
			hiddenWidths.put(column, column.getPreferredWidth());
			column.setMinWidth(0);
			column.setMaxWidth(0);
			column.setPreferredWidth(0);
			return;
		}
		column.setMaxWidth(Integer.MAX_VALUE);
		column.setMinWidth(15);
		column.setPreferredWidth(hiddenWidths.remove(column));
	}
}
