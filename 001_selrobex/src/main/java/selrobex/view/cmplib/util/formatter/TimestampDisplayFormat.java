/*
 * Date format built on the shared timestamp display pattern; lenient parsing is off, so
 * out-of-range fields are rejected.
 */
package selrobex.view.cmplib.util.formatter;

import selrobex.view.cmplib.util.GuiStatics;
import java.text.SimpleDateFormat;

public class TimestampDisplayFormat extends SimpleDateFormat {

	/***
	 * Default Constructor
	 */
	public TimestampDisplayFormat() {
		super(GuiStatics.TIMESTAMP_DISPLAY_FORMAT);
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
