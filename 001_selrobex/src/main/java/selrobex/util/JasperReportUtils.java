/*
 * Loads JasperReports .jrprint files, then previews them in JasperViewer or prints them. The files
 * are picked by a file chooser or taken from every matching file in a folder. Several files are
 * combined by appending the pages of the second and later files to the first one's JasperPrint.
 * The five-argument print either lists the folder or falls through to the chooser overload. Both
 * end in the private print, which does the loading, merging, preview or printer prompt inside a
 * SwingWorker handed to CmpProgressMonitor. That worker reports its progress through "prg" and
 * "text" property-change events.
 */
package selrobex.util;

import selrobex.ArkhamHead;
import selrobex.util.customFileChooser.ExtensionFileFilter;
import selrobex.util.customFileChooser.GenericFileChooser;
import selrobex.view.cmplib.CmpProgressMonitor;

import java.awt.Component;
import java.awt.Dialog;
import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class JasperReportUtils {

   /**
    * The false argument keeps closing the viewer from exiting the application. APPLICATION_EXCLUDE
    * keeps the viewer usable while a modal dialog of the application is open.
    */
   public static void jrprintPreview(File file) throws JRException  {
      JasperPrint jasperPrint = (JasperPrint) JRLoader.loadObject(file);
      JasperViewer viewer = new JasperViewer(jasperPrint, false);
      viewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
      viewer.setVisible(true);
      
   }

   /**
    * A null folder starts the chooser in the current directory, and cancelling the dialog does
    * nothing. A load failure is printed and not passed to the caller.
    */
   public static void jrprintPreview(String folder, Component fileChooserOwner) {

      try {
         JFileChooser fileChooser = GenericFileChooser.getFileChooser(null, new String[]{"jrprint", "JRPRINT"});
         fileChooser.setCurrentDirectory(new File(folder != null ? folder : "."));
         fileChooser.setApproveButtonText(ArkhamHead.ARKHAM_RESBUNDLE.getString("FILE_OPEN"));
         fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
         int status = fileChooser.showOpenDialog(fileChooserOwner);

         if (status == JFileChooser.APPROVE_OPTION) {
            jrprintPreview(fileChooser.getSelectedFile());
         }
      } catch (JRException ex) {
         ex.printStackTrace();
      }
   }


   /**
    * Merge a list of jrprint files into 1
    * @param files Files to be merged
    * @return The created JasperPrint Object
    * @throws JRException
    */
   public static JasperPrint mergeJasperPrint(File[] files) throws JRException  {
      JasperPrint jasperPrint = null;
      // The first file's JasperPrint becomes the result, and later files add their pages in array
      // order. For example, A with 2 pages and B with 3 gives A's object holding 5 pages. An empty
      // array returns null.
      for (int i = 0; i < files.length; i++) {
         JasperPrint _jasperPrint = (JasperPrint) JRLoader.loadObject(files[i]);

         if (i == 0) {
            jasperPrint = _jasperPrint;
         } else {
            List<JRPrintPage> pages = _jasperPrint.getPages();
            for (JRPrintPage page : pages) {
               jasperPrint.addPage(page);
            }
         }
      }
      return jasperPrint;
   }

   /**
    * Shows a input dialog to choose the printer where the report will be printed
    * @param owner Who is issuing the print
    * @return The selected printer attribute set
    */
   private static PrintServiceAttributeSet getPrinter(Component owner) {
      PrintServiceAttributeSet printServiceAttributeSet = null;

      // Null flavor and attributes ask for every installed print service. Their names fill the
      // choice list, and the first name is preselected when any exist.
      PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);

      Object[] possibleValues = new Object[services.length];
      for (int i = 0; i < services.length; i++) {
         possibleValues[i] = services[i].getName();
      }

      Object selectedPrinter = javax.swing.JOptionPane.showInputDialog(
            owner,
            ArkhamHead.ARKHAM_RESBUNDLE.getString("PRINTER_SELECTION"),
            null,
            JOptionPane.INFORMATION_MESSAGE, null,
            possibleValues, possibleValues.length > 0 ? possibleValues[0] : null);

      // A cancelled dialog returns null. Otherwise the set holds only the printer name, which the
      // exporter uses to pick the matching service.
      if (selectedPrinter != null) {
         printServiceAttributeSet = new javax.print.attribute.HashPrintServiceAttributeSet();
         javax.print.attribute.standard.PrinterName printerName = new javax.print.attribute.standard.PrinterName((String) selectedPrinter, Locale.getDefault());
         printServiceAttributeSet.add(printerName);
      }

      return printServiceAttributeSet;
   }

   /**
    * Merges the given files in array order on the worker thread, then previews or prints the
    * single merged JasperPrint, with copies setting the Copies attribute.
    */
   private static void print(final Component owner, final File[] files, final boolean preview, final int copies) {

      SwingWorker swingWorker = new SwingWorker() {

         @Override
         protected Object doInBackground() throws Exception {


            JasperPrint jasperPrint = null;
            for (int i = 0; i < files.length; i++) {
               // Sent before each file loads, so 4 files report 0, 25, 50 and 75. The old value ""
               // never equals the new one, so every event fires.
               firePropertyChange("prg", "",  (100 * i)/files.length);
               firePropertyChange("text", "",  files[i].getName());
               JasperPrint _jasperPrint = (JasperPrint) JRLoader.loadObject(files[i]);
               if (i == 0) {
                  jasperPrint = _jasperPrint;
               } else {
                  List<JRPrintPage> pages = _jasperPrint.getPages();
                  for (JRPrintPage page : pages) {
                     jasperPrint.addPage(page);
                  }
               }
            }
            // -1 follows the last load, and the text switches to the preview or print message.
            firePropertyChange("prg", "",  -1);
            firePropertyChange("text", "", ArkhamHead.ARKHAM_RESBUNDLE.getString(preview ? "PREVIEW_IN_PROGRESS" : "PRINT_IN_PROGRESS"));


            if (preview) {

               JasperViewer viewer = new JasperViewer(jasperPrint, false);
               viewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
               viewer.setVisible(true);

            } else { // Printing

               PrintServiceAttributeSet printServiceAttributeSet = getPrinter(owner);

               // A null set means the printer dialog was cancelled, so nothing is exported.
               if (printServiceAttributeSet != null) {
                  // Always A4 landscape. The page and print dialogs are turned off because the
                  // printer was already chosen through getPrinter.
                  PrintRequestAttributeSet printRequestAttributeSet =
                        new HashPrintRequestAttributeSet();
                  printRequestAttributeSet.add(MediaSizeName.ISO_A4);
                  printRequestAttributeSet.add(new Copies(copies));
                  printRequestAttributeSet.add(OrientationRequested.LANDSCAPE);
                  JRPrintServiceExporter _exporter = new JRPrintServiceExporter();
                  _exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
                  _exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, printServiceAttributeSet);
                  _exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
                  _exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE);
                  _exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
                  _exporter.exportReport();
               }
            }
            return null;
         }
      };
      new CmpProgressMonitor(swingWorker);
   }

   public static void print(final Component owner, String folder, final boolean preview, final int copies, final boolean allJRPrintsInFolder) throws JRException {

      // The filter accepts names ending in "jrprint" in any case, so "a.JRPRINT" passes. Its File
      // argument is the folder, not the entry. File.listFiles gives no order guarantee, so the
      // merge order follows whatever the listing returns.
      if (allJRPrintsInFolder) {
         File aFolder = new File(folder);
         File[] files = aFolder.listFiles(new FilenameFilter() {

            public boolean accept(File f, String name) {
               boolean boo = (name.toLowerCase().endsWith("jrprint"));
               System.out.println("accept name = [" + name + "] boo = " + boo + " f.isFile() = " + f.isFile() + " ");
               return boo;
            }
         });
         print(owner, files, preview, copies  );
      } else {
         print(owner, folder, preview, copies  );
      }
   }

   /**
    * Multi-selection is on, and the jrprint filter is added next to the chooser's default filter.
    * The approve button reads PREVIEW or PRINT from the resource bundle. Printing runs only after
    * approval, merging in the order getSelectedFiles returns.
    */
   public static void print(final Component owner, String folder, final boolean preview, final int copies) throws JRException {

      JFileChooser fileChooser = new JFileChooser(new File(folder != null ? folder : "."));
      javax.swing.filechooser.FileFilter filter1 = new ExtensionFileFilter(null, new String[]{"jrprint", "JRPRINT"});
      fileChooser.addChoosableFileFilter(filter1);
      fileChooser.setApproveButtonText(ArkhamHead.ARKHAM_RESBUNDLE.getString(preview ? "PREVIEW" : "PRINT"));
      fileChooser.setMultiSelectionEnabled(true);
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      int status = fileChooser.showOpenDialog(owner);
      if (status == JFileChooser.APPROVE_OPTION) {
         if (fileChooser.getSelectedFiles() != null) {

            print(owner, fileChooser.getSelectedFiles(), preview, copies);
         }
      }
   }

   /**
    * Switches to the Nimbus look and feel first, then opens the chooser in a fixed folder in
    * preview mode with one copy.
    */
   public static void main(String[] args) {
      try {

         UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
         print (null, "/home/demo/DELETEME/5_10_2009/", true, 1);
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

}
