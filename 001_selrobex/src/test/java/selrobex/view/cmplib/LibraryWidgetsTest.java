package selrobex.view.cmplib;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import selrobex.Windows;

import selrobex.view.cmplib.animated.CmpBlinkingLabel;
import selrobex.view.cmplib.animated.CmpBusyLabel;
import selrobex.view.cmplib.animated.CmpBusyLabelNb;
import selrobex.view.cmplib.animated.CmpSpinner;
import selrobex.view.cmplib.animated.CmpWheel;
import selrobex.view.cmplib.navbts.*;
import selrobex.view.cmplib.util.syntaxhighlight.NumberedEditorKit;
import selrobex.view.cmplib.animated.CmpWavesPane;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableEditor.MetaDataManagerEditor;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;
import selrobex.view.cmplib.util.treeEditor.PropertyNode;
import selrobex.view.cmplib.util.treeEditor.PropertyNodeEditor;
import selrobex.view.cmplib.util.treeEditor.PropertyNodeRenderer;
import selrobex.view.cmplib.util.treeEditor.PropertyPanel;
import selrobex.view.cmplib.util.treeTable.AbstractTreeTableModel;
import selrobex.view.cmplib.util.treeTable.TreeTableModel;

class LibraryWidgetsTest {

	private static CmpTableColumnProperties editableColumn() {
		return new CmpTableColumnProperties(100, "", new StringRenderer(2), new MetaDataManagerEditor(new CmpString(40, true)));
	}

	private static int[] pixels(Component c) {
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		c.paint(img.createGraphics());
		return img.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
	}

	@Test
	void leafEditedInTheTreeChangesItsValue() throws Exception {
		CmpTree<String> tree = new CmpTree<String>() {
			@Override
			public Collection<PropertyNode> getTranslatedClassFromModel(String nome) {
				return new Vector<PropertyNode>(Arrays.asList(new PropertyNode("nome", nome)));
			}

			@Override
			public String getModelFromTranslatedClass(Collection<PropertyNode> c) {
				return (String) c.iterator().next().getValue();
			}
		};
		tree.setCellRenderer(new PropertyNodeRenderer() {
			public CmpTableColumnProperties getValueColumnProperties(String property) {
				return editableColumn();
			}
		});
		tree.setCellEditor(new PropertyNodeEditor(tree));
		List<Object> stopped = new ArrayList<Object>();
		tree.controllerBinding((property, value) -> stopped.add(value), "persone");
		SwingUtilities.invokeAndWait(() -> {
			tree.setValue(Arrays.asList("Mario"));
			TreePath leaf = tree.getPathForRow(2);
			tree.setSelectionPath(leaf);
			tree.startEditingAtPath(leaf);
			assertTrue(tree.isEditing());
			PropertyPanel panel = (PropertyPanel) tree.getCellEditor().getTreeCellEditorComponent(tree, leaf.getLastPathComponent(), true, false, true, 2);
			CmpTable table = panel.getTable();
			assertTrue(table.editCellAt(0, 1));
			((CmpString) table.getEditorComponent()).setText("Luigi");
			table.getCellEditor().stopCellEditing();
		});
		assertEquals(Arrays.asList("Luigi"), tree.getValue());
		assertEquals(Arrays.asList(Arrays.asList("Luigi")), stopped);
	}

	static class Rubrica extends AbstractTreeTableModel {
		public String getTreeColumnHeaderCaption() {
			return "nome";
		}

		public int getTreeColumnSize() {
			return 100;
		}

		public Class getColumnClass(int column) {
			return column == 0 ? TreeTableModel.class : String.class;
		}

		public Object getValueAt(Object node, int column) {
			String[] voce = (String[]) ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject();
			return voce == null ? null : voce[column];
		}

		public void setValueAt(Object value, Object node, int column) {
			((String[]) ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject())[column] = (String) value;
		}

		public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
			List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
			p.add(editableColumn());
			return p;
		}
	}

	@Test
	void treeTableShowsNodesAndTakesAnEdit() throws Exception {
		String[] mario = {"Mario", "Roma"};
		CmpTreeTable<String[]> treeTable = new CmpTreeTable<String[]>(new Rubrica());
		List<Object> changed = new ArrayList<Object>();
		treeTable.controllerBinding((property, value) -> changed.add(value), "voci");
		SwingUtilities.invokeAndWait(() -> {
			treeTable.setValue(Arrays.asList(mario, new String[]{"Anna", "Pisa"}));
			assertEquals(3, treeTable.getRowCount());
			assertEquals("Pisa", treeTable.getValueAt(2, 1));
			assertTrue(treeTable.editCellAt(1, 1));
			((CmpString) treeTable.getEditorComponent()).setText("Napoli");
			treeTable.getCellEditor().stopCellEditing();
		});
		assertEquals("Napoli", mario[1]);
		assertEquals(1, changed.size());
		assertFalse(treeTable.isCellEditable(1, 0));
	}

	@Test
	void spinnerAndWavesMoveOnlyWhileRunning() throws Exception {
		CmpSpinner spinner = new CmpSpinner();
		spinner.setSize(32, 32);
		CmpWavesPane waves = new CmpWavesPane();
		waves.setSize(200, 60);
		int[] idle = pixels(spinner);
		int[] stillWaves = pixels(waves);
		Thread.sleep(200);
		assertArrayEquals(stillWaves, pixels(waves));

		spinner.startAnimation();
		waves.setRunning(true);
		int[] first = pixels(spinner);
		int[] firstWaves = pixels(waves);
		Thread.sleep(300);
		assertFalse(Arrays.equals(first, pixels(spinner)));
		assertFalse(Arrays.equals(firstWaves, pixels(waves)));

		spinner.stopAnimation();
		waves.setRunning(false);
		assertArrayEquals(idle, pixels(spinner));
		Thread.sleep(100);
		int[] stopped = pixels(waves);
		Thread.sleep(200);
		assertArrayEquals(stopped, pixels(waves));
	}

	@Test
	void progressMonitorFollowsItsWorkerToTheEnd() throws Exception {
		CountDownLatch go = new CountDownLatch(1);
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			protected Void doInBackground() throws Exception {
				firePropertyChange("prg", "", 50);
				firePropertyChange("text", "", "uno.jrprint");
				go.await();
				return null;
			}
		};
		CmpProgressMonitor[] monitor = new CmpProgressMonitor[1];
		SwingUtilities.invokeAndWait(() -> monitor[0] = new CmpProgressMonitor(worker));
		JProgressBar bar = (JProgressBar) monitor[0].getContentPane().getComponent(1);
		CmpLabel text = (CmpLabel) ((JPanel) monitor[0].getContentPane().getComponent(0)).getComponent(1);
		for (int i = 0; i < 50 && !(bar.getValue() == 50 && "uno.jrprint".equals(text.getText())); i++) {
			Thread.sleep(50);
		}
		assertEquals(50, bar.getValue());
		assertTrue(monitor[0].isShowing());
		assertEquals("uno.jrprint", text.getText());
		go.countDown();
		worker.get();
		for (int i = 0; i < 50 && monitor[0].isDisplayable(); i++) {
			Thread.sleep(50);
		}
		assertFalse(monitor[0].isDisplayable());
	}

	@Test
	void sqlPaneColoursItsKeywords() throws Exception {
		CmpSQLSyntaxHighlightTextPane pane = new CmpSQLSyntaxHighlightTextPane();
		pane.setText("select titolo from numeri where titolo is not null");
		pane.highlight();
		StyledDocument doc = pane.getStyledDocument();
		assertEquals(Color.blue, StyleConstants.getForeground(doc.getCharacterElement(0).getAttributes()));
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(40).getAttributes()));
		assertNotEquals(Color.blue, StyleConstants.getForeground(doc.getCharacterElement(8).getAttributes()));

		JFrame frame = Windows.show(pane);
		Windows.click(pane, pane.getWidth() - 5, 5);
		Windows.type(" order");
		assertEquals("select titolo from numeri where titolo is not null order", pane.getText());
		for (int i = 0; i < 6; i++) {
			pane.undo();
		}
		assertEquals("select titolo from numeri where titolo is not null", pane.getText());
		pane.redo();
		assertEquals("select titolo from numeri where titolo is not null ", pane.getText());
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	void verticalTabShowsItsTitleRotated() {
		CmpVerticalTabbelPane tabs = new CmpVerticalTabbelPane();
		tabs.addTab("Archivio", new JPanel());
		Icon icon = tabs.getIconAt(0);
		assertEquals("", tabs.getTitleAt(0));
		assertTrue(icon.getIconHeight() > icon.getIconWidth() + 16);
		BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(tabs, img.createGraphics(), 0, 0);
		int inked = 0;
		for (int y = 16; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				inked += img.getRGB(x, y) != 0 ? 1 : 0;
			}
		}
		assertTrue(inked > 20);
	}

	@Test
	void animatedLabelsMoveWhileRunningAndRestWhenStopped() throws Exception {
		CmpBusyLabel busy = new CmpBusyLabel();
		CmpBusyLabelNb busyNb = new CmpBusyLabelNb();
		CmpBlinkingLabel blinking = new CmpBlinkingLabel();
		CmpWheel wheel = new CmpWheel();
		wheel.setSize(150, 150);
		Icon rest = busy.getIcon();
		Icon restNb = busyNb.getIcon();
		int[] wheelBefore = pixels(wheel);
		SwingUtilities.invokeAndWait(() -> {
			busy.setRunning(true);
			busyNb.setRunning(true);
			blinking.setBlinking(true);
		});
		Thread.sleep(700);
		SwingUtilities.invokeAndWait(() -> {
			assertNotSame(rest, busy.getIcon());
			assertNotSame(restNb, busyNb.getIcon());
			assertFalse(blinking.isEnabled());
			busy.setRunning(false);
			busyNb.setRunning(false);
			blinking.setBlinking(false);
		});
		assertFalse(Arrays.equals(wheelBefore, pixels(wheel)));
		Thread.sleep(600);
		SwingUtilities.invokeAndWait(() -> {
			assertSame(rest, busy.getIcon());
			assertSame(restNb, busyNb.getIcon());
			assertFalse(blinking.isEnabled());
		});
	}

	@Test
	void numberedEditorShowsLineNumbersBesideTheText() throws Exception {
		javax.swing.JEditorPane pane = new javax.swing.JEditorPane();
		pane.setEditorKit(new NumberedEditorKit());
		pane.setText("select *\nfrom numeri");
		pane.setSize(200, 60);
		int[] img = pixels(pane);
		int inked = 0;
		for (int y = 0; y < 60; y++) {
			for (int x = 0; x < 28; x++) {
				inked += img[y * 200 + x] != img[0] ? 1 : 0;
			}
		}
		assertTrue(inked > 10);
		assertTrue(pane.modelToView2D(0).getX() >= 30);
	}

	@Test
	void formattedFieldsGiveTypedValues() throws Exception {
		CmpTime time = new CmpTime();
		time.setText("14:30:15");
		time.commitEdit();
		assertEquals(java.sql.Time.valueOf("14:30:15"), time.getValue());

		java.util.Date date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-18 09:45");
		CmpTimestamp timestamp = new CmpTimestamp();
		timestamp.setText(new java.text.SimpleDateFormat("dd MMM yyyy HH:mm").format(date));
		timestamp.commitEdit();
		assertEquals(new java.sql.Timestamp(date.getTime()), timestamp.getValue());

		CmpDouble dbl = new CmpDouble();
		dbl.setText(java.text.NumberFormat.getNumberInstance().format(1234.5));
		dbl.commitEdit();
		assertEquals(1234.5, dbl.getValue());
		CmpFloat flt = new CmpFloat();
		flt.setText(java.text.NumberFormat.getNumberInstance().format(12.25));
		flt.commitEdit();
		assertEquals(12.25f, flt.getValue());
	}

	@Test
	void navigationButtonsShowOnlyTheirIcon() {
		for (javax.swing.AbstractButton b : new javax.swing.AbstractButton[]{new CmpAddButton(), new CmpImageButton(), new CmpInsertButton(),
				new CmpNewButton(), new CmpOpenButton(), new CmpOpenFileButton(), new CmpReloadButton(), new CmpRemoveButton(), new CmpRemoveDetailButton()}) {
			assertEquals(16, b.getIcon().getIconWidth(), b.getClass().getSimpleName());
			assertEquals("", b.getText());
			((selrobex.view.interfaces.SwingCommon) b).setEditable(false);
			assertFalse(b.isEnabled());
		}
	}
}
