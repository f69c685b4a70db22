package selrobex;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows a component in a frame; waits for a state read on the event thread, such as a focused window; answers the
 * option pane that a modal call, started with invokeLater, is showing; clicks and types as a user does, into a focused
 * window; reads a private field and finds a component.
 */
public class Windows {

	/**
	 * Shows the component in a frame and waits until the frame is focused and the component painted.
	 */
	public static JFrame show(Component c) throws Exception {
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new JFrame();
			frame[0].add(c);
			frame[0].setSize(600, 300);
			frame[0].setVisible(true);
		});
		focus(frame[0]);
		SwingUtilities.invokeAndWait(() -> ((JComponent) c).paintImmediately(0, 0, 600, 300));
		return frame[0];
	}

	/**
	 * Waits, ten seconds at most, until the condition, read on the event thread, holds.
	 */
	public static void until(String what, BooleanSupplier condition) throws Exception {
		boolean[] holds = new boolean[1];
		for (int i = 0; i < 200; i++) {
			SwingUtilities.invokeAndWait(() -> holds[0] = condition.getAsBoolean());
			if (holds[0]) {
				return;
			}
			Thread.sleep(50);
		}
		fail("waited in vain: " + what);
	}

	/**
	 * Waits until the window is showing and focused, bringing it to the front while it is not.
	 */
	public static void focus(Window w) throws Exception {
		until("focus on " + w.getName(), () -> {
			if (w.isShowing() && !w.isFocused()) {
				w.toFront();
				w.requestFocus();
			}
			return w.isShowing() && w.isFocused();
		});
	}

	/**
	 * Waits for a showing option pane that is not answered yet.
	 */
	public static JOptionPane pane() throws Exception {
		JOptionPane[] pane = new JOptionPane[1];
		until("an option pane", () -> {
			for (Window w : Window.getWindows()) {
				JOptionPane p = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class) : null;
				if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
					pane[0] = p;
				}
			}
			return pane[0] != null;
		});
		return pane[0];
	}

	/**
	 * Waits for a showing option pane, gives it the answer, waits for the modal call to end and returns the message.
	 */
	public static Object answer(Object value) throws Exception {
		JOptionPane pane = pane();
		Window w = SwingUtilities.getWindowAncestor(pane);
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
		until("the option pane closed", () -> !w.isShowing());
		SwingUtilities.invokeAndWait(() -> { });
		return pane.getMessage();
	}

	/** Key presses and button releases that reached a component: a Robot's input has arrived once it is counted. */
	private static int arrived;

	static {
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == MouseEvent.MOUSE_RELEASED || e.getID() == KeyEvent.KEY_PRESSED) {
				arrived++;
			}
		}, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
	}

	private static int arrived() throws Exception {
		int[] count = new int[1];
		SwingUtilities.invokeAndWait(() -> count[0] = arrived);
		return count[0];
	}

	/**
	 * Clicks the point of the component with the mouse, once its window is showing and focused, and waits until the
	 * click has reached the component and been handled.
	 */
	public static void click(Component c, int x, int y) throws Exception {
		focus(SwingUtilities.getWindowAncestor(c));
		Point[] at = new Point[1];
		SwingUtilities.invokeAndWait(() -> at[0] = c.getLocationOnScreen());
		int before = arrived();
		Robot robot = new Robot();
		robot.setAutoDelay(40);
		robot.mouseMove(at[0].x + x, at[0].y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		until("the click", () -> arrived > before);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * Types the text on the keyboard, then presses the keys together (a shortcut such as Ctrl+A, or one key), into the
	 * focused window, and waits until every key has reached the focused component and been handled.
	 */
	public static void type(String text, int... keys) throws Exception {
		until("a focused window", () -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow() != null);
		int before = arrived();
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
		until("the keys", () -> arrived >= before + text.length() + keys.length);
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
