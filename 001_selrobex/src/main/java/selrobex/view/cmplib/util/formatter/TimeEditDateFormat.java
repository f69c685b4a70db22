/*
 * Date format built on the shared time edit pattern; lenient parsing is off, so out-of-range
 * fields are rejected.
 */
package selrobex.view.cmplib.util.formatter;

import selrobex.view.cmplib.util.GuiStatics;
import java.text.SimpleDateFormat;

public class TimeEditDateFormat extends SimpleDateFormat {
	/***
	 * Default Constructor
	 */
	public TimeEditDateFormat() {
		super(GuiStatics.TIME_EDIT_FORMAT);
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
