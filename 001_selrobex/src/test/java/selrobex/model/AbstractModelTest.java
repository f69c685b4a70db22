package selrobex.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.junit.jupiter.api.Test;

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

	@Test
	void equalElementsAndJdkFieldsAreStillCompared() {
		assertNotEquals(new Copia(3, "Topolino", null, 1.0, 1.0), new Copia(3, "Topolino", null, 1.0, 2.0));
		Copia resa = new Copia(3, "Topolino", null);
		resa.rese.put("2026-12", 4);
		assertNotEquals(resa, new Copia(3, "Topolino", null));
	}
}
