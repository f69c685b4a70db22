/*
 * An animated busy indicator: sixteen frame images are loaded from the classpath and a 50 ms timer
 * steps through them. setRunning starts that timer, or stops it and puts back the resting frame,
 * which is the last image.
 */
package selrobex.view.cmplib.animated;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.Timer;

public class CmpBusyLabel extends JLabel
{
	private static final int ICONS_SIZE = 16;
	private static final int DELAY_TIME = 50;

	private Icon [] icons;
	private int index = 0;
	private Timer timer;

	public CmpBusyLabel()
	{
		icons = new Icon[ICONS_SIZE];
		for(int i = 0; i < 16; i ++) {
			icons[i] = new ImageIcon(getClass().getResource("/selrobex/view/cmplib/animated/resource/busy-icon" + i + ".png"));
		}

		setIcon(icons[ICONS_SIZE - 1]);

		timer = new Timer(DELAY_TIME, new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				setIndex(getIndex() + 1);
				// Wrapping at ICONS_SIZE - 1 keeps the last frame out of the cycle: the index goes
				// from 14 to 15, is reset to 0, so while running only frames 0 to 14 are shown.
				if(getIndex() == (ICONS_SIZE - 1)) {
					setIndex(0);
				}
				setIcon(getIcons()[getIndex()]);
			}
		});
	}

	public void setRunning(boolean running) 
	{
		if(running) {
			getTimer().start();
		}
		else {
			getTimer().stop();
			setIndex(0);
			setIcon(getIcons()[ICONS_SIZE - 1]);
		}
	}

	public Icon[] getIcons() {
		return icons;
	}
	public void setIcons(Icon[] icons) {
		this.icons = icons;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public Timer getTimer() {
		return timer;
	}
	public void setTimer(Timer timer) {
		this.timer = timer;
	}
}
