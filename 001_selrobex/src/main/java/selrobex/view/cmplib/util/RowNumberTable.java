package selrobex.view.cmplib.util;

import selrobex.view.cmplib.CmpTable;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Intestazione di riga di una CmpTable: il numero di ogni riga.
 */
public class RowNumberTable extends JTable {

	public RowNumberTable(final CmpTable table) {
		super(new AbstractTableModel() {
			public int getRowCount() {
				return table.getRowCount();
			}

			public int getColumnCount() {
				return 1;
			}

			public Object getValueAt(int row, int column) {
				return row + 1;
			}
		});
		setFocusable(false);
		setRowSelectionAllowed(false);
		getColumnModel().getColumn(0).setHeaderValue("");
		getColumnModel().getColumn(0).setPreferredWidth(40);
		setPreferredScrollableViewportSize(getPreferredSize());
	}
}
