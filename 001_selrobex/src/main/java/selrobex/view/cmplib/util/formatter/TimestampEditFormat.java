package selrobex.view.cmplib.util.formatter;

import java.text.SimpleDateFormat;

public class TimestampEditFormat extends SimpleDateFormat {
	/***
	 * Default Constructor
	 */
	public TimestampEditFormat() {
		super("ddMMyyyy HHmm");
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
