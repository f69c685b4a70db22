/*
 * Gives Swing formatted fields timestamp formatters. TimestampDisplayFormat renders the value
 * while the field lacks focus and TimestampEditFormat while it is edited. The fallback is a
 * long-style date in the default locale.
 */
package selrobex.view.cmplib.util.formatter;

import java.text.DateFormat;
import java.util.Locale;

import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

public class TimestampFormatterFactory extends DefaultFormatterFactory {

	/***
	 * Default Constructor
	 */
	public TimestampFormatterFactory() {
		DateFormat displayFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
		setDefaultFormatter(new DateFormatter(displayFormat));
		setDisplayFormatter(new DateFormatter(new TimestampDisplayFormat()));
		setEditFormatter(new DateFormatter(new TimestampEditFormat()));
	}
}
