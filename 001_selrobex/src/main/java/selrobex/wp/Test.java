package selrobex.wp;

import selrobex.view.cmplib.animated.CmpFadingLabel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Test frame for fading a label's text on a button press.
 */
public class Test extends JFrame {
	private CmpFadingLabel fadingLabel;


	public Test() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		getContentPane().setLayout(new GridLayout(0, 1));

		fadingLabel = new CmpFadingLabel();
		fadingLabel.setText("Hello World");
		getContentPane().add(fadingLabel);

		JButton fadeButton = new JButton("Fade the Text");
		fadeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				fadingLabel.startFade();
			}
		});
		getContentPane().add(fadeButton);

		pack();
	}


	/**
	 * Main processing method for the Test object
	 *
	 * @param args arguments
	 */
	public static void main(String[] args) {
		new Test().setVisible(true);
	}
}
