package selrobex.wp;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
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

	@Test
	void fadeButtonRestartsTheFade() throws Exception {
		selrobex.wp.Test test = new selrobex.wp.Test();
		selrobex.view.cmplib.animated.CmpFadingLabel label = (selrobex.view.cmplib.animated.CmpFadingLabel) test.getContentPane().getComponent(0);
		assertEquals("Hello World", label.getText());
		java.lang.reflect.Field alpha = label.getClass().getDeclaredField("alpha");
		alpha.setAccessible(true);
		Thread.sleep(2000);
		assertTrue((Float) alpha.get(label) < 0.8f);
		JButton fade = (JButton) test.getContentPane().getComponent(1);
		SwingUtilities.invokeAndWait(fade::doClick);
		assertTrue((Float) alpha.get(label) > 0.9f);
		test.dispose();
	}

	@Test
	void faderFrmShowsTheNameOfTheLanguage() throws Exception {
		FaderFrm fader = new FaderFrm();
		java.lang.reflect.Field comment = FaderFrm.class.getDeclaredField("jLabel1");
		comment.setAccessible(true);
		java.util.List<String> languages = java.util.Arrays.asList("cinese (semplificato)", "giapponese", "arabo", "coreano",
				"ebraico", "hindi", "yiddish", "lettone", "bielorusso", "greco", "croato", "inglese", "francese", "olandese");
		for (int i = 0; i < 100 && !languages.contains(((JLabel) comment.get(fader)).getText()); i++) {
			Thread.sleep(50);
		}
		assertTrue(languages.contains(((JLabel) comment.get(fader)).getText()));
		fader.dispose();
	}

	@Test
	void comboTreeIndentsItsNodes() throws Exception {
		ComboTree.main(new String[0]);
		JFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && ((JFrame) f).getContentPane().getComponentCount() == 1
					&& ((JFrame) f).getContentPane().getComponent(0) instanceof javax.swing.JComboBox) {
				frame = (JFrame) f;
			}
		}
		javax.swing.JComboBox<?> combo = (javax.swing.JComboBox<?>) frame.getContentPane().getComponent(0);
		assertEquals(5, combo.getItemCount());
		Object[] shown = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			JLabel settimanali = (JLabel) ((javax.swing.ListCellRenderer<Object>) combo.getRenderer())
					.getListCellRendererComponent(new javax.swing.JList<Object>(), combo.getItemAt(2), 2, false, false);
			shown[0] = settimanali.getText();
			shown[1] = settimanali.getInsets().left;
		});
		assertEquals("settimanali", shown[0]);
		assertEquals(32, shown[1]);
		frame.dispose();
	}

	@Test
	void unicodeShowsItsText() throws Exception {
		Unicode.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof UnicodeJFrame && f.isShowing()) {
				assertEquals(350, f.getWidth());
				javax.swing.JTextArea text = (javax.swing.JTextArea) ((javax.swing.JScrollPane) ((JFrame) f).getContentPane().getComponent(0)).getViewport().getView();
				assertTrue(text.getText().contains("スタンド"));
				f.dispose();
				return;
			}
		}
		fail("no Unicode window");
	}

	@Test
	void jarSearchCollectsAndExtractsTheEntries() throws Exception {
		java.io.File folder = new java.io.File("target/jars/sub");
		folder.mkdirs();
		try (java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(new java.io.File(folder, "icone.jar")))) {
			for (String name : new String[]{"img/uno.png", "leggimi.txt"}) {
				jar.putNextEntry(new java.util.jar.JarEntry(name));
				jar.write(name.getBytes());
			}
		}
		java.util.Vector<String> result = new java.util.Vector<String>();
		selrobex.util.FileUtils.getFilesInsideAllJarsOfAFolder(result, new java.io.File("target/jars"), ".png", null, "target/jars-out");
		assertEquals(1, result.size());
		assertTrue(result.get(0).endsWith("icone.jar!img/uno.png"));
		assertEquals("img/uno.png", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("target/jars-out/img/uno.png"))));
	}
}
