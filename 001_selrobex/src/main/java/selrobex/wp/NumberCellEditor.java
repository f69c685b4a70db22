package selrobex.wp;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Test frame for a formatted number field with two fraction digits.
 */
public class NumberCellEditor {
	DecimalFormat numberFormat;

	JFrame frame;

	JFormattedTextField text, text1;

	JPanel panel;


	/**
	 * Creates the text fields and sets up the number formatter.
	 */
	public void create() {
		text = new JFormattedTextField();
		text1 = new JFormattedTextField();
		numberFormat =
				(DecimalFormat) NumberFormat.getNumberInstance();
		numberFormat.setDecimalSeparatorAlwaysShown(true);
		numberFormat.setMinimumFractionDigits(2);
		numberFormat.setMaximumFractionDigits(2);
		NumberFormatter numFormatter =
				new NumberFormatter(numberFormat);
		numFormatter.setAllowsInvalid(false);

		numFormatter.setFormat(numberFormat);

		text.setValue(new Float(0));
		text.setFormatterFactory(
				new DefaultFormatterFactory(numFormatter));
		text.setHorizontalAlignment(SwingConstants.TRAILING);


	}


	/**
	 * Builds and shows the test frame.
	 */
	public void createComp() {

		frame = new JFrame(" TEST 2");

		panel = new JPanel();
		panel.setLayout(null);
		create();
		text.setBounds(100, 100, 100, 30);
		text1.setBounds(100, 200, 100, 30);
		panel.add(text);
		panel.add(text1);
		frame.getContentPane().add(panel);

		frame.setSize(300, 300);
		frame.setVisible(true);
	}


	/**
	 * The main program for the NumberCellEditor class
	 *
	 * @param args The command line arguments
	 */
	public static void main(String[] args) {
		NumberCellEditor n = new NumberCellEditor();
		n.createComp();
	}
}
