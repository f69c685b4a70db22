package velleto.test;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class ProvaTest {

	@Test
	void windowHoldsTheSqlPane() throws Exception {
		Prova[] prova = new Prova[1];
		SwingUtilities.invokeAndWait(() -> {
			prova[0] = new Prova();
			prova[0].setVisible(true);
			prova[0].hight.setText("select * from numeri");
			prova[0].hight.highlight();
		});
		assertTrue(prova[0].hight.isShowing());
		assertEquals(Color.blue, StyleConstants.getForeground(prova[0].hight.getStyledDocument().getCharacterElement(0).getAttributes()));
		SwingUtilities.invokeAndWait(prova[0]::dispose);
	}
}
