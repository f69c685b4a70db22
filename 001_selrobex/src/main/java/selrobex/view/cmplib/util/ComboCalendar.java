package selrobex.view.cmplib.util;

import selrobex.view.cmplib.CmpDate;
import selrobex.wp.CmpTableCalendar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import javax.swing.JPopupMenu;

/**
 * Popup con il calendario di una CmpDate: il giorno scelto diventa il valore della CmpDate.
 */
public class ComboCalendar {

    private final CmpDate cmpDate;
    private JPopupMenu popup;
    private CmpTableCalendar calendar;

    public ComboCalendar(CmpDate cmpDate) {
        this.cmpDate = cmpDate;
    }

    public void showPopup() {
        if (popup == null) {
            calendar = new CmpTableCalendar();
            popup = new JPopupMenu();
            popup.add(calendar);
            calendar.addPropertyChangeListener("value", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    cmpDate.setValue(evt.getNewValue());
                    popup.setVisible(false);
                }
            });
        }
        calendar.setValue((Date) cmpDate.getValue());
        popup.show(cmpDate, 0, cmpDate.getHeight());
    }
}
