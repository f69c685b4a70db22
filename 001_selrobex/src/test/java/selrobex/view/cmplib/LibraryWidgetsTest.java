package selrobex.view.cmplib;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

import selrobex.Windows;
import selrobex.view.cmplib.formatted.JFormattedBase;

import selrobex.view.cmplib.animated.CmpBlinkingLabel;
import selrobex.view.cmplib.animated.CmpBusyLabel;
import selrobex.view.cmplib.animated.CmpBusyLabelNb;
import selrobex.view.cmplib.animated.CmpFadingLabel;
import selrobex.view.cmplib.animated.CmpSpinner;
import selrobex.view.cmplib.animated.CmpWheel;
import selrobex.view.cmplib.util.syntaxhighlight.NumberedEditorKit;
import selrobex.view.cmplib.animated.CmpWavesPane;

class LibraryWidgetsTest {

	private static int[] pixels(Component c) {
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		c.paint(img.createGraphics());
		return img.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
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
	void sqlPaneColoursItsKeywords() throws Exception {
		CmpSQLSyntaxHighlightTextPane pane = new CmpSQLSyntaxHighlightTextPane();
		pane.setText("select titolo from numeri where titolo is not null");
		pane.highlight();
		StyledDocument doc = pane.getStyledDocument();
		assertEquals(Color.blue, StyleConstants.getForeground(doc.getCharacterElement(0).getAttributes()));
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(40).getAttributes()));
		assertNotEquals(Color.blue, StyleConstants.getForeground(doc.getCharacterElement(8).getAttributes()));
		doc.insertString(7, "1, ", null);
		assertEquals(Color.blue, StyleConstants.getForeground(doc.getCharacterElement(0).getAttributes()));
		assertEquals(Color.magenta, StyleConstants.getForeground(doc.getCharacterElement(7).getAttributes()));
		doc.remove(7, 3);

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
		Thread.sleep(580);
		int[] frames = new int[2];
		SwingUtilities.invokeAndWait(() -> {
			frames[0] = busy.getIndex();
			frames[1] = busyNb.getIndex();
		});
		Thread.sleep(120);
		SwingUtilities.invokeAndWait(() -> {
			// the frame shown has moved on since the last look
			assertNotEquals(frames[0], busy.getIndex());
			assertNotEquals(frames[1], busyNb.getIndex());
			assertSame(busy.getIcons()[busy.getIndex()], busy.getIcon());
			assertSame(busyNb.getIcons()[busyNb.getIndex()], busyNb.getIcon());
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
	void animationThreadsEndWithTheirWindowAndStartAgainWithIt() throws Exception {
		CmpWheel wheel = new CmpWheel();
		CmpFadingLabel label = new CmpFadingLabel();
		JPanel panel = new JPanel();
		panel.add(wheel);
		panel.add(label);
		JFrame frame = Windows.show(panel);
		Thread turning = Windows.field(wheel, "th");
		Thread fading = Windows.field(label, "fader");
		assertTrue(turning.isDaemon() && fading.isDaemon());
		SwingUtilities.invokeAndWait(frame::dispose);
		Windows.until("the threads ended", () -> !turning.isAlive() && !fading.isAlive());
		SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
		assertTrue(((Thread) Windows.field(wheel, "th")).isAlive());
		assertTrue(((Thread) Windows.field(label, "fader")).isAlive());
		SwingUtilities.invokeAndWait(frame::dispose);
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
	void treeLookAndFeelFollowsItsBooleanProperties() {
		CmpTree<Object> tree = new CmpTree<Object>();
		int rows = tree.getRowCount();
		tree.setRootVisible(false);
		assertEquals(rows - 1, tree.getRowCount());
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

		CmpDecimal dec = new CmpDecimal();
		dec.setFractionDigits(3);
		dbl.setFractionDigits(3);
		flt.setFractionDigits(3);
		for (JFormattedBase field : new JFormattedBase[] { dec, dbl, flt }) {
			field.setValue(1.5);
			assertTrue(field.getText().endsWith("500"), field.getText());
		}
	}
}
