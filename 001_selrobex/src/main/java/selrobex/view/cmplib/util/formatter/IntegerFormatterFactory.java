/*
 * Builds an integer formatter factory; one bounded NumberFormatter serves the default, display and
 * edit roles.
 */
package selrobex.view.cmplib.util.formatter;

import java.text.NumberFormat;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class IntegerFormatterFactory extends DefaultFormatterFactory {

	/***
	 * Default Constructor
	 */
	public IntegerFormatterFactory(@SuppressWarnings("rawtypes") Class theValueClass, @SuppressWarnings("rawtypes") Comparable theMax,
			@SuppressWarnings("rawtypes") Comparable theMin) {

		// The integer instance shows no fraction digits and rounds half-even, so 2.5 displays as 2
		// and 3.5 as 4.
		NumberFormatter numberFormatter = new NumberFormatter(NumberFormat.getIntegerInstance());
		numberFormatter.setValueClass(theValueClass);
		numberFormatter.setMaximum(theMax);
		numberFormatter.setMinimum(theMin);
		setDefaultFormatter(numberFormatter);
		setDisplayFormatter(numberFormatter);
		setEditFormatter(numberFormatter);
	}
}
