/*
 * Builds a number formatter factory whose one NumberFormatter serves the default, display and edit
 * roles, so a field looks the same focused or not.
 */
package selrobex.view.cmplib.util.formatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class DecimalFormatterFactory extends DefaultFormatterFactory {

	/***
	 * Default Constructor
	 */
	public DecimalFormatterFactory(@SuppressWarnings("rawtypes") Class theValueClass, @SuppressWarnings("rawtypes") Comparable theMax,
			@SuppressWarnings("rawtypes") Comparable theMin) {

		// Grouping is switched on beyond the plain pattern, so 1234.5 formats as 1,234.50 under
		// the default locale's symbols.
		DecimalFormat df = new DecimalFormat("0.00");
		df.setGroupingUsed(true);
		df.setGroupingSize(3);
		
		NumberFormatter numberFormatter = new NumberFormatter(NumberFormat.getNumberInstance(Locale.getDefault()));
		// Values outside these bounds are refused when the edit is committed; a null bound leaves
		// that side open.
		numberFormatter.setMaximum(theMax);
		numberFormatter.setMinimum(theMin);
		// The class of the value that parsing hands back to the field.
		numberFormatter.setValueClass(theValueClass);
		numberFormatter.setFormat(df);
		
		setDefaultFormatter(numberFormatter);
		setDisplayFormatter(numberFormatter);
		setEditFormatter(numberFormatter);
	}
}
