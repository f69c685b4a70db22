/*
 * Writes tabular data to a single-sheet Excel workbook on a SwingWorker background thread, using
 * the JXL library. Data comes either from caller-supplied headers, per-column format codes and row
 * vectors, or from a snapshot of an AbstractCmpTableModel whose column renderers decide the codes.
 * doInBackground puts the bold header row at sheet row 0 and the data from row 1 on. It turns each
 * non-null value into a text, date, time or number cell by its column's code and reports progress
 * as it goes. The workbook is written and closed even when a cell fails.
 */
package selrobex.util;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.BigDecimalRenderer;
import selrobex.view.cmplib.util.tableRenderer.CurrencyRenderer;
import selrobex.view.cmplib.util.tableRenderer.DateRenderer;
import selrobex.view.cmplib.util.tableRenderer.DecimalRenderer;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.PercentRenderer;
import selrobex.view.cmplib.util.tableRenderer.TimeRenderer;
import selrobex.view.cmplib.util.tableRenderer.TimestampRenderer;
import selrobex.view.interfaces.CmpTableRendererInterface;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.SwingWorker;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateFormats;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * The Integer result is the sheet row index reached, which counts the header row plus the data
 * rows completed.
 */
public class ExcelExportTask extends SwingWorker<Integer, Void> {

   /**
    * Both fonts are shared by every cell format built in doInBackground: bold 10-point Tahoma for
    * headers, plain 8-point Tahoma for body cells.
    */
   private WritableFont fontHeader = new WritableFont(WritableFont.TAHOMA, 10, WritableFont.BOLD);
   private WritableFont fontBody = new WritableFont(WritableFont.TAHOMA, 8, WritableFont.NO_BOLD);

   private File xlsFile;
   private String sheetName;

   private String[] headers;
   /**
    * Parallel to headers: formats[c] holds one of the *_CELL codes and decides how column c is
    * written.
    */
   private int[] formats;
   /**
    * Each inner vector is one data row, indexed by column, and must hold at least headers.length
    * elements.
    */
   private Vector<Vector> data;

   /**
    * Format codes stored in formats. A code with no matching case in doInBackground leaves the
    * cell empty.
    */
   public static final int STRING_CELL = 0;
   public static final int DATE_CELL = 1;
   public static final int CURRENCY_CELL = 2;
   public static final int PERCENT_CELL = 3;
   public static final int BIG_DECIMAL_CELL = 4;
   public static final int INTEGER_CELL = 5;
   public static final int TIME_CELL = 6;

   public ExcelExportTask(String[] headers, int[] formats, Vector<Vector> data, File xlsFile, String sheetName) {
      this.headers = headers;
      this.formats = formats;
      this.data = data;
      this.xlsFile = xlsFile;
      this.sheetName = sheetName;
   }

   /**
    * Copies every value through getValueAt into new vectors, so the background thread reads its
    * own snapshot rather than the live model. Headers and codes come from the model's column
    * properties.
    */
   public ExcelExportTask(AbstractCmpTableModel<?> tableModel, File xlsFile, String sheetName) {
      data = new Vector<Vector>();
      for (int r = 0; r < tableModel.getData().size(); r++) {
         Vector row = new Vector();
         for (int c = 0; c < tableModel.getColumnCount(); c++) {
            row.add(tableModel.getValueAt(r, c));
         }
         data.add(row);
      }
      // The header and format arrays are sized from the column properties, not from
      // getColumnCount. doInBackground walks headers.length columns per row.
      int ccount = tableModel.getColumnProperties().size();
      formats = new int[ccount];
      headers = new String[ccount];
      for (int c = 0; c < ccount; c++) {
         headers[c] = tableModel.getColumnProperties().get(c).getHeaderColumnCaption();
         CmpTableRendererInterface renderer = tableModel.getColumnProperties().get(c).getCmpTableRendererInterface();
         // Renderer type picks the code. Date and timestamp share DATE_CELL, and both decimal
         // renderers map to BIG_DECIMAL_CELL. A null or unknown renderer fails every instanceof
         // test and falls back to STRING_CELL.
         if (renderer instanceof DateRenderer || renderer instanceof TimestampRenderer) {
            formats[c] = DATE_CELL;
         } else if (renderer instanceof PercentRenderer) {
            formats[c] = PERCENT_CELL;
         } else if (renderer instanceof CurrencyRenderer) {
            formats[c] = CURRENCY_CELL;
         } else if (renderer instanceof BigDecimalRenderer || renderer instanceof DecimalRenderer) {
            formats[c] = BIG_DECIMAL_CELL;
         } else if (renderer instanceof IntegerRenderer) {
            formats[c] = INTEGER_CELL;
         } else if (renderer instanceof TimeRenderer) {
            formats[c] = TIME_CELL;
         } else {
            formats[c] = STRING_CELL;
         }
      }
      this.xlsFile = xlsFile;
      this.sheetName = sheetName;
   }

   public File getXlsFile() {
      return xlsFile;
   }

   @Override
   protected Integer doInBackground() throws Exception {
      // Sheet row index for the next data row. Row 0 is taken by the headers.
      int r = 1;

      WritableCellFormat header = new WritableCellFormat(fontHeader);

      // Created before the try, so the finally block only runs on a workbook that exists. If
      // creation fails, the exception leaves directly.
      WritableWorkbook workbook = Workbook.createWorkbook(xlsFile);
      WritableSheet sheet = workbook.createSheet(sheetName, 0);


      try {

         // create headers
         for (int c = 0; c < headers.length; c++) {
            sheet.addCell(new Label(c, 0, headers[c], header));
         }

         // One format per kind is built once and reused for every cell of that kind.
         // PERCENT_INTEGER shows the stored value times 100, so 0.25 appears as 25%.
         WritableCellFormat dateCellFormat = new WritableCellFormat(fontBody, DateFormats.FORMAT1);
         WritableCellFormat currencyCellFormat = new WritableCellFormat(fontBody, new NumberFormat("#,###.00", NumberFormat.COMPLEX_FORMAT));
         WritableCellFormat timeCellFormat = new WritableCellFormat(fontBody, new DateFormat("hh:mm:ss"));
         WritableCellFormat percentCellFormat = new WritableCellFormat(fontBody, NumberFormats.PERCENT_INTEGER);
         WritableCellFormat bigDecimalCellFormat = new WritableCellFormat(fontBody, new NumberFormat("#.##"));
         WritableCellFormat integerCellFormat = new WritableCellFormat(fontBody, NumberFormats.THOUSANDS_INTEGER);

         // rows added into File
         for (int i = 0; i < data.size(); i++) {
            Vector row = data.elementAt(i);
            // Computed before the row is written, with r starting at 1. For 4 rows it reports 25,
            // 50, 75, then 100.
            setProgress(100 * r / data.size());

            for (int c = 0; c < headers.length; c++) {
               Object o = row.elementAt(c);

               // Null values are skipped, leaving the cell blank.
               if (o != null) {
                  switch (formats[c]) {
                     case STRING_CELL:
                        // Text comes from the value's toString through string concatenation.
                        sheet.addCell(new Label(c, r, "" + o, new WritableCellFormat(fontBody)));
                        break;
                     case DATE_CELL:
                        System.out.println((Date) o);
                        // DATE_CELL and TIME_CELL values must be java.util.Date instances.
                        // Otherwise the cast throws and the export stops.
                        DateTime dateTime = new DateTime(c, r, (Date) o, dateCellFormat);
                        sheet.addCell(dateTime);
                        break;
                     case TIME_CELL:
                        DateTime dateTime2 = new DateTime(c, r, (Date) o, timeCellFormat);
                        sheet.addCell(dateTime2);
                        break;
                     case INTEGER_CELL:
                        // Any Number subclass is accepted and written as a double, formatted with
                        // thousands separators and no decimals.
                        jxl.write.Number number1 = new jxl.write.Number(c, r, ((Number) o).doubleValue(), integerCellFormat);
                        sheet.addCell(number1);
                        break;
                     case BIG_DECIMAL_CELL:
                        jxl.write.Number number5 = new jxl.write.Number(c, r, ((Number) o).doubleValue(), bigDecimalCellFormat);
                        sheet.addCell(number5);
                        break;
                     case CURRENCY_CELL:
                        // CURRENCY_CELL and PERCENT_CELL values must be BigDecimal. Other Number
                        // types throw ClassCastException here.
                        jxl.write.Number number3 = new jxl.write.Number(c, r, ((BigDecimal) o).doubleValue(), currencyCellFormat);
                        sheet.addCell(number3);
                        break;
                     case PERCENT_CELL:
                        jxl.write.Number number4 = new jxl.write.Number(c, r, ((BigDecimal) o).doubleValue(), percentCellFormat);
                        sheet.addCell(number4);
                        break;
                  }
               }
            }
            // Cancellation is checked only after a whole row is written. r is then left at the
            // cancelled row's index instead of being advanced.
            if (isCancelled()) {
               break;
            } else {
               r++;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         throw e;
      } finally {
         // Runs on success, cancel and failure alike, so whatever rows were added are saved to
         // xlsFile.
         workbook.write();
         workbook.close();
      }
      // After a full run over 3 rows this returns 4: the header row plus three data rows.
      return r;
   }
}
