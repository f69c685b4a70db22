package velleto.view.querypane.arrivi;

import static org.junit.jupiter.api.Assertions.*;
import static selrobex.Windows.click;
import static selrobex.Windows.type;
import static velleto.Gui.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import selrobex.Windows;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpCurrency;
import selrobex.view.cmplib.CmpIconButton;
import selrobex.view.cmplib.CmpTabbedPane;
import selrobex.view.cmplib.CmpTable;
import velleto.AppHead;
import velleto.SampleData;
import velleto.schema.sovrasconti.Sovrasconti.SovrascontiRecord;

class SovrascontiTest {

	private static final Path INI = Paths.get("res/sovrasconti.ini");
	private byte[] ini;
	private JFrame frame;
	private CmpTabbedPane tabs;
	private final File xml = new File("target/sovrasconti-test.xml");

	@BeforeEach
	void useATestFile() throws Exception {
		SampleData.load();
		ini = Files.readAllBytes(INI);
		Files.write(xml.toPath(), "<Sovrasconti/>".getBytes());
		AppHead.setDefaultSovrascontiFile(xml);
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			tabs = new CmpTabbedPane();
			frame.add(tabs);
			frame.setSize(1000, 700);
			frame.setVisible(true);
		});
	}

	@AfterEach
	void restore() throws Exception {
		Files.write(INI, ini);
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/** Opens the pane as FrmEvo's Arrivi > Sovrasconti menu does, and waits until it has read its file or left. */
	private Sovrasconti open() throws Exception {
		Sovrasconti[] pane = new Sovrasconti[1];
		boolean[] read = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			pane[0] = new Sovrasconti();
			try {
				((CmpTable) field(pane[0], "tableSovrasconti")).addPropertyChangeListener("value", e -> read[0] = true);
			} catch (Exception e) {
				fail(e);
			}
			pane[0].setAddItemButton(new CmpButton());
			pane[0].setRemoveItemButton(new CmpButton());
			int tabndx = tabs.addClosingTab("Sovrasconti", pane[0]);
			pane[0].setParentTabbedPane(tabs, "Sovrasconti", tabndx);
		});
		pane[0].setFrmEvo(statusBar());
		Windows.until("the sovrasconti file read", () -> read[0] || pane[0].getParent() == null);
		SwingUtilities.invokeAndWait(() -> { });
		return pane[0];
	}

	/** The titles list, once its search at opening has filled it. */
	private static CmpTable titles(Sovrasconti pane) throws Exception {
		CmpTable titoli = field(pane, "tableTitoli");
		Windows.until("the titles", () -> titoli.getModelRowCount() > 0);
		return titoli;
	}

	private static Vector<SovrascontiRecord> list(Sovrasconti pane) throws Exception {
		return (Vector<SovrascontiRecord>) ((CmpTable) field(pane, "tableSovrasconti")).getValue();
	}

	private static int saved(File file) throws Exception {
		return ((velleto.schema.sovrasconti.Sovrasconti) JAXBContext.newInstance("velleto.schema.sovrasconti")
				.createUnmarshaller().unmarshal(file)).getSovrascontiRecord().size();
	}

	@Test
	void addEditSaveRemoveAndReopen() throws Exception {
		for (int opening = 1; opening < 10; opening++) {
			assertEquals(8, titles(open()).getModelRowCount(), "opening " + opening);
		}
		Sovrasconti pane = open();
		CmpTable titoli = titles(pane);
		assertEquals(8, titoli.getModelRowCount());
		CmpTable lista = field(pane, "tableSovrasconti");
		for (int row : new int[]{2, 7}) {
			SwingUtilities.invokeAndWait(() -> {
				titoli.changeSelection(row, 0, false, false);
				pane.addItem();
			});
		}
		assertEquals("[DIABOLIK, TOPOLINO]", list(pane).stream().map(r -> r.getTitolo().trim()).toList().toString());

		Rectangle percentuale = lista.getCellRect(0, 6, true);
		click(lista, percentuale.x + percentuale.width / 2, percentuale.y + percentuale.height / 2);
		type("10", KeyEvent.VK_ENTER);
		assertFalse(lista.isEditing());

		SovrascontiRecord diabolik = list(pane).get(0);
		assertEquals(0, new BigDecimal("0.26").compareTo(diabolik.getSovrasconto()));
		assertEquals(0, new BigDecimal("2.54").compareTo(diabolik.getPrzNettoCorretto()));
		assertEquals(0, new BigDecimal("0.26").compareTo(diabolik.getDeltaNetto()));
		assertEquals(0, new BigDecimal("0.392").compareTo((BigDecimal) ((CmpCurrency) field(pane, "cmpCurrency1")).getValue()));
		assertEquals(2, saved(xml));
		assertTrue(Files.readString(xml.toPath()).contains("<SovrascontoPercentuale>10</SovrascontoPercentuale>"));

		Sovrasconti reopened = open();
		assertEquals(2, list(reopened).size());
		assertEquals(0, new BigDecimal("10").compareTo(list(reopened).get(0).getSovrascontoPercentuale()));

		SwingUtilities.invokeAndWait(() -> {
			lista.changeSelection(1, 0, false, false);
			pane.removeItem();
		});
		assertEquals(1, list(pane).size());
		assertEquals(1, saved(xml));
	}

	@Test
	void anotherFileIsOpenedAndABrokenOneRefused() throws Exception {
		File other = new File("target/sovrasconti-altro.xml");
		Files.writeString(other.toPath(), "<Sovrasconti><SovrascontiRecord><IdTitolo>10</IdTitolo><Titolo>TOPOLINO</Titolo>"
				+ "<NumCopert>3001</NumCopert><Fornitodl>10</Fornitodl><Resopv>4</Resopv><PrzCess>2.2</PrzCess><ScontoRiv>20</ScontoRiv>"
				+ "<SovrascontoPercentuale>6</SovrascontoPercentuale><Sovrasconto>0.132</Sovrasconto><PrzNetto>2.4</PrzNetto>"
				+ "<PrzNettoCorretto>2.268</PrzNettoCorretto><DeltaNetto>0.132</DeltaNetto></SovrascontiRecord></Sovrasconti>");
		File broken = new File("target/sovrasconti-rotto.xml");
		Files.writeString(broken.toPath(), "<Sovrasconti><SovrascontiRecord><Titolo>X</Titolo></SovrascontiRecord></Sovrasconti>");

		Sovrasconti pane = open();
		CmpIconButton folder = field(pane, "btnOpenXmlSovrasconti");
		SwingUtilities.invokeLater(folder::doClick);
		choose(other);
		CmpTable lista = field(pane, "tableSovrasconti");
		Windows.until("the other file read", () -> lista.getValue() != null && ((Vector<?>) lista.getValue()).size() == 1);
		assertEquals("[TOPOLINO]", list(pane).stream().map(SovrascontiRecord::getTitolo).toList().toString());
		assertEquals(other.getAbsolutePath(), pane.getSovrascontiXMLPath());
		assertFalse(new velleto.utils.XmlValidator("velleto.schema.sovrasconti", "./xsd/nessuno.xsd").validate(other.getAbsolutePath()),
				"without its schema no file is valid");

		SwingUtilities.invokeLater(folder::doClick);
		choose(broken);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(other.getAbsolutePath(), pane.getSovrascontiXMLPath());

		AppHead.setDefaultSovrascontiFile(broken);
		new Thread(() -> {
			try {
				open();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
		assertTrue(closeMessage().contains("non è valido"));
		Windows.until("the pane of the broken file gone", () -> tabs.getTabCount() == 1);
		assertTrue(Files.readString(broken.toPath()).contains("<Titolo>X</Titolo>"));
	}
}
