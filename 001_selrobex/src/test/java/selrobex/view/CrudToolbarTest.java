package selrobex.view;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import selrobex.Windows;
import selrobex.manager.CrudManager;
import selrobex.model.AbstractModel;
import selrobex.util.LockingInfo;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.annotation.PrimaryKey;
import selrobex.view.cmplib.CmpCrudInterfaceToolBar;
import selrobex.view.cmplib.CmpInteger;
import selrobex.view.cmplib.CmpString;

class CrudToolbarTest {

	public static class Articolo extends AbstractModel {
		Integer codice;
		String descrizione;
	}

	/** Archive of the caller: records by code, and the user who holds each lock. */
	public static class ArticoliManager implements CrudManager<Articolo, Articolo> {
		static final Map<Integer, String> archivio = new HashMap<>();
		static final Map<Integer, String> bloccatiDa = new HashMap<>();
		private Integer corrente;

		public boolean save(Articolo a) {
			if (a.descrizione == null) {
				return false;
			}
			archivio.put(a.codice, a.descrizione);
			corrente = a.codice;
			return true;
		}

		public boolean remove(Articolo a) {
			return archivio.remove(a.codice) != null;
		}

		public Articolo find(Articolo key) {
			if (!archivio.containsKey(key.codice)) {
				return null;
			}
			Articolo a = new Articolo();
			a.codice = key.codice;
			a.descrizione = archivio.get(key.codice);
			corrente = a.codice;
			return a;
		}

		public boolean lock() {
			bloccatiDa.put(corrente, "io");
			return true;
		}

		public LockingInfo getLockingInfo(boolean lockedObj) {
			if (lockedObj && "io".equals(bloccatiDa.get(corrente))) {
				bloccatiDa.remove(corrente);
			}
			LockingInfo info = new LockingInfo();
			info.setLocked(bloccatiDa.containsKey(corrente));
			info.setUser(bloccatiDa.get(corrente));
			info.setLockTime(System.currentTimeMillis() - 60000);
			return info;
		}

		public Articolo fromEntityToModel(Articolo key) {
			return key;
		}

		public Articolo fromModelToEntity(Articolo key) {
			return key;
		}

		public Collection<Articolo> fromEntityToModel(Collection<Articolo> key) {
			return key;
		}

		public Articolo getNewInst() {
			return new Articolo();
		}

		public Collection<Articolo> getCompleteCollection() {
			return null;
		}

		public boolean saveCollection(Collection<Articolo> collT, Collection<Integer> collStatus) {
			return false;
		}

		public boolean removeCollection(Collection<Articolo> collT, Collection<Integer> collStatus) {
			return false;
		}
	}

	public static class ArticoloView extends AbstractViewPanel<Articolo, ArticoliManager> {
		@BindingProperty(name = "codice")
		@PrimaryKey(autofill = true)
		CmpInteger txtCodice = new CmpInteger();
		@BindingProperty(name = "descrizione")
		CmpString txtDescrizione = new CmpString();
		CmpCrudInterfaceToolBar toolBar = new CmpCrudInterfaceToolBar();

		ArticoloView() {
			add(txtCodice);
			add(txtDescrizione);
			add(toolBar);
		}
	}

	private JFrame frame;

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		ArticoliManager.archivio.clear();
		ArticoliManager.bloccatiDa.clear();
	}

	private ArticoloView show() throws Exception {
		ArticoloView view = new ArticoloView();
		frame = Windows.show(view);
		return view;
	}

	private static java.awt.Component lockIcon(ArticoloView view) {
		java.awt.Component lock = view.toolBar.getComponent(3);
		assertTrue(((javax.swing.JLabel) lock).getIcon().toString().endsWith("ppointLock.png"));
		return lock;
	}

	private static void type(CmpInteger field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			try {
				field.commitEdit();
			} catch (java.text.ParseException e) {
				fail(e);
			}
		});
	}

	@Test
	void toolbarSavesFindsUndoesAndRemoves() throws Exception {
		ArticoloView view = show();
		CmpCrudInterfaceToolBar bar = view.toolBar;
		assertEquals(0, view.getRecordStatus());
		assertFalse(bar.getBtnInitView().isEnabled(), "nothing to leave in insert mode");
		assertFalse(bar.getBtnSubmit().isEnabled());

		type(view.txtCodice, "7");
		SwingUtilities.invokeAndWait(() -> view.changeControllerProperty("descrizione", "Topolino"));
		assertTrue(bar.getBtnSubmit().isEnabled());
		SwingUtilities.invokeAndWait(() -> bar.getBtnSubmit().doClick());
		assertEquals("Topolino", ArticoliManager.archivio.get(7));
		assertEquals(1, view.getRecordStatus());
		assertTrue(bar.getBtnElimina().isEnabled());
		assertEquals("io", ArticoliManager.bloccatiDa.get(7));
		assertFalse(lockIcon(view).isVisible(), "locked by this user");

		SwingUtilities.invokeAndWait(() -> bar.getBtnInitView().doClick());
		assertNull(view.txtCodice.getValue());
		assertFalse(bar.getBtnInitView().isEnabled());
		assertFalse(ArticoliManager.bloccatiDa.containsKey(7), "the lock is released on a new record");

		type(view.txtCodice, "7");
		assertEquals("Topolino", view.txtDescrizione.getValue());
		SwingUtilities.invokeAndWait(() -> view.changeControllerProperty("descrizione", "Paperino"));
		SwingUtilities.invokeAndWait(() -> bar.getBtnUndo().doClick());
		assertEquals("Topolino", view.txtDescrizione.getValue());

		SwingUtilities.invokeLater(() -> bar.getBtnElimina().doClick());
		assertEquals("Eliminare il record?", Windows.answer(JOptionPane.YES_OPTION));
		assertFalse(ArticoliManager.archivio.containsKey(7));
		assertEquals(0, view.getRecordStatus());
	}

	@Test
	void refusedSaveKeepsTheEditsToSave() throws Exception {
		ArticoloView view = show();
		type(view.txtCodice, "8");
		SwingUtilities.invokeAndWait(() -> view.toolBar.getBtnSubmit().doClick());
		assertFalse(ArticoliManager.archivio.containsKey(8));
		assertTrue(view.isModelChanged());
		assertTrue(view.toolBar.getBtnSubmit().isEnabled());
	}

	@Test
	void recordLockedByAnotherUserIsNotRemoved() throws Exception {
		ArticoliManager.archivio.put(3, "Diabolik");
		ArticoliManager.bloccatiDa.put(3, "Bianchi");
		ArticoloView view = show();
		type(view.txtCodice, "3");
		assertEquals("Diabolik", view.txtDescrizione.getValue());
		assertTrue(lockIcon(view).isVisible());

		SwingUtilities.invokeLater(() -> view.toolBar.getBtnElimina().doClick());
		assertTrue(((String) Windows.answer(JOptionPane.OK_OPTION)).startsWith("Il record e' bloccato da Bianchi"));
		assertEquals("Diabolik", ArticoliManager.archivio.get(3));
	}
}
