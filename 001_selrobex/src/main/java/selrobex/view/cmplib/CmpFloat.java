/*
 * Right-aligned numeric field that selects its text on focus. It formats with the locale number
 * format at fixed fraction digits with grouping, and getValue hands back a Float, which holds less
 * precision than a double.
 */
package selrobex.view.cmplib;

import selrobex.view.cmplib.formatted.JFormattedBase;
import selrobex.view.interfaces.SwingCommon;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class CmpFloat extends JFormattedBase implements SwingCommon {

    /**
     * Sets the fraction digits the constructor builds into the format; setFractionDigits changes
     * it later.
     */
    private int fractionDigits = 2;
    
    public CmpFloat() {
        super();
        this.setHorizontalAlignment(JFormattedTextField.RIGHT);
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
        // The cast assumes a DecimalFormat for the locale. Minimum and maximum fraction digits are
        // equal, so a value always shows exactly that many decimals.
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance();
        numberFormat.setDecimalSeparatorAlwaysShown(true);
        numberFormat.setMinimumFractionDigits(fractionDigits);
        numberFormat.setMaximumFractionDigits(fractionDigits);
        numberFormat.setGroupingUsed(true);
        numberFormat.setGroupingSize(3);

        NumberFormatter numFormatter = new NumberFormatter(numberFormat);
        this.setFormatterFactory(new DefaultFormatterFactory(numFormatter));
    }

    @Override
    public Object getValue() {
        // Converts the value's string form with new Float, so a double such as 1234.56 is rounded
        // to float precision. An unparseable string clears the field and gives null.
        Object value = super.getValue();
        if (value != null) {
            try {
                return new Float(value.toString());
            } catch (NumberFormatException ex) {
                this.setText("");
            }
        }
        return null;
    }

    public int getFractionDigits() {
        return fractionDigits;
    }

    /**
     * Changes the current formatter's format in place; for example, 1 shows 2.25 rounded to one
     * decimal place.
     */
    public void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
        NumberFormat numberFormat = (NumberFormat) ((NumberFormatter) getFormatter()).getFormat();
        numberFormat.setMinimumFractionDigits(fractionDigits);
        numberFormat.setMaximumFractionDigits(fractionDigits);
    }
}
