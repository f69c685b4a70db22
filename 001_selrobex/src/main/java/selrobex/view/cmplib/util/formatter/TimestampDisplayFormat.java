package selrobex.view.cmplib.util.formatter;

import java.text.SimpleDateFormat;

public class TimestampDisplayFormat extends SimpleDateFormat {

	/***
	 * Default Constructor
	 */
	public TimestampDisplayFormat() {
		super("dd MMM yyyy HH:mm");
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
