/*
 * Swing table model holding rows of T in a Vector, with column names in a second vector and
 * per-column settings supplied by the subclass. Single-row mutators change the vector and then
 * fire the matching row event, so attached tables repaint just that row; bulk loads fire a full
 * data change. Empty rows are built by instantiating the class that
 * ReflectionUtils.getParameterizedTypeClass yields for this subclass at index 0.
 */
package selrobex.view.cmplib.util;

import selrobex.util.ReflectionUtils;
import selrobex.view.interfaces.CmpTableModel;

import java.awt.Color;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

public abstract class AbstractCmpTableModel<T> extends AbstractTableModel implements CmpTableModel<T> {

	private List<CmpTableColumnProperties> columnProperties;
	protected Vector<T> data = new Vector<T>();
	private Vector<String> columns = new Vector<String>();

	private T selectedValue;

	public List<CmpTableColumnProperties> getColumnProperties() {
		return columnProperties;
	}

	public AbstractCmpTableModel() {
		super();
		// Called from the base constructor, so a subclass override runs before that subclass's own
		// field initializers and cannot rely on them.
		columnProperties = getCmpTableColumnProperies();
	}

	protected abstract List<CmpTableColumnProperties> getCmpTableColumnProperies();

	@Override
	public void addElement(T entity) {
		data.addElement(entity);
		// Example: with 3 rows before the add, the new row sits at index 2 and only row 2 is
		// announced.
		int lastndx = data.size() - 1;
		this.fireTableRowsInserted(lastndx, lastndx);
	}

	public void addElementAt(T entity, int index) {
		// Index may range from 0 to size; other values make the Vector throw before any event
		// fires.
		data.insertElementAt(entity, index);
		this.fireTableRowsInserted(index, index);
	}

	@Override
	public void setElementAtRow(T entity, int row) {
		data.setElementAt(entity, row);
		this.fireTableRowsUpdated  (row, row);
	}

	@Override 
	public void removeElementAtRow(int row) {
		data.removeElementAt(row);
		this.fireTableRowsDeleted(row, row);
	}

	public int getRowCount() {
		// Zero rows when setData was given null.
		if (getData() != null) {
			return getData().size();
		} else {
			return 0;
		}
	}

	@Override  
	public boolean isCellEditable(int row, int column) {
		// A column is editable exactly when its properties carry a cell editor; a column index
		// beyond the properties list throws.
		return this.columnProperties.get(column).getMetaDataManagerEditor() != null;
	}

	public boolean isAddEmptyRowPossible() {
		return false;
	}

	public boolean isRowOk(int row) {
		return true;
	}

	public int getColumnCount() {
		// Column count comes from the names vector while isCellEditable indexes the properties
		// list, so both need the same length.
		return this.getColumns().size();
	}

	public String getColumnName(int column) {
		return this.getColumns().elementAt(column);
	}

	public T getElementAtRow(int row) {
		return data.elementAt(row);
	}

	@Override
	public void refresh(Collection<T> _data) {
		// Null clears all rows; passing this model's own vector keeps its contents; in every case
		// listeners get a full data change.
		if (_data == null) {
			this.data.removeAllElements();
		} else if (_data != null && this.data != _data) {
			this.data.removeAllElements();
			for (T object : _data) {
				this.data.addElement(object);
			}
		}
		this.fireTableDataChanged();
	}

	public void appendRows(Collection<T> _data) {
		if (_data != null) {
			for (T object : _data) {
				this.data.addElement(object);
			}
		}
		// Fires a full data change even when given null, rather than a row-insert event.
		this.fireTableDataChanged();
	}

	@SuppressWarnings("unchecked")
	public T addEmptyRow() {
		T t = null;
		try {
			// Any failure, such as a type without an accessible no-arg constructor, is printed and
			// null is returned with no row added.
			Class clazz = ReflectionUtils.getParameterizedTypeClass(getClass(), 0);
			t = (T) clazz.newInstance();
			addElement(t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	@SuppressWarnings("unchecked")
	public T addEmptyRowAt(int index) {
		T t = null;
		try {
			Class clazz = ReflectionUtils.getParameterizedTypeClass(getClass(), 0);
			t = (T) clazz.newInstance();
			addElementAt(t, index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public Vector<T> getData() {
		return data;
	}

	/**
	 * Swaps the backing vector without firing an event, so attached tables are not told.
	 */
	public void setData(Vector<T> data) {
		this.data = data;
	}

	public Vector<String> getColumns() {
		return columns;
	}

	public void setColumns(Vector<String> columns) {
		this.columns = columns;
	}

	public T getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(T selectedValue) {
		this.selectedValue = selectedValue;
	}

	/**
	 * Every cell defaults to the look-and-feel table foreground; subclasses may override per cell.
	 */
	public Color getCellForeground(int row, int column) {
		return UIManager.getColor("Table.foreground");
	}
}
