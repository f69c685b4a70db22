package selrobex.view.cmplib.util.formatter;

import java.text.SimpleDateFormat;

public class TimeEditDateFormat extends SimpleDateFormat {
	/***
	 * Default Constructor
	 */
	public TimeEditDateFormat() {
		super("HHmmss");
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
