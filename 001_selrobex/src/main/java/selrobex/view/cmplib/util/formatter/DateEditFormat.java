package selrobex.view.cmplib.util.formatter;

import java.text.SimpleDateFormat;

public class DateEditFormat extends SimpleDateFormat {
	/***
	 * Default Constructor
	 */
	public DateEditFormat() {
		super("ddMMyyyy");
		try {
			setLenient(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
