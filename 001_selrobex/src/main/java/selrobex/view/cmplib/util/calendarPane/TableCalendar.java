/*
 * Calendar table built from a Vector of rows, header names and ColumnCalendar descriptors. The
 * constructor wraps the data Vector in a TableModelCalendar, allows single-cell selection with
 * 25-pixel rows and no grid, gives every column a ColumnStringRendererCalendar and takes each
 * column's preferred width from its descriptor's size. The refresh methods refill the same data
 * Vector the model was built with, not a new model, and then set the selection.
 */
package selrobex.view.cmplib.util.calendarPane;

import selrobex.wp.TableModelCalendar;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

/**
 * Tabella del calendario.
 */
public class TableCalendar
    extends JTable {

    private Vector data;
    private Vector header;
    private Vector columns;
    private TableModelCalendar ttm;
    private JTableHeader tableheader;

    public TableCalendar() {
    }

    public TableCalendar(Vector data,
                         Vector header,
                         Vector columns) {
        this.data = data;
        this.header = header;
        this.columns = columns;

        this.ttm = new TableModelCalendar(data);
        this.setModel(ttm);

        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.setShowGrid(false);
        this.setCellSelectionEnabled(true);
        this.setRowHeight(25);

        this.tableheader = this.getTableHeader();
        this.tableheader.setFont(new Font("Default", Font.BOLD, 11));
        this.tableheader.setPreferredSize(new Dimension(10, 25));

        // Columns are looked up by index, so the descriptor Vector must not hold more entries than
        // the model has columns.
        for (int i = 0; i < columns.size(); i++) {
            ColumnCalendar customcolumn = (ColumnCalendar) columns.
                                                  elementAt(i);

            ColumnStringRendererCalendar columnStringRenderer = new ColumnStringRendererCalendar();
            this.getColumnModel().getColumn(i).setCellRenderer(
                    columnStringRenderer);
        }

        for (int i = 0; i < columns.size(); i++) {
            ColumnCalendar customcolumn = (ColumnCalendar) columns.
                                                  elementAt(i);

            tableheader.getColumnModel().getColumn(i).setPreferredWidth(
                    customcolumn.getSize());
        }
    }

    public TableModelCalendar getTableModelCalendar(){
        return ttm;
    }

    public void refresh(Vector v) {
        // Clearing and refilling keeps the Vector object that was handed to the model in the
        // constructor.
        data.removeAllElements(); // elimino i vecchi dati
        for (int i = 0; i < v.size(); i++) { // aggiungo gli elementi di v
            data.addElement(v.elementAt(i));
        }

        // Each refresh of this form selects row 0.
        this.getSelectionModel().setSelectionInterval(0, 0);

    }
    public void refresh(Vector v,int row,int col) {
        data.removeAllElements(); // elimino i vecchi dati
        for (int i = 0; i < v.size(); i++) { // aggiungo gli elementi di v
            data.addElement(v.elementAt(i));
        }
        // The caller's row is shifted by one; for example refresh(v, 2, 3) selects table row 3,
        // column 3.
        setRowSelectionInterval(row + 1, row + 1);
        setColumnSelectionInterval(col, col);
    }
}
