/*
 * A label that blinks by flipping its enabled state every 500 ms on a Swing timer, which
 * setBlinking starts or stops.
 */
package selrobex.view.cmplib.animated;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

public class CmpBlinkingLabel extends JLabel
{
	private static final int DELAY_TIME = 500;

	private Timer timer;

	public CmpBlinkingLabel()
	{
		// create a timer
		timer = new Timer(DELAY_TIME, new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				setEnabled(!isEnabled());
			}
		});
	}

	public void setBlinking(boolean blinking) 
	{
		if(blinking) {
			getTimer().start();
		}
		else {
			// Stopping leaves the label disabled, so it rests greyed out whatever phase the blink
			// was in.
			setEnabled(false);
			getTimer().stop();
		}
	}

	public Timer getTimer() {
		return timer;
	}

	public void setTimer(Timer timer) {
		this.timer = timer;
	}
}
