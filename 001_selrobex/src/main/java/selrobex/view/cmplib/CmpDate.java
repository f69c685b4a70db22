/*
 * Centred date field of fixed preferred width whose text is selected whole on focus. It swaps
 * formatters between idle, display and edit states through a factory and creates a ComboCalendar
 * tied to itself at construction.
 */
package selrobex.view.cmplib;

import selrobex.view.cmplib.util.GuiStatics;
import selrobex.util.StringUtils;
import selrobex.view.cmplib.formatted.JFormattedBase;
import selrobex.view.cmplib.util.ComboCalendar;
import selrobex.view.cmplib.util.formatter.DateDisplayFormat;
import selrobex.view.cmplib.util.formatter.DateEditFormat;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class CmpDate extends JFormattedBase implements SwingCommon {

    private ComboCalendar comboCalendar;

    /**
     * Returns the formatter's value as it is; a Date and any other value both come back unchanged.
     */
    @Override
    public Object getValue() {
        Object value = super.getValue();
        if (value != null && value instanceof Date) {
            return (Date) value;
        }

        return value;
    }

    /**
     * Mask formatter for dd/MM/yyyy text with underscore placeholders. Blank input or an
     * all-placeholder mask parses to null, and other text is read as day/month/year. If building
     * it throws, the trace is printed and null is returned.
     */
    private MaskFormatter getMaskFormatter() {
        try {
            MaskFormatter maskFormatter = new MaskFormatter("##/##/####") {
                @Override
                public Object stringToValue(String value) throws ParseException {
                    System.out.println("stringToValue [" + value + "]");
                    String s = StringUtils.getSafeString(value);
                    if (s.isEmpty() || s.equals("__/__/____"))
                        return null;
                    else
                        return new SimpleDateFormat("dd/MM/yyyy").parse(value);
                }
                @Override
                public String valueToString(Object value) throws ParseException {
                    System.out.println("valueToString [" + value + "]");
                    return (value != null) ? new SimpleDateFormat(GuiStatics.DATE_DISPLAY_FORMAT).format(value) : null;
                }
            };
            maskFormatter.setPlaceholderCharacter('_');
            return maskFormatter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public CmpDate() {
        super();
        // Keeps the current preferred height and replaces only the width with
        // GuiStatics.DATE_FIELD_WIDTH.
        this.setPreferredSize(new Dimension(GuiStatics.DATE_FIELD_WIDTH, (int) this.getPreferredSize().getHeight()));
        this.setHorizontalAlignment(JFormattedTextField.CENTER);
        this.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // Deferred through invokeLater so the selection runs after the focus change has
                // been handled.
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

        try {
            DateFormat displayFormat = DateFormat.getDateInstance(
                    DateFormat.MEDIUM, Locale.getDefault());
            // The default state uses the locale's MEDIUM date format, while display and edit use
            // DateDisplayFormat and DateEditFormat. If building them throws, the trace is printed
            // and the field keeps its earlier factory.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(
                    new DateFormatter(displayFormat),
                    new DateFormatter(new DateDisplayFormat()),
                    new DateFormatter(new DateEditFormat()));
            this.setFormatterFactory(factory);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created last, after the formatters are set, and handed this field; setComboCalendar can
        // replace it later.
        comboCalendar = new ComboCalendar(this);
    }

    public ComboCalendar getComboCalendar() {
        return comboCalendar;
    }

    public void setComboCalendar(ComboCalendar comboCalendar) {
        this.comboCalendar = comboCalendar;
    }
}
