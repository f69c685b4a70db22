package velleto.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import stubs.SampleArchive;
import velleto.Main;

class DataLayerTest {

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
