package velleto.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import stubs.SampleArchive;
import velleto.AppHead;
import velleto.Main;
import velleto.SampleData;

class DataLayerTest {

	@Test
	void memoryTablesAnswerTheQueries() throws Exception {
		SampleData.load();
		AppHead.createMemoryTable();
		AppHead.loadMemoryTable();
		assertEquals(9, SampleData.count("numeri"));
		ModNumeri model = new ModNumeri();
		Vector<ModNumeri> rows = model.getGiacenzaTitoli(new QueryFilter());
		assertEquals(2, rows.size());
		assertEquals("FOCUS", rows.get(0).getTitolo().trim());
		assertTrue(rows.get(0).isContoDeposito());
		assertFalse(rows.get(1).isContoDeposito());
		assertEquals(0, new BigDecimal("10.00").compareTo(rows.get(1).getLordoInGiacenza()));
	}

	@Test
	void loaderTaskLoadsCoreOnlyOrEverything() throws Exception {
		SampleData.load();
		AppHead.clearMemoryTable("agenzie");
		AppHead.clearMemoryTable("riforn");
		boolean core = AppHead.onlyCoreDBFloaded;
		try {
			AppHead.onlyCoreDBFloaded = true;
			DBFLoaderTask task = new DBFLoaderTask(new JDialog(), false);
			task.execute();
			task.get();
			assertEquals(2, SampleData.count("riforn"));
			assertEquals(0, SampleData.count("agenzie"));

			AppHead.onlyCoreDBFloaded = false;
			task = new DBFLoaderTask(new JDialog(), false);
			task.execute();
			task.get();
			assertEquals(1, SampleData.count("agenzie"));
			assertEquals(1, SampleData.count("uscite"));
			assertEquals(9, SampleData.count("numeri"));
		} finally {
			AppHead.onlyCoreDBFloaded = core;
		}
	}

	@Test
	void mainPrintsTheSampleRows() throws Exception {
		File folder = new File("target/main-run");
		SampleArchive.write(new File(folder, "data"));
		Process main = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), Main.class.getName())
				.directory(folder).start();
		String printed = new String(main.getInputStream().readAllBytes());
		assertEquals(0, main.waitFor());
		assertTrue(printed.contains("ESAURITO\t\tL\t\t1\t\t0"), printed);
		assertTrue(printed.contains("numero campi 20"), printed);
		assertTrue(printed.endsWith("Gestiti 20\n10\n20\n"), printed);
	}
}
