/*
 * Gives Swing formatted fields three date formatters. DateDisplayFormat renders the value while
 * the field lacks focus and DateEditFormat while it is edited. A medium-style date in the default
 * locale is the fallback.
 */
package selrobex.view.cmplib.util.formatter;

import java.text.DateFormat;
import java.util.Locale;

import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

public class DateFormatterFactory extends DefaultFormatterFactory {

	/***
	 * Default Constructor
	 */
	public DateFormatterFactory() {
		DateFormat displayFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
		setDefaultFormatter(new DateFormatter(displayFormat));
		setDisplayFormatter(new DateFormatter(new DateDisplayFormat()));
		setEditFormatter(new DateFormatter(new DateEditFormat()));
	}
}
