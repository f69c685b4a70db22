package selrobex.view;

import static org.junit.jupiter.api.Assertions.*;

import java.io.Serializable;
import java.util.Arrays;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.LockModeType;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import selrobex.Windows;
import selrobex.model.PersistenceModel;
import selrobex.model.QueryParameter;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.annotation.BoundPanelModel;
import selrobex.view.annotation.EmbeddedComponent;
import selrobex.view.annotation.NotNull;
import selrobex.view.annotation.NotNullType;
import selrobex.view.annotation.PrimaryKey;
import selrobex.view.cmplib.CmpInteger;
import selrobex.view.cmplib.CmpString;

class PersistencePanelTest {

	@Entity(name = "Rivista")
	public static class Rivista implements Serializable {
		@Id
		private Integer codice;
		private String titolo;
		private int copie;
		private int numero;

		public Integer getCodice() {
			return codice;
		}

		public void setCodice(Integer codice) {
			this.codice = codice;
		}

		public String getTitolo() {
			return titolo;
		}

		public void setTitolo(String titolo) {
			this.titolo = titolo;
		}

		public int getNumero() {
			return numero;
		}

		public void setNumero(int numero) {
			this.numero = numero;
		}
	}

	public static class RivisteModel extends PersistenceModel<Rivista> {
		public RivisteModel() {
			super("selrobex-test");
		}
	}

	@BoundPanelModel(modelClass = RivisteModel.class)
	public static class RivistaView extends ViewPanel<Rivista, RivisteModel> {
		@BindingProperty(name = "codice")
		@PrimaryKey(autofill = true)
		CmpInteger txtCodice = new CmpInteger();
		@BindingProperty(name = "titolo")
		@NotNull(type = NotNullType.CRITICAL)
		CmpString txtTitolo = new CmpString();
		@EmbeddedComponent
		Scheda scheda = new Scheda();

		RivistaView() {
			add(txtCodice);
			add(txtTitolo);
			add(scheda);
			initBinding();
		}
	}

	public static class Scheda extends javax.swing.JPanel {
		@EmbeddedComponent
		Copie copie = new Copie();
	}

	public static class Copie extends javax.swing.JPanel {
		@BindingProperty(name = "copie")
		CmpString txtCopie = new CmpString();
	}

	private static void type(RivistaView view, Integer codice, String titolo) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			view.txtCodice.setValue(codice);
			view.txtTitolo.setValue(titolo);
		});
	}

	/** Waits for the view updates that the panel queues. */
	private static void settle() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void panelSavesFindsQueriesAndRemovesThroughJpa() throws Exception {
		RivistaView view = new RivistaView();
		RivisteModel model = view.model;
		type(view, 5, "Topolino");
		assertTrue(view.persistValue());
		assertEquals("Topolino", model.get(5).getTitolo());

		SwingUtilities.invokeAndWait(() -> view.txtTitolo.setValue("Paperino"));
		assertTrue(view.persistValue());
		assertEquals("Paperino", model.get(5).getTitolo());

		SwingUtilities.invokeAndWait(() -> view.scheda.copie.txtCopie.setValue("12"));
		assertTrue(view.persistValue());
		assertEquals(12, model.get(5).copie, "a field of a panel inside an embedded panel is bound");

		Rivista letta = model.get(5);
		letta.setNumero(3);
		model.merge(letta);
		SwingUtilities.invokeAndWait(view::clearView);
		SwingUtilities.invokeAndWait(() -> view.txtCodice.setValue(5));
		settle();
		assertEquals("Paperino", view.txtTitolo.getValue());
		assertTrue(view.isViewUpdated());
		SwingUtilities.invokeAndWait(() -> view.txtTitolo.setValue("Paperinik"));
		assertTrue(view.persistValue());
		assertEquals(3, model.get(5).getNumero(), "a field off the view keeps its value");

		assertEquals(1, model.select(Rivista.class, "select r from Rivista r where r.titolo like :t",
				Arrays.asList(new QueryParameter("t", "Pap%"))).size());
		assertNull(model.get(Rivista.class, "select r from Rivista r where r.codice = :c",
				Arrays.asList(new QueryParameter("c", 6))));

		SwingUtilities.invokeLater(view::removeValue);
		assertEquals("Procedo con la cancellazione?", Windows.answer(JOptionPane.YES_OPTION));
		assertNull(model.get(5));
		assertNull(view.txtCodice.getValue());
	}

	@Test
	void mergeAndLockRunInTheirOwnTransaction() {
		RivisteModel model = new RivisteModel();
		Rivista rivista = new Rivista();
		rivista.setCodice(7);
		rivista.setTitolo("Diabolik");
		model.persist(rivista);
		rivista.setTitolo("Eva Kant");
		model.merge(rivista);
		assertEquals("Eva Kant", model.lock(7, LockModeType.PESSIMISTIC_WRITE).getTitolo());
	}

	@Test
	void requiredFieldLeftEmptyOrRefusedByTheDatabaseIsNotSaved() throws Exception {
		RivistaView view = new RivistaView();
		type(view, 8, null);
		boolean[] saved = {true};
		SwingUtilities.invokeLater(() -> saved[0] = view.persistValue());
		assertTrue(((String) Windows.answer(JOptionPane.OK_OPTION)).startsWith("Campi obbligatori non riempiti: "));
		assertFalse(saved[0]);
		assertNull(view.model.get(8));

		type(view, 9, "Topolino");
		SwingUtilities.invokeAndWait(() -> view.scheda.copie.txtCopie.setValue("dodici"));
		saved[0] = true;
		SwingUtilities.invokeLater(() -> saved[0] = view.persistValue());
		assertEquals("Salvataggio fallito.", Windows.answer(JOptionPane.OK_OPTION));
		assertFalse(saved[0]);
		assertNull(view.model.get(9));

		SwingUtilities.invokeAndWait(() -> view.scheda.copie.txtCopie.setValue(null));
		type(view, 9, "Topolino".repeat(40));
		saved[0] = true;
		SwingUtilities.invokeLater(() -> saved[0] = view.persistValue());
		assertEquals("Salvataggio fallito.", Windows.answer(JOptionPane.OK_OPTION));
		assertFalse(saved[0]);
		assertNull(view.model.get(9));
	}
}
