package selrobex.view;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import selrobex.Windows;

import selrobex.model.AbstractModel;
import selrobex.util.EditCellInfo;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.annotation.RadioButtonValue;
import selrobex.view.cmplib.CmpCheckBox;
import selrobex.view.cmplib.CmpComboBox;
import selrobex.view.cmplib.CmpDate;
import selrobex.view.cmplib.CmpDecimal;
import selrobex.view.cmplib.CmpInteger;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpRadioButton;
import selrobex.view.cmplib.CmpShort;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnModel;
import selrobex.view.cmplib.util.calendarPane.CalItem;
import selrobex.view.cmplib.util.calendarPane.Settimana;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableEditor.MetaDataManagerEditor;
import selrobex.view.cmplib.util.tableRenderer.CheckBoxRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

class BindingFrameworkTest {

	public static class Persona extends AbstractModel {
		private String nome;
		private Integer eta;
		private Short figli;
		private Boolean sposato;
		private String sesso;
		private Object citta;
		private String note;

		public void setEta(Integer eta) {
			Integer old = this.eta;
			this.eta = eta;
			firePropertyChange("eta", old, eta);
		}
	}

	public static class PersonaView extends AbstractViewPanel<Persona, Void> {
		@BindingProperty(name = "nome")
		CmpString txtNome = new CmpString();
		@BindingProperty(name = "eta")
		CmpInteger txtEta = new CmpInteger();
		@BindingProperty(name = "figli")
		CmpShort txtFigli = new CmpShort();
		@BindingProperty(name = "sposato")
		CmpCheckBox chkSposato = new CmpCheckBox();
		@BindingProperty(name = "sesso")
		@RadioButtonValue(className = String.class, value = "M")
		CmpRadioButton rdbMaschio = new CmpRadioButton();
		@BindingProperty(name = "sesso")
		@RadioButtonValue(className = String.class, value = "F")
		CmpRadioButton rdbFemmina = new CmpRadioButton();
		@BindingProperty(name = "citta")
		CmpComboBox cmbCitta = new CmpComboBox();
		@BindingProperty(name = "note")
		CmpLabel lblNote = new CmpLabel();

		PersonaView() {
			cmbCitta.fillRows(Arrays.asList("Roma", "Milano"));
			for (java.awt.Component c : new java.awt.Component[]{txtNome, txtEta, txtFigli, chkSposato, rdbMaschio, rdbFemmina, cmbCitta, lblNote}) {
				add(c);
			}
		}
	}

	public static class Riga implements java.io.Serializable {
		String titolo;
		Boolean reso;
		BigDecimal sconto;
	}

	public static class TbmRighe extends AbstractCmpTableModel<Riga> {
		public Object getValueAt(int row, int column) {
			Riga r = getElementAtRow(row);
			return column == 0 ? r.titolo : column == 1 ? r.reso : r.sconto;
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			getElementAtRow(row).sconto = (BigDecimal) value;
		}

		protected List<CmpTableColumnProperties> getCmpTableColumnProperies() {
			List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
			p.add(new CmpTableColumnProperties(100, "titolo", new StringRenderer(2)));
			p.add(new CmpTableColumnProperties(50, "reso", new CheckBoxRenderer(Boolean.TRUE)));
			p.add(new CmpTableColumnProperties(80, "sconto", new StringRenderer(4), new MetaDataManagerEditor(new CmpDecimal())));
			return p;
		}
	}

	private JFrame frame;

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	private void show(java.awt.Component c) throws Exception {
		frame = selrobex.Windows.show(c);
	}

	@Test
	void controlsReachTheModelAndBack() throws Exception {
		PersonaView view = new PersonaView();
		show(view);
		SwingUtilities.invokeAndWait(() -> view.txtNome.requestFocusInWindow());
		Windows.until("focus on the name", view.txtNome::isFocusOwner);
		SwingUtilities.invokeAndWait(() -> {
			view.txtNome.setText("Mario");
			view.stopBoundComponentEditing();
			try {
				view.txtEta.setText("42");
				view.txtEta.commitEdit();
				view.txtFigli.setText("3");
				view.txtFigli.commitEdit();
			} catch (java.text.ParseException e) {
				fail(e);
			}
			view.chkSposato.doClick();
			view.rdbFemmina.doClick();
			view.cmbCitta.setSelectedItem("Milano");
		});
		Persona p = view.getModel();
		assertEquals("Mario", p.nome);
		assertEquals(Integer.valueOf(42), p.eta);
		assertEquals(Short.valueOf((short) 3), p.figli);
		assertEquals(Boolean.TRUE, p.sposato);
		assertEquals("F", p.sesso);
		assertEquals("Milano", p.citta);
		assertTrue(view.isModelChanged());

		SwingUtilities.invokeAndWait(() -> p.setEta(7));
		assertEquals("7", view.txtEta.getText());

		SwingUtilities.invokeAndWait(() -> {
			view.setValue(p);
			view.rdbMaschio.doClick();
			view.undo();
		});
		assertTrue(view.rdbFemmina.isSelected());
		assertEquals("F", view.getModel().sesso);
	}

	@Test
	void tableFilledByItsWorkerEditsTheRow() throws Exception {
		CmpTable table = new CmpTable();
		table.setModel(new TbmRighe());
		show(new JScrollPane(table));
		Riga a = new Riga();
		a.titolo = "Topolino";
		a.reso = true;
		Riga b = new Riga();
		b.titolo = "Diabolik";
		b.reso = false;
		assertTrue(table.getRowsPerStatus(CmpTable.ROW_NO_ACTION).isEmpty());
		SwingWorker<?, ?> worker = table.getfillerSwingWorker(() -> Arrays.asList(a, b));
		worker.execute();
		Windows.until("the rows set", () -> table.getModelRowCount() == 2);
		EditCellInfo[] edit = new EditCellInfo[1];
		int[] edits = {0};
		table.addPropertyChangeListener("editCellAt", e -> {
			edit[0] = (EditCellInfo) e.getNewValue();
			edits[0]++;
		});
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(2, table.getModelRowCount());
			CheckBoxRenderer check = (CheckBoxRenderer) table.getCellRenderer(0, 1);
			table.prepareRenderer(check, 0, 1);
			assertTrue(check.isSelected());
			table.prepareRenderer(check, 1, 1);
			assertFalse(check.isSelected());
			table.changeSelection(1, 2, false, false);
			table.changeSelection(1, 2, false, false);
			CmpDecimal editor = (CmpDecimal) table.getEditorComponent();
			editor.setText(new java.text.DecimalFormat("0.00").format(12.5));
			table.stopCellEditing();
		});
		assertEquals(0, new BigDecimal("12.5").compareTo(b.sconto));
		assertSame(b, edit[0].getTableRowObject());
		assertEquals(2, edit[0].getColumn());
		assertEquals(1, edits[0], "one event for one edit");

		SwingUtilities.invokeAndWait(() -> table.fillRows((from, count) -> Arrays.asList(a, b, new Riga())));
		Windows.until("the page loaded", () -> !table.isLoading() && table.getModelRowCount() == 3);
		SwingUtilities.invokeAndWait(() -> assertEquals(3, table.getRowsPerStatus(CmpTable.ROW_NO_ACTION).size()));
	}

	@Test
	void columnHiddenAndShownAgainInItsPlace() throws Exception {
		CmpTable table = new CmpTable();
		table.setModel(new TbmRighe());
		CmpTableColumnModel columns = (CmpTableColumnModel) table.getColumnModel();
		assertEquals(3, table.getModel().getColumnCount());
		frame = new JFrame();
		table.setColumnVisible(1, false);
		assertFalse(columns.isColumnVisible(1));
		assertEquals(0, columns.getColumn(1).getWidth());
		table.toggleColumnVisible(1);
		assertTrue(columns.isColumnVisible(1));
		assertEquals("reso", columns.getColumn(1).getHeaderValue());
		assertTrue(columns.getColumn(1).getWidth() > 0);
	}

	@Test
	void dateChosenInTheCalendarPopup() throws Exception {
		CmpDate date = new CmpDate();
		show(date);
		SwingUtilities.invokeAndWait(() -> date.getComboCalendar().showPopup());
		JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		JTable days = Windows.find(popup, JTable.class);
		SwingUtilities.invokeAndWait(() -> {
			for (int r = 1; r < days.getRowCount(); r++) {
				for (int c = 1; c < 8; c++) {
					CalItem day = ((Settimana) days.getModel().getValueAt(r, 0)).get(c);
					if (day.getStatus() != CalItem.PREV && "1".equals(day.getValue())) {
						days.changeSelection(r, 0, false, false);
						assertNull(date.getValue(), "the week number is not a day");
						days.changeSelection(r, c, false, false);
						return;
					}
				}
			}
		});
		Calendar cal = Calendar.getInstance();
		cal.setTime((Date) date.getValue());
		assertEquals(Calendar.getInstance().get(Calendar.MONTH), cal.get(Calendar.MONTH));
		assertEquals(1, cal.get(Calendar.DAY_OF_MONTH));
		assertFalse(popup.isVisible());

		Date natale = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-25");
		selrobex.wp.CmpTableCalendar calendar = new selrobex.wp.CmpTableCalendar();
		calendar.setValue(natale);
		assertEquals(natale, calendar.getValue());
	}
}
