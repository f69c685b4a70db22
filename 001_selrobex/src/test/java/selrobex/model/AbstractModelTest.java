package selrobex.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import selrobex.util.ReflectionEquals;

class AbstractModelTest {

	public static class Copia extends AbstractModel {
		@FieldForEquals
		@FieldForCompare
		Integer numero;
		@FieldForEquals
		Vector<Double> prezzi = new Vector<Double>();
		@FieldForEquals
		HashMap<String, Integer> rese = new HashMap<String, Integer>();
		@FieldForNull
		String testata;
		String nota;

		Copia(Integer numero, String testata, String nota, Double... prezzi) {
			this.numero = numero;
			this.testata = testata;
			this.nota = nota;
			this.prezzi.addAll(Arrays.asList(prezzi));
		}
	}

	@Test
	void equalsComparesOnlyItsFieldsAndNullAndOrderFollowTheirs() {
		Copia a = new Copia(3, "Topolino", "prima", 1.0, 1.0);
		assertEquals(a, new Copia(3, "Topolino", "seconda", 1.0, 1.0));
		assertNotEquals(a, new Copia(4, "Topolino", "prima", 1.0, 1.0));
		assertFalse(a.isNull());
		assertTrue(new Copia(3, null, "prima").isNull());
		assertTrue(a.compareTo(new Copia(5, "Diabolik", null)) < 0);
		assertEquals(0, a.compareTo(new Copia(null, "Diabolik", null)));
	}

	static class Insiemi {
		java.util.NavigableSet<String> titoli;
	}

	static class Liste {
		Vector<Integer> prime = new Vector<Integer>();
		Vector<Integer> seconde = new Vector<Integer>();
	}

	@Test
	void aModelReadBackFromItsBytesStillComparesAndChecksNull() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(new Copia(3, null, "prima", 1.0));
		Copia letta = (Copia) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertTrue(letta.isNull());
		assertEquals(new Copia(3, "Topolino", null, 1.0), letta);
		assertTrue(letta.compareTo(new Copia(5, null, null)) < 0);
	}

	@Test
	void equalElementsAndJdkFieldsAreStillCompared() throws Exception {
		Vector<Integer> uno = new Vector<Integer>(Arrays.asList(1));
		assertFalse(ReflectionEquals.equals(new Object[] { new Vector<Integer>(), new Vector<Integer>() },
				new Object[] { new Vector<Integer>(), uno }));
		assertFalse(ReflectionEquals.equals(new Vector<Object>(Arrays.asList(new Vector<Integer>(), new Vector<Integer>())),
				new Vector<Object>(Arrays.asList(new Vector<Integer>(), uno))));
		Liste liste = new Liste();
		liste.seconde.add(1);
		assertFalse(ReflectionEquals.equals(new Liste(), liste));
		assertTrue(selrobex.util.ReflectionUtils.isAncestorInterfaceOf(Insiemi.class.getDeclaredField("titoli"), java.util.Set.class),
				"an interface that extends the one asked for");
		assertNotEquals(new Copia(3, "Topolino", null, 1.0, 1.0), new Copia(3, "Topolino", null, 1.0, 2.0));
		Copia resa = new Copia(3, "Topolino", null);
		resa.rese.put("2026-12", 4);
		assertNotEquals(resa, new Copia(3, "Topolino", null));
	}
}
