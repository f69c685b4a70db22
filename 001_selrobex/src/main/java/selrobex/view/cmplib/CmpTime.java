/*
 * A centred formatted field for times of day whose value is returned as java.sql.Time. A
 * DefaultFormatterFactory supplies a time display format while unfocused and a time edit format
 * while focused, with a MEDIUM date-only format as the fallback. Gaining focus selects the whole
 * text.
 */
package selrobex.view.cmplib;

import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.cmplib.formatted.JFormattedBase;
import selrobex.view.cmplib.util.formatter.TimeDisplayDateFormat;
import selrobex.view.cmplib.util.formatter.TimeEditDateFormat;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Time;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.SwingUtilities;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

public class CmpTime extends JFormattedBase implements SwingCommon {

    @Override
    public Object getValue() {
        Object value = super.getValue();
        // Any Date value, subclasses included, becomes a Time holding the same millisecond
        // instant. null and non-Date values are returned unchanged.
        if (value != null && value instanceof Date) {
            return new Time((((Date) value).getTime()));
        }
        return value;
    }

    public CmpTime() {
        setPreferredSize(new Dimension(GuiStatics.TIME_FIELD_WIDTH, (int) getPreferredSize().getHeight()));
        setHorizontalAlignment(javax.swing.JTextField.CENTER);
        addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // Deferred with invokeLater, so the select-all runs only after the focus gain has
                // been handled, including any reformatting by the edit formatter.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        selectAll();
                    }
                });
            }

            @Override
            public void focusLost(FocusEvent e) {
            }
        });

        DateFormat displayFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

        DefaultFormatterFactory factory = new DefaultFormatterFactory(new DateFormatter(displayFormat),
                new DateFormatter(new TimeDisplayDateFormat()),
                new DateFormatter(new TimeEditDateFormat()));
        setFormatterFactory(factory);
    }
}
