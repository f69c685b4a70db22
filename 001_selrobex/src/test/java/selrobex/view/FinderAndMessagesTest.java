package selrobex.view;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import selrobex.Windows;
import selrobex.message.MessageManager;
import selrobex.message.MessageObj;
import selrobex.message.MessageType;
import selrobex.model.AbstractModel;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.cmplib.CmpInteger;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;
import selrobex.view.interfaces.CmpTableFiller;
import selrobex.view.interfaces.FindManager;

class FinderAndMessagesTest {

	public static class TbmTitoli extends AbstractCmpTableModel<String> {
		public Object getValueAt(int row, int column) {
			return getElementAtRow(row);
		}

		protected List<CmpTableColumnProperties> getCmpTableColumnProperies() {
			return Arrays.asList(new CmpTableColumnProperties(100, "titolo", new StringRenderer(2)));
		}
	}

	public static class Numero extends AbstractModel {
		Integer numero;
	}

	public static class Riepilogo extends EmbeddedPanel<Numero, Void> {
		boolean painted;

		@Override
		public void onViewFirstPaint() {
			painted = true;
		}
	}

	public static class NumeroView extends AbstractViewPanel<Numero, Void> {
		@BindingProperty(name = "numero")
		CmpInteger txtNumero = new CmpInteger();
		javax.swing.JTextField txtNote = new javax.swing.JTextField(10);
		Riepilogo riepilogo = new Riepilogo();
		FilterParameterManager filtro = new FilterParameterManager();

		NumeroView() {
			add(txtNumero);
			add(txtNote);
			add(riepilogo);
			add(filtro);
		}
	}

	private JFrame frame;

	@AfterEach
	void close() throws Exception {
		if (frame != null) {
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	@Test
	void finderHandsTheChosenRowToItsManager() throws Exception {
		frame = Windows.show(new javax.swing.JPanel());
		List<String> calls = new ArrayList<String>();
		TbmTitoli model = new TbmTitoli();
		FindManager manager = new FindManager() {
			public CmpTableFiller getCmpTableFiller() {
				return () -> Arrays.asList("Topolino", "Diabolik");
			}

			public void confirm() {
				calls.add("confirm " + model.getSelectedValue());
			}

			public void quit() {
				calls.add("quit");
			}
		};
		CmpFindFrame[] finder = new CmpFindFrame[1];
		SwingUtilities.invokeAndWait(() -> finder[0] = new CmpFindFrame(frame, "cerca", model, manager));
		Windows.until("the finder with its rows", () -> finder[0].isShowing() && model.getRowCount() == 2);
		JTable table = (JTable) ((javax.swing.JScrollPane) finder[0].getContentPane().getComponent(2)).getViewport().getView();
		javax.swing.JButton conferma = (javax.swing.JButton) finder[0].getContentPane().getComponent(0);
		assertEquals("conferma", conferma.getText());
		SwingUtilities.invokeAndWait(() -> {
			table.setRowSelectionInterval(1, 1);
			conferma.doClick();
		});
		assertEquals(Arrays.asList("confirm Diabolik"), calls);
		assertFalse(finder[0].isDisplayable());

		SwingUtilities.invokeAndWait(() -> finder[0] = new CmpFindFrame(frame, "cerca", model, manager));
		SwingUtilities.invokeAndWait(() -> ((javax.swing.JButton) finder[0].getContentPane().getComponent(1)).doClick());
		assertFalse(finder[0].isDisplayable());
		assertEquals(Arrays.asList("confirm Diabolik", "quit"), calls);
	}

	@Test
	void embeddedPanelAndFilterLabelFollowTheView() throws Exception {
		java.awt.KeyboardFocusManager focusManager = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager();
		int listeners = focusManager.getPropertyChangeListeners().length;
		NumeroView view = new NumeroView();
		frame = Windows.show(view);
		assertSame(view.getModel(), view.riepilogo.model);
		assertTrue(view.riepilogo.painted);
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> view.riepilogo.paint(image.getGraphics()));
		assertEquals(view.riepilogo.getBackground().getRGB(), image.getRGB(2, 2), "the panel clears its background");

		CmpLabel label = (CmpLabel) view.filtro.getComponent(0);
		SwingUtilities.invokeAndWait(() -> view.txtNote.requestFocusInWindow());
		Windows.until("no bound component in the label", () -> "*** NO FOCUS ***".equals(label.getText()));
		SwingUtilities.invokeAndWait(() -> {
			view.txtNumero.setValue(42);
			view.txtNumero.requestFocusInWindow();
		});
		Windows.until("the focused value in the label", () -> "42".equals(label.getText()));
		SwingUtilities.invokeAndWait(frame::dispose);
		assertEquals(listeners, focusManager.getPropertyChangeListeners().length, "a closed filter panel leaves the focus manager");
	}

	@Test
	void messagesShownTogetherAtTheWorstLevel() throws Exception {
		SwingUtilities.invokeLater(() -> MessageManager.getMessageManager(Arrays.asList(
				new MessageObj("Titolo mancante. ", MessageType.WARNING), new MessageObj("Archivio non trovato.", MessageType.ERROR))));
		JOptionPane pane = Windows.pane();
		assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
		assertEquals("Titolo mancante. Archivio non trovato.", Windows.answer(JOptionPane.OK_OPTION));
	}
}
