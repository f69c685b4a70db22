package velleto;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import selrobex.Windows;
import sun.misc.Unsafe;
import velleto.view.FrmEvo;

/** What the tests of velleto's windows share: reading private parts, answering dialogs, running workers. */
public class Gui {

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	public static void set(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	public static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	/** Runs the worker and waits for its end on the event thread: done() and the DONE state event. */
	public static void run(SwingWorker<?, ?> worker) throws Exception {
		boolean[] done = {false};
		worker.addPropertyChangeListener(e -> done[0] |= e.getNewValue() == SwingWorker.StateValue.DONE);
		worker.execute();
		worker.get();
		Windows.until("the worker's end", () -> done[0]);
	}

	/** Waits, on the event thread, for a showing dialog holding a component of the type, ten seconds at most. */
	public static <T> T waitFor(Class<T> type) throws Exception {
		List<T> found = new ArrayList<T>();
		Windows.until("a dialog with " + type.getSimpleName(), () -> {
			for (Window w : Window.getWindows()) {
				if (found.isEmpty() && w instanceof Dialog && w.isShowing()) {
					found.addAll(find((Container) w, type));
				}
			}
			return !found.isEmpty();
		});
		return found.get(0);
	}

	/** Answers the next file chooser with the file. */
	public static void choose(File file) throws Exception {
		JFileChooser chooser = waitFor(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Closes the next message box and returns its message. */
	public static String closeMessage() throws Exception {
		JOptionPane pane = waitFor(JOptionPane.class);
		String message = String.valueOf(pane.getMessage());
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane).dispose());
		return message;
	}

	/**
	 * The main window's status bar as FrmEvo.mngStatusValue uses it, for the panes that report to it.
	 * Its constructor is not run: the licence check there stays in force, and the tests begin behind it.
	 */
	public static FrmEvo statusBar() throws Exception {
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		FrmEvo frmEvo = (FrmEvo) ((Unsafe) theUnsafe.get(null)).allocateInstance(FrmEvo.class);
		set(frmEvo, "lblStatus", new selrobex.view.cmplib.CmpLabel());
		set(frmEvo, "btnExport", new selrobex.view.cmplib.CmpButton());
		set(frmEvo, "btnStampa", new selrobex.view.cmplib.CmpButton());
		return frmEvo;
	}
}
