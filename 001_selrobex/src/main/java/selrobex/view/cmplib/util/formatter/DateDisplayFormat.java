package selrobex.view.cmplib.util.formatter;

import java.text.SimpleDateFormat;

public class DateDisplayFormat extends SimpleDateFormat {

	/***
	 * Default Constructor
	 */
	public DateDisplayFormat() {
		super("dd MMM yyyy");
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
