package velleto.view;

import static org.junit.jupiter.api.Assertions.*;
import static velleto.Gui.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpString;
import velleto.AppHead;
import velleto.SampleData;
import velleto.security.LicenceManager;

/** The program's start, from behind the licence check. */
class ProgramStartTest {

	@Test
	void archiveFolderIsCheckedAndSaved() throws Exception {
		SampleData.load();
		Path ini = Paths.get("res/default.ini");
		byte[] saved = Files.readAllBytes(ini);
		String folder = AppHead.DBFFolder;
		File empty = new File("target/vuota");
		empty.mkdirs();
		try {
			SwingUtilities.invokeLater(() -> new DlgDBFPath(null, true));
			CmpString path = waitFor(CmpString.class);
			DlgDBFPath dialog = (DlgDBFPath) SwingUtilities.getWindowAncestor(path);
			CmpButton conferma = field(dialog, "btnConferma");
			SwingUtilities.invokeAndWait(() -> path.setValue(empty.getAbsolutePath()));
			SwingUtilities.invokeLater(conferma::doClick);
			assertTrue(closeMessage().contains("NUMERI.DBF"));
			assertTrue(dialog.isShowing());
			SwingUtilities.invokeAndWait(() -> path.setValue(SampleData.FOLDER.getAbsolutePath()));
			SwingUtilities.invokeAndWait(conferma::doClick);
			assertFalse(dialog.isDisplayable());
			Properties properties = new Properties();
			properties.load(Files.newInputStream(ini));
			assertEquals(SampleData.FOLDER.getAbsolutePath(), properties.getProperty("dbf_folder"));
			assertEquals(SampleData.FOLDER.getAbsolutePath(), AppHead.DBFFolder);
		} finally {
			Files.write(ini, saved);
			AppHead.DBFFolder = folder;
		}
	}

	@Test
	void loaderDialogReloadsCoreOrFullArchive() throws Exception {
		SampleData.load();
		boolean core = AppHead.onlyCoreDBFloaded;
		try {
			AppHead.clearMemoryTable("riforn");
			AppHead.clearMemoryTable("uscite");
			AppHead.onlyCoreDBFloaded = true;
			SwingUtilities.invokeAndWait(() -> new DlgDBFLoader(null, true, false));
			assertEquals(2, SampleData.count("riforn"));
			assertEquals(0, SampleData.count("uscite"));
			AppHead.onlyCoreDBFloaded = false;
			SwingUtilities.invokeAndWait(() -> new DlgDBFLoader(null, true, false));
			assertEquals(1, SampleData.count("uscite"));
		} finally {
			AppHead.onlyCoreDBFloaded = core;
		}
	}

	@Test
	void licenceRefusesWrongAndEmptyCodes() throws Exception {
		Path bytecode = Paths.get("bytecode.txt");
		byte[] saved = Files.exists(bytecode) ? Files.readAllBytes(bytecode) : null;
		try {
			LicenceManager manager = new LicenceManager();
			assertTrue(manager.getSerialNumber().matches("[0-9A-F]{4}-[0-9A-F]{4}"));
			assertEquals(manager.getSerialNumber(), new LicenceManager().getSerialNumber());
			Files.deleteIfExists(bytecode);
			assertNull(manager.readBytecode());
			Files.writeString(bytecode, "rndchar=Q\r\nbytecode=NONVALIDO\r\n");
			assertEquals("NONVALIDO", manager.readBytecode());
			assertFalse(manager.verify("NONVALIDO"));
			assertFalse(manager.verify(""));
			assertFalse(manager.verify(null));
			assertEquals("rndchar=Q\r\nbytecode=NONVALIDO\r\n", Files.readString(bytecode));
		} finally {
			Files.deleteIfExists(bytecode);
			if (saved != null) {
				Files.write(bytecode, saved);
			}
		}
	}

	@Test
	void aboutBoxShowsSerialAndCode() throws Exception {
		String serial = AppHead.serialNumber;
		String code = AppHead.bytecode;
		try {
			AppHead.serialNumber = "0000-TEST";
			AppHead.bytecode = "PROVA";
			SwingUtilities.invokeLater(() -> new AboutDlg(null, true));
			CmpLabel any = waitFor(CmpLabel.class);
			AboutDlg about = (AboutDlg) SwingUtilities.getWindowAncestor(any);
			assertEquals("0000-TEST", ((CmpLabel) field(about, "lblSerial")).getText());
			assertEquals("PROVA", ((CmpLabel) field(about, "lblActivationCode")).getText());
			assertFalse(((CmpLabel) field(about, "lblVersion")).getText().isEmpty());
			SwingUtilities.invokeAndWait(about::dispose);
		} finally {
			AppHead.serialNumber = serial;
			AppHead.bytecode = code;
		}
	}

	@Test
	void ricercaIncipitaleMenuChangesTheTitleMatch() throws Exception {
		SampleData.load();
		FrmEvo frmEvo = statusBar();
		JCheckBoxMenuItem menu = new JCheckBoxMenuItem();
		set(frmEvo, "chkMnuRicercaIncipitale", menu);
		Method handler = FrmEvo.class.getDeclaredMethod("chkMnuRicercaIncipitaleActionPerformed", ActionEvent.class);
		handler.setAccessible(true);
		boolean incipitale = AppHead.ricercaIncipitale;
		velleto.view.querypane.rese.ResaZeroAggregata pane = new velleto.view.querypane.rese.ResaZeroAggregata();
		JFrame frame = new JFrame();
		try {
			SwingUtilities.invokeAndWait(() -> {
				frame.add(pane);
				frame.setSize(800, 500);
				frame.setVisible(true);
			});
			for (int i = 0; i < 100 && pane.getModel().getQueryFilter() == null; i++) {
				Thread.sleep(50);
			}
			CmpString titolo = find(pane, CmpString.class).get(0);
			SwingUtilities.invokeAndWait(() -> titolo.setValue("ruot"));
			for (boolean selected : new boolean[]{true, false}) {
				SwingUtilities.invokeAndWait(() -> {
					menu.setSelected(selected);
					try {
						handler.invoke(frmEvo, new ActionEvent(menu, 0, ""));
					} catch (Exception e) {
						fail(e);
					}
				});
				run(pane.search());
				assertEquals(selected ? 0 : 1, pane.getRows());
			}
		} finally {
			AppHead.ricercaIncipitale = incipitale;
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}
}
