package selrobex;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows a component in a frame; answers the option pane that a modal call, started with invokeLater, is showing;
 * clicks and types as a user does; reads a private field and finds a component.
 */
public class Windows {

	/**
	 * Shows the component in a frame and waits until it is painted.
	 */
	public static JFrame show(Component c) throws Exception {
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new JFrame();
			frame[0].add(c);
			frame[0].setSize(600, 300);
			frame[0].setVisible(true);
		});
		for (int i = 0; i < 50 && !c.isShowing(); i++) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> ((JComponent) c).paintImmediately(0, 0, 600, 300));
		return frame[0];
	}

	/**
	 * Waits for a showing option pane.
	 */
	public static JOptionPane pane() throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
			Thread.sleep(100);
		}
		fail("no dialog");
		return null;
	}

	/**
	 * Waits for a showing option pane, gives it the answer, waits for the modal call to end and returns the message.
	 */
	public static Object answer(Object value) throws Exception {
		JOptionPane pane = pane();
		Window w = SwingUtilities.getWindowAncestor(pane);
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
		for (int j = 0; j < 50 && w.isShowing(); j++) {
			Thread.sleep(20);
		}
		Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> { });
		return pane.getMessage();
	}

	/**
	 * Clicks the point of the component with the mouse.
	 */
	public static void click(Component c, int x, int y) throws Exception {
		Point[] at = new Point[1];
		SwingUtilities.invokeAndWait(() -> at[0] = c.getLocationOnScreen());
		Robot robot = new Robot();
		robot.setAutoDelay(40);
		robot.mouseMove(at[0].x + x, at[0].y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * Types the text on the keyboard, then presses the keys together (a shortcut such as Ctrl+A, or one key).
	 */
	public static void type(String text, int... keys) throws Exception {
		Robot robot = new Robot();
		robot.setAutoDelay(40);
		for (char c : text.toCharArray()) {
			robot.keyPress(KeyEvent.getExtendedKeyCodeForChar(c));
			robot.keyRelease(KeyEvent.getExtendedKeyCodeForChar(c));
		}
		for (int key : keys) {
			robot.keyPress(key);
		}
		for (int i = keys.length - 1; i >= 0; i--) {
			robot.keyRelease(keys[i]);
		}
		SwingUtilities.invokeAndWait(() -> { });
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/**
	 * The first component of the type inside the container, or null.
	 */
	public static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			T found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
