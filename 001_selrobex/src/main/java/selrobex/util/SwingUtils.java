package selrobex.util;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class SwingUtils {

	/** The scroll pane that encloses the component, or null. */
	public static JScrollPane getRelativeScrollPane(Component c) {
		return (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, c);
	}
}
