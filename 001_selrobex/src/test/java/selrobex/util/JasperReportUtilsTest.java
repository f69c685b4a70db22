package selrobex.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.File;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Test;

class JasperReportUtilsTest {

	private static File jrprint(File folder, String name) throws Exception {
		String jrxml = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"" + name
				+ "\" pageWidth=\"200\" pageHeight=\"100\" columnWidth=\"200\" leftMargin=\"0\" rightMargin=\"0\""
				+ " topMargin=\"0\" bottomMargin=\"0\"><title><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\""
				+ " width=\"200\" height=\"20\"/><textFieldExpression><![CDATA[\"" + name + "\"]]></textFieldExpression>"
				+ "</textField></band></title></jasperReport>";
		JasperReport report = JasperCompileManager.compileReport(new ByteArrayInputStream(jrxml.getBytes("UTF-8")));
		File file = new File(folder, name + ".jrprint");
		JRSaver.saveObject(JasperFillManager.fillReport(report, null, new JREmptyDataSource()), file);
		return file;
	}

	@Test
	void mergesTwoPrintsAndPreviewsThem() throws Exception {
		File folder = new File("target/jrprint");
		folder.mkdirs();
		File[] files = {jrprint(folder, "primo"), jrprint(folder, "secondo")};

		JasperPrint merged = JasperReportUtils.mergeJasperPrint(files);
		assertEquals(2, merged.getPages().size());
		assertEquals("secondo", ((JRPrintText) merged.getPages().get(1).getElements().get(0)).getFullText());

		JasperReportUtils.print(null, folder.getPath(), true, 1, true);
		for (int i = 0; i < 100; i++) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof JasperViewer && f.isShowing()) {
					java.lang.reflect.Field shown = JasperViewer.class.getDeclaredField("viewer");
					shown.setAccessible(true);
					JRViewer viewer = (JRViewer) shown.get(f);
					java.lang.reflect.Field context = JRViewer.class.getDeclaredField("viewerContext");
					context.setAccessible(true);
					assertEquals(2, ((JRViewerController) context.get(viewer)).getPageCount());
					f.dispose();
					return;
				}
			}
			Thread.sleep(100);
		}
		fail("no preview");
	}

	@Test
	void printingAsksForAPrinterEvenWhenThereIsNone() throws Exception {
		File folder = new File("target/jrprint-stampa");
		folder.mkdirs();
		jrprint(folder, "stampa");
		JasperReportUtils.print(null, folder.getPath(), false, 1, true);
		assertEquals("Scegli la stampante", selrobex.Windows.answer(javax.swing.JOptionPane.CANCEL_OPTION));
	}
}
