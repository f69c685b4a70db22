package selrobex.view.cmplib.util.formatter;

import java.text.SimpleDateFormat;

public class TimeDisplayDateFormat extends SimpleDateFormat {

	/***
	 * Default Constructor
	 */
	public TimeDisplayDateFormat() {
		super("HH:mm:ss");
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
