package velleto.view.querypane;

import static org.junit.jupiter.api.Assertions.*;
import static velleto.Gui.*;

import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import jxl.Sheet;
import jxl.Workbook;
import selrobex.Windows;
import selrobex.view.AbstractViewPanel;
import selrobex.view.cmplib.CmpComboBox;
import selrobex.view.cmplib.CmpCurrency;
import selrobex.view.cmplib.CmpDate;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.CmpTable;
import velleto.AppHead;
import velleto.SampleData;
import velleto.model.ModNumeri;
import velleto.utils.QueryPane;

class QueryPanesTest {

	private JFrame frame;

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/** Shows the pane in a window, as the tab of FrmEvo does, and waits for its first paint. */
	private QueryPane show(AbstractViewPanel<ModNumeri, Void> pane) throws Exception {
		SampleData.load();
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			frame.add(pane);
			frame.setSize(900, 600);
			frame.setVisible(true);
		});
		for (int i = 0; i < 100 && pane.getBoundComponents().isEmpty(); i++) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> { });
		return (QueryPane) pane;
	}

	private static List<String> column(QueryPane pane, int column) {
		CmpTable table = find((Container) pane, CmpTable.class).get(0);
		List<String> values = new ArrayList<String>();
		for (int row = 0; row < table.getModelRowCount(); row++) {
			values.add(String.valueOf(table.getModel().getValueAt(row, column)).trim());
		}
		return values;
	}

	private static String shown(QueryPane pane, String property) throws Exception {
		java.lang.reflect.Field field = null;
		for (java.lang.reflect.Field f : pane.getClass().getDeclaredFields()) {
			selrobex.view.annotation.BindingProperty binding = f.getAnnotation(selrobex.view.annotation.BindingProperty.class);
			if (binding != null && binding.name().equals(property)) {
				field = f;
			}
		}
		field.setAccessible(true);
		Object control = field.get(pane);
		return control instanceof CmpLabel ? ((CmpLabel) control).getText()
				: ((BigDecimal) ((CmpCurrency) control).getValue()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	@ParameterizedTest
	@CsvSource({
			"rese.PercResa, 2, TOPOLINO;DIABOLIK;DIABOLIK;ARTE",
			"rese.PercResaAggregataTitoloAnno, 1, CORRIERE;DIABOLIK;FOCUS;QUATTRORUOTE;TOPOLINO",
			"rese.ResaZero, 2, DIABOLIK",
			"rese.ResaZeroAggregata, 0, ARTE;CORRIERE;DIABOLIK;FOCUS;GENTE;QUATTRORUOTE;TOPOLINO;ZZ SPECCHIO",
			"rese.ResaZeroConRifo, 2, DIABOLIK",
			"rese.ResaSuperioreAlRifo, 2, DIABOLIK",
			"rese.ResaRitardataria, 2, DIABOLIK;DIABOLIK;ARTE",
			"rese.ResaDaRichiamare, 2, QUATTRORUOTE",
			"arrivi.FalsiMensili, 1, DIABOLIK;FOCUS;QUATTRORUOTE",
	})
	void paneShowsTheRowsOfItsQuery(String paneClass, int titleColumn, String titles) throws Exception {
		QueryPane pane = show((AbstractViewPanel<ModNumeri, Void>) Class.forName("velleto.view.querypane." + paneClass)
				.getConstructor().newInstance());
		run(pane.search());
		assertEquals(String.join(";", column(pane, titleColumn)), titles);
		assertEquals(titles.split(";").length, pane.getRows());
		assertEquals(String.valueOf(pane.getRows()), shown(pane, "count"));
	}

	@Test
	void giacenzaTitoliShowsStockAndItsTotals() throws Exception {
		QueryPane pane = show(new velleto.view.VwpGiacenzaTitoli());
		run(pane.search());
		assertEquals("[FOCUS, QUATTRORUOTE]", column(pane, 1).toString());
		assertEquals("10.00", shown(pane, "lordo_addebitato"));
		assertEquals("8.00", shown(pane, "netto_addebitato"));
		assertEquals("14.70", shown(pane, "lordo_conto_dep"));
		assertEquals("11.70", shown(pane, "netto_conto_dep"));
	}

	@Test
	void contoDepositoNonRispettatoShowsWhatWasSupplied() throws Exception {
		QueryPane pane = show(new velleto.view.querypane.arrivi.ContoDepNonRispettato());
		run(pane.search());
		assertEquals("[ARTE]", column(pane, 1).toString());
		assertEquals("1", shown(pane, "count"));
		assertEquals("12.00", shown(pane, "lordo_addebitato"));
		assertEquals("9.00", shown(pane, "netto_addebitato"));
		assertEquals("12.00", column(pane, 15).get(0));
	}

	@Test
	void exportWritesTheRowsToAnExcelFile() throws Exception {
		QueryPane pane = show(new velleto.view.querypane.rese.PercResa());
		run(pane.search());
		File xls = new File("target/percresa.xls");
		run(pane.export(xls));
		Workbook workbook = Workbook.getWorkbook(xls);
		Sheet sheet = workbook.getSheet("percentuale resa");
		assertEquals(5, sheet.getRows());
		assertEquals("titolo", sheet.getCell(2, 0).getContents());
		assertEquals("ARTE", sheet.getCell(2, 4).getContents().trim());
		workbook.close();

		java.util.Vector<java.util.Vector> rows = new java.util.Vector<java.util.Vector>();
		rows.add(new java.util.Vector<Object>(java.util.Arrays.asList(1.5)));
		assertThrows(java.util.concurrent.ExecutionException.class, () -> run(new selrobex.util.ExcelExportTask(new String[] { "prezzo" },
				new int[] { selrobex.util.ExcelExportTask.CURRENCY_CELL }, rows, new File("target/errata.xls"), "errata")),
				"a row that cannot be written fails the export");
	}

	@Test
	void clickOnTheBlankLastHeaderSortsNothing() throws Exception {
		QueryPane pane = show(new velleto.view.querypane.rese.PercResa());
		run(pane.search());
		CmpTable table = find((Container) pane, CmpTable.class).get(0);
		JTableHeader header = table.getTableHeader();
		List<Throwable> uncaught = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
		try {
			Windows.until("the blank last column", () -> table.getColumnCount() > table.getModel().getColumnCount());
			Rectangle titolo = header.getHeaderRect(table.convertColumnIndexToView(2));
			Windows.click(header, titolo.x + titolo.width / 2, titolo.height / 2);
			List<String> shown = new ArrayList<String>();
			Runnable read = () -> {
				shown.clear();
				for (int row = 0; row < table.getRowCount(); row++) {
					shown.add(String.valueOf(table.getValueAt(row, table.convertColumnIndexToView(2))).trim());
				}
			};
			SwingUtilities.invokeAndWait(read);
			assertEquals("[ARTE, DIABOLIK, DIABOLIK, TOPOLINO]", shown.toString());

			Rectangle filler = header.getHeaderRect(table.getColumnCount() - 1);
			SwingUtilities.invokeAndWait(() -> table.scrollRectToVisible(new Rectangle(filler.x, 0, filler.width, 1)));
			Windows.click(header, filler.x + filler.width / 2, filler.height / 2);
			SwingUtilities.invokeAndWait(read);
			assertEquals("[ARTE, DIABOLIK, DIABOLIK, TOPOLINO]", shown.toString());
			assertEquals("[]", uncaught.toString());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}

	@Test
	void filtersNarrowTheQuery() throws Exception {
		QueryPane pane = show(new velleto.view.querypane.rese.PercResa());
		List<CmpDate> dates = find((Container) pane, CmpDate.class);
		CmpCurrency price = find((Container) pane, CmpCurrency.class).get(0);
		CmpComboBox operator = find((Container) pane, CmpComboBox.class).get(0);
		CmpString titolo = find((Container) pane, CmpString.class).get(0);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SwingUtilities.invokeAndWait(() -> {
			try {
				dates.get(0).setValue(day.parse("2010-02-01"));
				dates.get(1).setValue(day.parse("2010-12-31"));
			} catch (java.text.ParseException e) {
				fail(e);
			}
		});
		run(pane.search());
		assertEquals("[TOPOLINO, DIABOLIK]", column(pane, 2).toString());

		SwingUtilities.invokeAndWait(() -> {
			dates.get(0).setValue(null);
			dates.get(1).setValue(null);
			price.setValue(new BigDecimal("3.50"));
		});
		run(pane.search());
		assertEquals("[DIABOLIK, DIABOLIK]", column(pane, 2).toString());
		SwingUtilities.invokeAndWait(() -> operator.setSelectedItem(">"));
		run(pane.search());
		assertEquals("[ARTE]", column(pane, 2).toString());

		SwingUtilities.invokeAndWait(() -> {
			price.setValue(null);
			titolo.setValue("bol");
		});
		boolean incipitale = AppHead.ricercaIncipitale;
		try {
			AppHead.ricercaIncipitale = true;
			run(pane.search());
			assertEquals(0, pane.getRows());
			AppHead.ricercaIncipitale = false;
			run(pane.search());
			assertEquals("[DIABOLIK, DIABOLIK]", column(pane, 2).toString());
		} finally {
			AppHead.ricercaIncipitale = incipitale;
		}
	}
}
