package velleto.dbfreader;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import velleto.SampleData;

class TableTest {

	@Test
	void readsEveryTypeAndSkipsTheDeletedRecord() throws Exception {
		SampleData.load();
		Table numeri = new Table(new File(SampleData.FOLDER, "NUMERI.DBF").getPath());
		assertEquals(20, numeri.getFields().length);
		assertEquals("PRZ_NETTO", numeri.getFields()[11].fieldName);
		assertEquals('N', numeri.getFields()[11].dataType);
		assertEquals(9, numeri.getFields()[11].fieldLength);
		assertEquals(4, numeri.getFields()[11].decimalCount);
		assertEquals(10, numeri.getNumberOfRecords());

		assertEquals("TOPOLINO", numeri.getFieldString("titolo"));
		assertEquals("", numeri.getFieldString("SOT_TITOLO"));
		assertEquals(new BigDecimal("3.00"), numeri.getFieldNumeric("PRZ_COPERT"));
		assertEquals("2010-03-03", new SimpleDateFormat("yyyy-MM-dd").format(numeri.getFieldDate("DAT_USCITA")));
		assertNull(numeri.getFieldDate("DAT_ULTIMI"));
		assertEquals(Boolean.FALSE, numeri.getFieldBoolean("ESAURITO"));
		assertThrows(FieldNotFoundException.class, () -> numeri.getFieldString("ADDON"));
		assertThrows(FieldTypeException.class, () -> numeri.getFieldString("PRZ_COPERT"));

		StringBuilder titoli = new StringBuilder();
		int live = 0;
		do {
			live++;
			titoli.append(numeri.getFieldString("TITOLO")).append(';');
		} while (numeri.nextRecord());
		assertEquals(9, live);
		assertFalse(titoli.toString().contains("CANCELLATO"));

		numeri.goTop();
		assertEquals("TOPOLINO", numeri.getFieldString("TITOLO"));
		numeri.close();
		assertEquals(20, numeri.getFields().length);

		Table riforn = new Table(new File(SampleData.FOLDER, "RIFORN.DBF").getPath());
		assertEquals(Integer.valueOf(2), riforn.getFieldInt("QUANTITA"));
		assertEquals(Boolean.TRUE, riforn.getFieldBoolean("CONFERMATO"));
		riforn.nextRecord();
		assertNull(riforn.getFieldBoolean("CONFERMATO"));
		riforn.close();
	}

	@Test
	void aRecordWithAFieldThatCannotBeReadIsNotLoaded() throws Exception {
		SampleData.load();
		File dbf = new File("target/PROVA.DBF");
		stubs.SampleArchive.writeTable(dbf, new String[] {"ID N 4 0", "GIORNO D 8 0"}, new Object[][] {{1, "20100101"}, {2, "2010AB01"}}, -1);
		velleto.AppHead.getConnection().createStatement().execute("CREATE TABLE prova (id NUMERIC(4), giorno DATE)");
		new velleto.model.DBFLoaderTask(new javax.swing.JDialog(), false).loadTable(new Table(dbf.getPath()), "prova");
		assertEquals(1, SampleData.count("prova"));
	}

	@Test
	void refusesACorruptOrMissingFile() throws Exception {
		SampleData.load();
		byte[] whole = Files.readAllBytes(new File(SampleData.FOLDER, "NUMERI.DBF").toPath());
		File cut = new File("target/CUT.DBF");
		for (int length : new int[]{20, 200, whole.length - 30}) {
			Files.write(cut.toPath(), Arrays.copyOf(whole, length));
			assertThrows(TableCorruptException.class, () -> new Table(cut.getPath()), "length " + length);
		}
		assertThrows(java.io.IOException.class, () -> new Table(null));
	}
}
