package selrobex.wp;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DemoProgramsTest {

	@Test
	void allFontDemoListsEveryFont() {
		AllFontDemo demo = new AllFontDemo();
		assertTrue(demo.getTitle().matches("All Fonts Demo \\[Total Fonts : [1-9][0-9]*\\]"));
		demo.dispose();
	}

	@Test
	void numberCellEditorShowsTwoDecimals() throws Exception {
		NumberCellEditor n = new NumberCellEditor();
		SwingUtilities.invokeAndWait(n::createComp);
		assertTrue(n.frame.isShowing());
		assertEquals(n.numberFormat.format(0), n.text.getText());
		n.frame.dispose();
	}

	@Test
	void pulsingColorChangesItsLabel() throws Exception {
		PulsingColor.main(new String[0]);
		JFrame[] frame = new JFrame[1];
		for (int i = 0; i < 50 && frame[0] == null; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				for (Frame f : Frame.getFrames()) {
					if (f.isShowing() && "Sine Wave Blink".equals(f.getTitle())) {
						frame[0] = (JFrame) f;
					}
				}
			});
		}
		assertNotNull(frame[0]);
		JLabel label = (JLabel) ((JPanel) frame[0].getContentPane().getComponent(0)).getComponent(0);
		Color first = label.getForeground();
		Thread.sleep(300);
		assertNotEquals(first, label.getForeground());
		frame[0].dispose();
	}

	@Test
	void shapeRxBlinksItsText() throws Exception {
		ShapeRx x = new ShapeRx();
		x.setSize(600, 600);
		x.paint(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB).createGraphics());
		assertTrue(x.blinker.blinking);
		Thread.sleep(1500);
		assertFalse(x.showText);
		x.blinker.blinking = false;
	}
}
