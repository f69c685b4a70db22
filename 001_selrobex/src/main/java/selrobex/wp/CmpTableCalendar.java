/*
 * Shows one month as a Monday-first grid in a JTable. The first row holds two-letter weekday
 * names; each following row is one week, with the week number in column 0 and seven day cells
 * padded with the previous and next month's days. initCalendar rebuilds these rows from the
 * calendar field and loads them through refresh. Selecting a cell runs controlla, which moves back
 * or forward a month for padding cells, or records the chosen day and fires a "value" change that
 * controllerBinding forwards to a BindingController.
 */
package selrobex.wp;

import selrobex.controller.BindingController;
import selrobex.util.StringUtils;
import selrobex.view.cmplib.util.calendarPane.CalItem;
import selrobex.view.cmplib.util.calendarPane.ColumnCalendar;
import selrobex.view.cmplib.util.calendarPane.ColumnStringRendererCalendar;
import selrobex.view.cmplib.util.calendarPane.Settimana;
import selrobex.view.interfaces.BoundComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * <P>
 * A calendar component based on jtable
 * 
 */
public class CmpTableCalendar extends JPanel implements BoundComponent<Date> {

    /**
     * Weekday names Monday to Sunday; the first two letters of each label the header row.
     */
    private String[] ggset;
    private String[] mesi;
    /**
     * Rows of Settimana objects, the same Vector passed to the TableModelCalendar constructor.
     */
    private Vector data;
    private TableModelCalendar ttm;
    /**
     * Holds the month on display. initCalendar moves its day-of-month while building rows, so its
     * day is not the selected day.
     */
    private Calendar calendar;
    /**
     * Swing's table UI routes mouse and keyboard selection through changeSelection, so controlla
     * runs after each such change.
     */
    private JTable table = new JTable() {
        public void changeSelection(int rowIndex, int columnIndex, boolean
                toggle, boolean extend) {
            super.changeSelection(rowIndex, columnIndex, toggle, extend);
            controlla();
        }
    };

    public CmpTableCalendar() {
        super(new BorderLayout());
        add(table, BorderLayout.CENTER);
        setPreferredSize(new Dimension(200, 175));
        setBackground(table.getBackground());
        table.setBorder(BorderFactory.createEmptyBorder());
        // init generi
        this.data = new Vector();
        ggset = new String[]{
                "Lunedì",
                "Martedì",
                "Mercoledì",
                "Giovedì",
                "Venerdì",
                "Sabato",
                "Domenica"};
        mesi = new String[]{"Gennaio", "Febbraio", "Marzo", "Aprile", "Maggio", "Giugno", "Luglio", "Agosto", "Settembre", "Ottobre", "Novembre", "Dicembre"};
        //memorizzo lo stato attivo
        calendar = Calendar.getInstance();
        // headers
        Vector headers = new Vector();
        // Eight column descriptors: the week-number column plus one per weekday, matching the
        // eight cells of each row.
        Vector wColumns = new Vector();
        ColumnCalendar cc = new ColumnCalendar(0, 25, true);
        wColumns.addElement(cc);
        for (int i = 0; i < ggset.length; i++) {
            headers.addElement(ggset[i].substring(0, 1).toUpperCase()); //solo prima lettera
            ColumnCalendar ccx = new ColumnCalendar(0, 25, true);
            wColumns.addElement(ccx);
        }
        ttm = new TableModelCalendar(data);
        table.setModel(ttm);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setShowGrid(false);
        table.setCellSelectionEnabled(true);
        table.setRowHeight(25);
        // Assumes the table model exposes at least these eight columns; getColumn fails otherwise.
        for (int i = 0; i < wColumns.size(); i++) {
            ColumnStringRendererCalendar csr = new ColumnStringRendererCalendar();
            table.getColumnModel().getColumn(i).setCellRenderer(csr);
        }
        for (int i = 0; i < wColumns.size(); i++) {
            ColumnCalendar customcolumn = (ColumnCalendar) wColumns.elementAt(i);
            TableColumn tablecolumn = table.getTableHeader().getColumnModel().getColumn(i);
            tablecolumn.setPreferredWidth(customcolumn.getSize());
        }
        calendar = Calendar.getInstance();
        // With the header removed, the weekday names appear only in the first data row built by
        // initCalendar.
        table.setTableHeader(null);
        initCalendar();
    }

    private void incAnno(int m) {
        calendar.add(Calendar.YEAR, m);
        initCalendar();
    }

    /**
     * Calendar.add rolls the year across December and January and clamps the day to the new
     * month's length before the grid is rebuilt.
     */
    private void incMese(int m) {
        // mese +1 o -1
        calendar.add(Calendar.MONTH, m);
        initCalendar();
    }

    //no action
    private void noop() {
    }

    /**
     * Reads the Settimana of the selected row from column 0 of the model, then inspects the
     * CalItem at the selected column.
     */
    private void controlla() {
        int r = table.getSelectedRow();
        int c = table.getSelectedColumn();
        Settimana sett = (Settimana) (table.getModel().getValueAt(r, 0));
        // A padding cell switches the month; the rebuilt grid resets the selection to row 1,
        // column 0.
        if (sett.get(c).getStatus() == CalItem.PREV) {
            // giorno del mese precedente
            incMese(-1);
        } else if (sett.get(c).getStatus() == CalItem.NEXT) {
            // giorno del mese successivo
            incMese(1);
        } else {
            // se non è spazio vuoto ...
            if (sett.get(c).getStatus() != CalItem.DISABLED && StringUtils.isNumeric(sett.get(c).getValue())) {
                // The day comes from the cell text and is combined with the displayed month and
                // year. It is stored in static CalItem fields, so the selection is shared by every
                // CmpTableCalendar instance.
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(sett.get(c).getValue()));
                CalItem.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                CalItem.selectedMonth = calendar.get(Calendar.MONTH);
                CalItem.selectedYear = calendar.get(Calendar.YEAR);
                // The old value is null, so the event fires even when the same date is picked
                // again. PropertyChangeSupport suppresses only equal non-null pairs.
                this.firePropertyChange("value", null, calendar.getTime());
            }
            table.repaint();
        }
        System.out.println(sett.get(c));
    }

    private void initCalendar() {
        Calendar oggi = Calendar.getInstance();
        int aaaa = this.calendar.get(Calendar.YEAR);
        int mm = this.calendar.get(Calendar.MONTH);
        int ggmm[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // corregge ggmm per anni bisestili
        GregorianCalendar gc = new GregorianCalendar();
        // isLeapYear applies Gregorian rules to the displayed year; only February's entry changes.
        boolean bisesto = gc.isLeapYear(aaaa);
        ggmm[1] = bisesto ? 29 : 28;
        // mi sposto al primo giorno del mese
        Calendar GC = this.calendar;
        // Moves the calendar field itself, not a copy, to day 1 to read the weekday of the month's
        // first day.
        GC.set(Calendar.DAY_OF_MONTH, 1);
        int primogiornodelmese = GC.get(Calendar.DAY_OF_WEEK);
        // la settimana parte dal lunedi': domenica diventa 7
        if (primogiornodelmese == Calendar.SUNDAY) {
            primogiornodelmese = 7;
        } else {
            primogiornodelmese--;
        }
        // itero
        int ggcol = 0; // parto dal primo
        int ggrow = 0;
        int nsett = 0;
        Vector settimane = new Vector(); //contiene gli oggetti settimana
        boolean primasettimana = true;
        // prendo i giorni del mese scorso per visualizzarli
        int ggmmprec = 0, ggmmsucc = 1, startgg = 0;
        // January borrows December's length at index 11.
        if (mm > 0) {
            ggmmprec = ggmm[mm - 1];
        } else {
            ggmmprec = ggmm[11];
        }
        // First number shown in the leading padding cells. With a 30-day previous month and a
        // Wednesday start (3), startgg = 30 - 3 + 2 = 29, so Monday and Tuesday show 29 and 30.
        startgg = ggmmprec - primogiornodelmese + 2; //parte dalla prima cella
        // prima riga con le intestazioni dei giorni della settimana
        Settimana ggsettimana = new Settimana(true);
        String[] set = ggset;
        // Header row: an empty cell over the week-number column, then two-letter weekday names.
        // All are DISABLED, so controlla ignores them.
        String[] mese = new String[]{"",
                set[0].substring(0, 2),
                set[1].substring(0, 2),
                set[2].substring(0, 2),
                set[3].substring(0, 2),
                set[4].substring(0, 2),
                set[5].substring(0, 2),
                set[6].substring(0, 2)};
        for (int x = 0; x < mese.length; x++) {
            CalItem theCell = new CalItem(CalItem.DISABLED, mese[x]);
            ggsettimana.set(x, theCell);
        }
        settimane.addElement(ggsettimana);
        // Each pass builds one week row. g is the zero-based day index and is also advanced inside
        // the row, so the loop's own g++ only steps past the Sunday cell.
        for (int g = 0; g < ggmm[mm]; g++) {
            Settimana vv = new Settimana(true);
            // working is the calendar field itself, so setting its day moves the displayed
            // calendar too. After the loop its day is the first day of the last row.
            Calendar working = this.calendar; //questa calendar deve cambiare solo il gg
            working.set(Calendar.DAY_OF_MONTH, g + 1);
            // la settimana su cui mi trovo
            int nrosettimanadellanno = working.get(Calendar.WEEK_OF_YEAR);
            // Column 0 shows the week-of-year of the row's first current-month day, counted by the
            // calendar's locale rules.
            CalItem numns = new CalItem(CalItem.DISABLED, "" + nrosettimanadellanno);
            vv.set(0, numns);
            // bisogna iterare sulla singola settimana
            for (int q = 1; q <= 7; q++) {
                // eccomi nel riquadro
                if (primasettimana && q < primogiornodelmese) {
                    // vado nello status vecchio
                    CalItem vecchio = new CalItem(CalItem.PREV, "" + startgg);
                    vv.set(q, vecchio);
                    startgg++;
                    // utilizzare una variabile {g} per il giorno del mese
                } else {
                    // Trace for a 30-day month that starts on Wednesday. Row 1 has PREV cells in
                    // columns 1-2 and days 1-5 in columns 3-7, leaving g at 4; the loop's g++
                    // makes it 5, so row 2 starts at day 6.
                    if (g < ggmm[mm]) {
                        boolean ettoday = oggi.get(Calendar.YEAR) == aaaa && oggi.get(Calendar.MONTH) == mm && oggi.get(Calendar.DAY_OF_MONTH) == g + 1;
                        int tt = ettoday ? CalItem.TODAY : CalItem.CURR;
                        // settimane.size() is the row index this week will take once appended,
                        // since the header row is already element 0.
                        CalItem nuovo = new CalItem(tt, "" + (g + 1), (g + 1), working.get(Calendar.MONTH), working.get(Calendar.YEAR), settimane.size(), q);
                        vv.set(q, nuovo);
                        // l'ultimo giorno della settimana avanza col ciclo esterno
                        if (q < 7) {
                            g++;
                        }
                    } else {
                        // Once the month's days run out, the row is completed with NEXT cells
                        // numbered 1, 2, ...; the outer loop then ends because g has passed the
                        // month length.
                        CalItem prossimo = new CalItem(CalItem.NEXT, "" + ggmmsucc);
                        vv.set(q, prossimo);
                        ggmmsucc++;
                    }
                }
            }
            nsett++;
            primasettimana = false;
            settimane.addElement(vv);
        }
        refresh(settimane, ggrow, ggcol);
        requestFocus();
    }

    public void refresh(Vector v) {
        // data is cleared and refilled in place, keeping the Vector instance given to the
        // TableModelCalendar constructor.
        data.removeAllElements();
        // copy back onto data
        for (int i = 0; i < v.size(); i++) {
            Object c = v.elementAt(i);
            data.addElement(c);
        }
        ttm.tableDataChanged();
        // Selects only row 0 in the row selection model, after the model has been notified.
        table.getSelectionModel().setSelectionInterval(0, 0);
    }

    public void refresh(Vector v, int row, int col) {
        data.removeAllElements();
        // copy back onto data
        for (int i = 0; i < v.size(); i++) {
            Object c = v.elementAt(i);
            data.addElement(c);
        }
        // row + 1 skips the header row; initCalendar passes 0 and 0, selecting the week-number
        // cell of the first week. The selection models are set directly, not through
        // changeSelection, so controlla does not run.
        table.setRowSelectionInterval(row + 1, row + 1);
        table.setColumnSelectionInterval(col, col);
        ttm.tableDataChanged();
    }


    @Override
    public void setValue(Date value) {
        // A null date is ignored. A non-null one becomes both the displayed month and the stored
        // selection, without firing a "value" event.
        if (value != null) {
            this.calendar.setTime(value);
            CalItem.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            CalItem.selectedMonth = calendar.get(Calendar.MONTH);
            CalItem.selectedYear = calendar.get(Calendar.YEAR);
            initCalendar();
        }
    }

    @Override
    public Date getValue() {
        try {
            // A non-positive selectedDay counts as no selection.
            if (CalItem.selectedDay <= 0) {
                return null;
            }
            // una copia: il mese mostrato non cambia
            Calendar selected = (Calendar) this.calendar.clone();
            // Day, month and year come from the static selection, so the result can fall outside
            // the displayed month.
            selected.set(Calendar.DAY_OF_MONTH, CalItem.selectedDay);
            selected.set(Calendar.MONTH, CalItem.selectedMonth);
            selected.set(Calendar.YEAR, CalItem.selectedYear);
            return selected.getTime();
        } catch (Exception e) {
            // Any failure is printed and reported as null.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void controllerBinding(final BindingController controller, final String propertyName) {
        addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // This is a reference comparison. Events from controlla carry a null old value, so
                // each selected date is forwarded.
                if (e.getOldValue() != e.getNewValue()) {
                    controller.changeControllerProperty(propertyName, e.getNewValue());
                }
            }
        });
    }
}
