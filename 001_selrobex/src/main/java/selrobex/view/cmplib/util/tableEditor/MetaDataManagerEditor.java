package selrobex.view.cmplib.util.tableEditor;

import selrobex.util.EditCellInfo;
import selrobex.view.AbstractViewDialogEditor;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.interfaces.BoundComponent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * Editor di cella attorno ad un BoundComponent. Alla conferma notifica "editCellAt" con un
 * {@link EditCellInfo}; un {@link AbstractViewDialogEditor} viene mostrato in un dialogo.
 */
public class MetaDataManagerEditor extends AbstractCellEditor implements TableCellEditor {

	private final BoundComponent component;
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private JTable table;
	private int row, column;
	private Object oldValue;

	public MetaDataManagerEditor(BoundComponent component) {
		this.component = component;
		if (component instanceof AbstractViewDialogEditor) {
			((Component) component).addPropertyChangeListener("stopCellEditing", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					stopCellEditing();
				}
			});
		}
		if (component instanceof JTextField) {
			// Enter ends the edit, as in a table's own text editors
			((JTextField) component).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					stopCellEditing();
				}
			});
		}
	}

	public BoundComponent getComponent() {
		return component;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.table = table;
		this.row = row;
		this.column = column;
		this.oldValue = value;
		component.setValue(value);
		if (component instanceof AbstractViewDialogEditor) {
			final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(table));
			dialog.setModal(true);
			dialog.add((Component) component);
			dialog.pack();
			dialog.setLocationRelativeTo(table);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					dialog.setVisible(true);
				}
			});
			return new JLabel(value == null ? "" : value.toString());
		}
		return (Component) component;
	}

	@Override
	public Object getCellEditorValue() {
		return component.getValue();
	}

	@Override
	public boolean stopCellEditing() {
		if (component instanceof JFormattedTextField) {
			try {
				((JFormattedTextField) component).commitEdit();
			} catch (ParseException e) {
				return false;
			}
		}
		int modelRow = table.convertRowIndexToModel(row);
		Object rowObject = table.getModel() instanceof AbstractCmpTableModel
				? ((AbstractCmpTableModel) table.getModel()).getElementAtRow(modelRow) : null;
		support.firePropertyChange("editCellAt", null,
				new EditCellInfo(modelRow, table.convertColumnIndexToModel(column), rowObject, oldValue, getCellEditorValue()));
		return super.stopCellEditing();
	}
}
