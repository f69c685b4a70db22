package selrobex;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the option pane that a modal call, started with invokeLater, is showing, and waits for that call to end.
 */
public class Dialogs {

	/**
	 * Waits for a showing option pane, gives it the answer and returns its message.
	 */
	public static Object answer(Object value) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					SwingUtilities.invokeAndWait(() -> pane.setValue(value));
					for (int j = 0; j < 50 && w.isShowing(); j++) {
						Thread.sleep(20);
					}
					Thread.sleep(100);
					SwingUtilities.invokeAndWait(() -> { });
					return pane.getMessage();
				}
			}
			Thread.sleep(100);
		}
		fail("no dialog");
		return null;
	}
}
