/*
 * Runs one SQL query on AppHead's connection in the background and writes a fixed-width text table
 * into a text area. It keeps the column names, per-column ExcelExportTask format codes and row
 * values for later reads through the getters. doInBackground writes a header and a dash line, then
 * one padded line per row, firing fetchedRows with -1 before the first row and with the running
 * count after each row. Errors are printed and appended to the text area, and the returned string
 * is always empty.
 */
package velleto.model;

import selrobex.util.ExcelExportTask;
import selrobex.util.StringUtils;

import velleto.AppHead;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.SwingWorker;

public class SqlQueryTask extends SwingWorker<String, Void> {

    private String sql;
    private JTextArea txtResult;
    /**
     * headers, formats and data stay null until doInBackground has read the query's metadata.
     */
    private String[] headers;
    private int[] formats;
    private Vector<Vector> data;

    public SqlQueryTask(String sql, JTextArea txtResult) {
        this.sql = sql;
        this.txtResult = txtResult;
    }

    /**
     * True for the nine integer and decimal JDBC types, the same ones the format switch maps to
     * INTEGER_CELL or BIG_DECIMAL_CELL.
     */
    private static boolean isNumericColumn(int type) {
        ArrayList<Integer> numericTypes = new ArrayList<Integer>();

        numericTypes.add(Types.TINYINT);
        numericTypes.add(Types.SMALLINT);
        numericTypes.add(Types.INTEGER);
        numericTypes.add(Types.BIGINT);
        numericTypes.add(Types.FLOAT);
        numericTypes.add(Types.REAL);
        numericTypes.add(Types.DOUBLE);
        numericTypes.add(Types.NUMERIC);
        numericTypes.add(Types.DECIMAL);

        return numericTypes.contains(type);
    }

    @Override
    protected String doInBackground() throws Exception {
        String result = "";
        try {
            Statement s = AppHead.getConnection().createStatement();

            ResultSet rs = s.executeQuery(sql);
            ResultSetMetaData meta = rs.getMetaData();
            String r1 = "";
            String r2 = "";

            int colcount = meta.getColumnCount();
            int[] witdh = new int[colcount];
            int[] types = new int[colcount];
            headers = new String[colcount];
            formats = new int[colcount];
            data = new Vector<Vector>();

            for (int col = 1; col <= colcount; col++) {
                String name = meta.getColumnName(col);
                headers[col - 1] = name;
                int precision = meta.getPrecision(col);
                int scale = meta.getScale(col);

                int type = meta.getColumnType(col);

                types[col - 1] = type;


                // display format code for each column, by SQL type
                switch (type) {
                    // A type matched by no case keeps format 0, the int array's default.
                    case Types.TINYINT:
                    case Types.BIGINT:
                    case Types.INTEGER:
                    case Types.SMALLINT:
                        formats[col - 1] = ExcelExportTask.INTEGER_CELL;
                        break;
                    case Types.LONGVARCHAR:
                    case Types.CHAR:
                    case Types.VARCHAR:
                    case Types.BOOLEAN:
                        formats[col - 1] = ExcelExportTask.STRING_CELL;
                        break;
                    case Types.NUMERIC:
                    case Types.DECIMAL:
                    case Types.FLOAT:
                    case Types.REAL:
                    case Types.DOUBLE:
                        formats[col - 1] = ExcelExportTask.BIG_DECIMAL_CELL;
                        break;
                    case Types.DATE:
                    case Types.TIMESTAMP:
                        formats[col - 1] = ExcelExportTask.DATE_CELL;
                        break;
                    case Types.TIME:
                        formats[col - 1] = ExcelExportTask.TIME_CELL;
                        break;
                }

                // Width is the longer of the name and precision + scale; e.g. PREZZO as
                // DECIMAL(10,2) gives max(6, 12) = 12.
                int w = Math.max(name.length(), precision + scale);

                witdh[col - 1] = w;
                r1 += StringUtils.rcfill(name, w, " ") + " ";
                r2 += StringUtils.getCharSeq("-", w) + " ";

            }

            txtResult.append(r1 + "\n" + r2 + "\n\n");

            // -1 is fired after the header is written and before any row is read.
            firePropertyChange("fetchedRows", null, -1);

            int rows = 0;

            while (rs.next()) {
                Vector row = new Vector();

                for (int col = 1; col <= colcount; col++) {
                    Object o = rs.getObject(col);
                    // Numeric columns are filled with lcfill and the others with rcfill, to the
                    // column's width; "" + o turns a null value into the text null.
                    txtResult.append((isNumericColumn(types[col - 1])
                            ? StringUtils.lcfill("" + o, witdh[col - 1], " ")
                            : StringUtils.rcfill("" + o, witdh[col - 1], " ")) + " ");
                    row.addElement(o);
                }

                data.addElement(row);
                txtResult.append("\n");
                rows++;
                // Cancellation is checked after the row is printed and stored, so a cancelled run
                // keeps that row but skips its fetchedRows event.
                if (isCancelled()) {
                    txtResult.append("Estrazione interrotta dall'utente\n");
                    break;
                }

                firePropertyChange("fetchedRows", null, rows);
            }

            rs.close();
            s.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            txtResult.append(ex.getMessage());
        }

        return result;
    }

    /**
     * The arrays and the vector are returned as they are, so callers see and can modify the task's
     * own data.
     */
    public String[] getHeaders() {
        return headers;
    }

    public int[] getFormats() {
        return formats;
    }

    public Vector<Vector> getData() {
        return data;
    }
}
