/*
 * Gives Swing formatted fields time formatters. TimeDisplayDateFormat renders the value while the
 * field lacks focus and TimeEditDateFormat while it is edited. The fallback is a medium-style date
 * format in the default locale.
 */
package selrobex.view.cmplib.util.formatter;

import java.text.DateFormat;
import java.util.Locale;

import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

public class TimeFormatterFactory extends DefaultFormatterFactory {

	/***
	 * Default Constructor
	 */
	public TimeFormatterFactory() {
		DateFormat displayFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
		setDefaultFormatter(new DateFormatter(displayFormat));
		setDisplayFormatter(new DateFormatter(new TimeDisplayDateFormat()));
		setEditFormatter(new DateFormatter(new TimeEditDateFormat()));
	}
}
