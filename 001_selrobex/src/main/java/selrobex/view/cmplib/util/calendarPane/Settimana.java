/*
 * Holds one calendar row: a CalItem for the week cell, one per day in the fields lun to sab and
 * dom, and a flag telling whether the row may show selected styling. set and get map a column
 * index to a field, 0 for the week cell, 1 to 6 for lun to sab and 7 for dom, the same numbering
 * the renderer uses for table columns.
 */
package selrobex.view.cmplib.util.calendarPane;

import java.awt.Color;

/**
 * Settimana del calendario: numero della settimana e i CalItem dei giorni.
 */
public class Settimana {

    private final Color COLOR_GIORNO_FERIALE = Color.black;
    private final Color COLOR_GIORNO_FESTIVO = Color.red;

    private CalItem dom;
    private CalItem lun;
    private CalItem mar;
    private CalItem mer;
    private CalItem gio;
    private CalItem ven;
    private CalItem sab;
    private CalItem settimana;
    private boolean selectedAble;


    /**
     * Leaves selectedAble false, so the renderer never applies selected styling to this row.
     */
    public Settimana() {
    }

    public Settimana(boolean selectedAble) {
        this.selectedAble = selectedAble;
    }
    public boolean canBeSelected(){
        return selectedAble;
    }

    /**
     * Indexes outside 0 to 7 are silently ignored; for example set(8, item) stores nothing, and
     * get(8) returns null.
     */
    public void set(int position, CalItem calItem) {
        switch (position) {
        case 0: {
            settimana = calItem;
            break;
        }
        case 1: {
            lun = calItem;
            break;
        }
        case 2: {
            mar = calItem;
            break;
        }
        case 3: {
            mer = calItem;
            break;
        }
        case 4: {
            gio = calItem;
            break;
        }
        case 5: {
            ven = calItem;
            break;
        }
        case 6: {
            sab = calItem;
            break;
        }
        case 7: {
            dom = calItem;
            break;
        }
        default:{
            break;
        }
        }
    }

    public CalItem get(int column) {

        switch (column) {
        case 0: {
            return settimana;
        }
        case 1: {
            return lun;
        }
        case 2: {
            return mar;
        }
        case 3: {
            return mer;
        }
        case 4: {
            return gio;
        }
        case 5: {
            return ven;
        }
        case 6: {
            return sab;
        }
        case 7: {
            return dom;
        }

        default:{
            return null;
        }

        }
    }

    public CalItem getDom() {
        return dom;
    }

    public CalItem getLun() {
        return lun;
    }

    public CalItem getMar() {
        return mar;
    }

    public CalItem getMer() {
        return mer;
    }

    public CalItem getGio() {
        return gio;
    }

    public CalItem getVen() {
        return ven;
    }

    public CalItem getSab() {
        return sab;
    }

    public CalItem getSettimana() {
        return settimana;
    }

}
