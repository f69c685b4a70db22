/*
 * Date format built on the shared edit pattern; lenient parsing is off, so impossible fields such
 * as day 32 fail.
 */
package selrobex.view.cmplib.util.formatter;

import selrobex.view.cmplib.util.GuiStatics;
import java.text.SimpleDateFormat;

public class DateEditFormat extends SimpleDateFormat {
	/***
	 * Default Constructor
	 */
	public DateEditFormat() {
		super(GuiStatics.DATE_EDIT_FORMAT);
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
