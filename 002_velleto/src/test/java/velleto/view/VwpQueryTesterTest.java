package velleto.view;

import static org.junit.jupiter.api.Assertions.*;
import static selrobex.Windows.click;
import static velleto.Gui.*;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jxl.Sheet;
import jxl.Workbook;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpSQLSyntaxHighlightTextPane;
import selrobex.view.cmplib.CmpTree;
import velleto.SampleData;

class VwpQueryTesterTest {

	private static final Path INI = Paths.get("res/querytester.ini");
	private byte[] ini;
	private JFrame frame;
	private VwpQueryTester tester;
	private final List<Throwable> uncaught = new ArrayList<Throwable>();

	@BeforeEach
	void openTheTab() throws Exception {
		SampleData.load();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
		ini = Files.readAllBytes(INI);
		tester = open();
	}

	@AfterEach
	void close() throws Exception {
		Files.write(INI, ini);
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		SwingUtilities.invokeAndWait(() -> { });
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertEquals("[]", uncaught.toString());
	}

	/** Tools > Query tester: the tab FrmEvo opens. */
	private VwpQueryTester open() throws Exception {
		VwpQueryTester[] tab = new VwpQueryTester[1];
		SwingUtilities.invokeAndWait(() -> {
			tab[0] = new VwpQueryTester();
			if (frame == null || !frame.isDisplayable()) {
				frame = new JFrame();
				frame.setSize(800, 600);
			}
			frame.getContentPane().removeAll();
			frame.add(tab[0]);
			frame.setVisible(true);
			frame.validate();
		});
		return tab[0];
	}

	private static String grid(VwpQueryTester tester) throws Exception {
		return ((JTextArea) field(tester, "txtResult")).getText();
	}

	private static void type(VwpQueryTester tester, String sql) throws Exception {
		CmpSQLSyntaxHighlightTextPane txtQuery = field(tester, "txtQuery");
		SwingUtilities.invokeAndWait(() -> txtQuery.setValue(sql));
	}

	@Test
	void selectShowsItsGridAndRowCount() throws Exception {
		type(tester, "select titolo, fornito from numeri where periodic = '12' order by titolo");
		run(tester.search());
		String[] lines = grid(tester).split("\n");
		assertTrue(lines[0].startsWith("TITOLO "), lines[0]);
		assertTrue(lines[1].startsWith("------"), lines[1]);
		assertTrue(lines[3].startsWith("DIABOLIK "), lines[3]);
		assertTrue(lines[6].trim().endsWith(" 3"), lines[6]);
		assertEquals(4, tester.getRows());
	}

	@Test
	void wrongSqlShowsDerbysMessage() throws Exception {
		type(tester, "select * from nessuna");
		run(tester.search());
		assertTrue(grid(tester).contains("'NESSUNA' does not exist"), grid(tester));
		assertEquals(0, tester.getRows());
	}

	@Test
	void exportWritesTheResult() throws Exception {
		type(tester, "select titolo, count(*) as uscite, cast(sum(prz_copert) as double) as totale, max(dat_uscita) as ultima "
				+ "from numeri group by titolo order by titolo");
		run(tester.search());
		File xls = new File("target/query.xls");
		run(tester.export(xls));
		Workbook workbook = Workbook.getWorkbook(xls);
		Sheet sheet = workbook.getSheet("query");
		assertEquals(9, sheet.getRows());
		assertEquals("DIABOLIK", sheet.getCell(0, 3).getContents().trim());
		assertEquals("2", sheet.getCell(1, 3).getContents());
		assertEquals(7.0, ((jxl.NumberCell) sheet.getCell(2, 3)).getValue(), 0.001);
		assertEquals(9, tester.getRows() + 1);
		workbook.close();
	}

	@Test
	void columnPickedInTheTreeGoesToTheCaret() throws Exception {
		type(tester, "select  from numeri");
		CmpSQLSyntaxHighlightTextPane txtQuery = field(tester, "txtQuery");
		SwingUtilities.invokeAndWait(() -> txtQuery.setCaretPosition(7));
		CmpButton tabelle = field(tester, "btnTabelle");
		SwingUtilities.invokeAndWait(tabelle::doClick);
		CmpTree<?> tree = waitFor(CmpTree.class);
		selrobex.Windows.until("the table tree", () -> tree.getRowCount() > 2);
		Rectangle column = tree.getPathBounds(tree.getPathForRow(2));
		click(tree, column.x + column.width / 2, column.y + column.height / 2);
		assertEquals("select id_numero from numeri", txtQuery.getText());
	}

	@Test
	void querySavedAndReopenedNamesTheTab() throws Exception {
		File sql = new File("target/giacenza.sql");
		sql.delete();
		List<Object> titles = new ArrayList<Object>();
		tester.addPropertyChangeListener("queryTitle", e -> titles.add(e.getNewValue()));
		type(tester, "select titolo from numeri");
		CmpButton salva = field(tester, "btnSalva");
		SwingUtilities.invokeLater(salva::doClick);
		choose(new File("target/giacenza"));
		for (int i = 0; i < 50 && !sql.exists(); i++) {
			Thread.sleep(50);
		}
		assertEquals("select titolo from numeri", Files.readString(sql.toPath()));

		VwpQueryTester reopened = open();
		reopened.addPropertyChangeListener("queryTitle", e -> titles.add(e.getNewValue()));
		CmpButton apri = field(reopened, "btnApri");
		SwingUtilities.invokeLater(apri::doClick);
		choose(sql);
		CmpSQLSyntaxHighlightTextPane txtQuery = field(reopened, "txtQuery");
		selrobex.Windows.until("the query read", () -> "select titolo from numeri".equals(txtQuery.getText()));
		assertEquals("[giacenza.sql, giacenza.sql]", titles.toString());
	}
}
