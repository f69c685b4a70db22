/*
 * Right-aligned money field whose text is selected whole when it gains focus. It shows the
 * locale's currency format while idle and a plain two-decimal format while editing, and getValue
 * hands back a BigDecimal.
 */
package selrobex.view.cmplib;

import selrobex.view.cmplib.formatted.JFormattedBase;
import selrobex.view.interfaces.SwingCommon;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class CmpCurrency extends JFormattedBase implements SwingCommon {

    public CmpCurrency() {
        super();
        this.setHorizontalAlignment(JFormattedTextField.RIGHT);
        this.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // Selection is deferred through invokeLater so it runs after the focus change has
                // been handled, leaving the whole text selected.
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
        
        DecimalFormat df = new DecimalFormat("0.00");
        df.setGroupingUsed(true);
        df.setGroupingSize(3);
        
        // The arguments are the default, display and edit formatters. Editing uses the pattern
        // with grouping turned on, so in an English locale 1234.5 appears as 1,234.50.
        DefaultFormatterFactory factory = new DefaultFormatterFactory(
                new NumberFormatter(NumberFormat.getCurrencyInstance()),
                new NumberFormatter(NumberFormat.getCurrencyInstance()),
                new NumberFormatter(df));
        this.setFormatterFactory(factory);
    }

    @Override
    public Object getValue() {
        // Parses the formatter's value through its string form. Text that BigDecimal rejects, such
        // as a NaN double, prints the trace, clears the field and gives null.
        Object value = super.getValue();
        if (value != null) {
            try {
                return new BigDecimal(value.toString());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                this.setText("");
            }
        }
        return null;
    }
}
