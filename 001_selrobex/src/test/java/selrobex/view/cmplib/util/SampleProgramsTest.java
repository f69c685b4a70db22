package selrobex.view.cmplib.util;

import static org.junit.jupiter.api.Assertions.*;
import static selrobex.Windows.click;
import static selrobex.Windows.field;
import static selrobex.Windows.find;
import static selrobex.Windows.focus;
import static selrobex.Windows.type;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.CmpTextArea;
import selrobex.view.cmplib.CmpTree;
import selrobex.view.cmplib.CmpTreeTable;
import selrobex.view.cmplib.util.treeEditor.PropertyPanel;
import selrobex.view.cmplib.util.treeEditor.sample.CmpTreeSample;
import selrobex.view.cmplib.util.treeEditor.sample.RubricaView;
import selrobex.view.cmplib.util.treeTable.sample.ContactsView;
import selrobex.view.cmplib.util.treeTable.sample.Person;
import selrobex.view.cmplib.util.treeTable.sample.SampleFrm;
import selrobex.wp.treetable.TreeTableEasyExample;

class SampleProgramsTest {

	private Window window;

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> window.dispose());
	}

	private JComponent show(JComponent view) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			frame.add(view);
			frame.setSize(700, 500);
			frame.setVisible(true);
			window = frame;
		});
		focus(window);
		return view;
	}

	/** Edits the text leaf at the row of the tree through its property editor. */
	private static void editLeaf(CmpTree<?> tree, int row, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			tree.setSelectionPath(tree.getPathForRow(row));
			tree.startEditingAtPath(tree.getPathForRow(row));
			CmpTable table = find(tree, PropertyPanel.class).getTable();
			assertTrue(table.editCellAt(0, 1));
			((CmpString) table.getEditorComponent()).setText(text);
			table.getCellEditor().stopCellEditing();
		});
	}

	/** Edits the name column of the tree table's row. */
	private static void editName(CmpTreeTable<?> treeTable, int row, String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(treeTable.editCellAt(row, 1));
			((CmpString) treeTable.getEditorComponent()).setText(name);
			treeTable.getCellEditor().stopCellEditing();
		});
	}

	private static Person first(CmpTreeTable<?> treeTable) {
		return (Person) ((Collection<?>) treeTable.getValue()).iterator().next();
	}

	@Test
	void cmpTreeSampleDebugShowsTheEditedLeaf() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			window = new CmpTreeSample();
			window.setVisible(true);
		});
		focus(window);
		CmpTree<?> tree = field(window, "cmpTree1");
		Rectangle nome = tree.getPathBounds(tree.getPathForRow(2));
		click(tree, nome.x + nome.width - 20, nome.y + nome.height / 2);
		type("", KeyEvent.VK_CONTROL, KeyEvent.VK_A);
		type("luigi", KeyEvent.VK_ENTER);
		assertFalse(tree.isEditing());
		click(tree, 5, tree.getHeight() - 5);
		CmpButton debug = field(window, "cmpButton1");
		click(debug, debug.getWidth() / 2, debug.getHeight() / 2);
		assertEquals("[luigi rossi]", ((CmpTextArea) field(window, "cmpTextArea1")).getText());
	}

	@Test
	void sampleFrmLoadsSixPeopleAndTakesAnEdit() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			window = new SampleFrm();
			window.setVisible(true);
		});
		CmpTreeTable<?> treeTable = field(window, "cmpTreeTable1");
		SwingUtilities.invokeAndWait(((CmpButton) field(window, "cmpButton1"))::doClick);
		assertEquals(10, treeTable.getRowCount());
		assertEquals(6, ((Collection<?>) treeTable.getValue()).size());
		assertEquals("gino", treeTable.getValueAt(2, 1));
		editName(treeTable, 2, "mario");
		assertEquals("mario", first(treeTable).getName());
	}

	@Test
	void treeTableEasyExampleReloadShowsGroupsAndPeople() throws Exception {
		SwingUtilities.invokeAndWait(() -> TreeTableEasyExample.main(new String[0]));
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && find(f, CmpTreeTable.class) != null) {
				window = f;
			}
		}
		CmpTreeTable<?> treeTable = find((Container) window, CmpTreeTable.class);
		JButton reload = (JButton) ((JFrame) window).getContentPane().getComponent(1);
		assertEquals("reload", reload.getText());
		SwingUtilities.invokeAndWait(reload::doClick);
		assertEquals("aaaa", treeTable.getValueAt(0, 1));
		assertEquals("buoni", treeTable.getValueAt(1, 1));
		assertEquals("brutti", treeTable.getValueAt(5, 1));
		assertEquals("cattivi", treeTable.getValueAt(8, 1));
		assertEquals("marroni", treeTable.getValueAt(9, 3));
	}

	@Test
	void rubricaViewUndoRestoresAnEditedLeaf() throws Exception {
		RubricaView view = (RubricaView) show(new RubricaView());
		SwingUtilities.invokeAndWait(((CmpButton) field(view, "cmpButton2"))::doClick);
		CmpTree<?> tree = field(view, "cmpTree1");
		editLeaf(tree, 2, "luigi");
		assertEquals("[luigi bianchi]", tree.getValue().toString());
		assertTrue(((CmpLabel) field(view, "cmpLabel2")).isVisible());
		SwingUtilities.invokeAndWait(((CmpButton) field(view, "cmpButton3"))::doClick);
		assertEquals("[mario bianchi]", tree.getValue().toString());
	}

	@Test
	void contactsViewUndoRestoresAnEditedPerson() throws Exception {
		ContactsView view = (ContactsView) show(new ContactsView());
		SwingUtilities.invokeAndWait(((CmpButton) field(view, "cmpButton1"))::doClick);
		CmpTreeTable<?> treeTable = field(view, "cmpTreeTable1");
		editName(treeTable, 2, "mario");
		assertEquals("mario", first(treeTable).getName());
		assertTrue(((CmpLabel) field(view, "cmpLabel2")).isVisible());
		SwingUtilities.invokeAndWait(((CmpButton) field(view, "cmpButton3"))::doClick);
		assertEquals("gino", first(treeTable).getName());
		assertEquals("gino", treeTable.getValueAt(2, 1));
	}
}
