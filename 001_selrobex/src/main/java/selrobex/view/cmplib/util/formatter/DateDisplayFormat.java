/*
 * Date format built on the shared display pattern; lenient parsing is off, so a month of 13 is
 * rejected.
 */
package selrobex.view.cmplib.util.formatter;

import selrobex.view.cmplib.util.GuiStatics;
import java.text.SimpleDateFormat;

public class DateDisplayFormat extends SimpleDateFormat {

	/***
	 * Default Constructor
	 */
	public DateDisplayFormat() {
		super(GuiStatics.DATE_DISPLAY_FORMAT);
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
