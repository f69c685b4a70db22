/*
 * Date format built on the shared time display pattern; lenient parsing is off, so out-of-range
 * fields are rejected.
 */
package selrobex.view.cmplib.util.formatter;

import selrobex.view.cmplib.util.GuiStatics;
import java.text.SimpleDateFormat;

public class TimeDisplayDateFormat extends SimpleDateFormat {

	/***
	 * Default Constructor
	 */
	public TimeDisplayDateFormat() {
		super(GuiStatics.TIME_DISPLAY_FORMAT);
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
