package selrobex.wp;

import selrobex.view.cmplib.util.calendarPane.Settimana;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class TableModelCalendar extends AbstractTableModel {
	private Vector data;


	protected void tableDataChanged() {
		fireTableDataChanged();
	}


	/**
	 * Creates a new instance of TableModel
	 */
	public TableModelCalendar() {
		this.data = new Vector();
	}


	/**
	 * Creates a new instance of TableModel
	 *
	 * @param data dati
	 */
	public TableModelCalendar(Vector data) {
		this.data = data;
	}


	/**
	 * @return The rowCount value
	 */
	public int getRowCount() {
		return data.size();
	}


	/**
	 * @return The columnCount value
	 */
	public int getColumnCount() {
		return 8;
	}


	/**
	 * Returns the week stored at the given row, or null for row -1.
	 *
	 * @param row riga
	 * @param col colonna
	 * @return object
	 */
	public Object getValueAt(int row, int col) {

		return (row != -1) ? data.elementAt(row) : null;
	}


	/**
	 * Replaces the week stored at the given row.
	 *
	 * @param value settimana
	 * @param row riga
	 * @param column colonna
	 */
	public void setValueAt(Object value, int row, int column) {
		data.setElementAt(value, row);
		fireTableRowsUpdated(row, row);
	}


	/**
	 * @param column colonna
	 * @return The columnName value
	 */
	public String getColumnName(int column) {
		return "";
	}


	/**
	 * @param column colonna
	 * @return The columnClass value
	 */
	public Class getColumnClass(int column) {
		return null;
	}


	/**
	 * @param row riga
	 * @param column colonna
	 * @return The cellEditable value
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}

}
