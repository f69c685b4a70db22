/*
 * Draws a ring of eleven translucent dots that turns as a background thread advances a start angle
 * and repaints every 100 ms. The thread is started in the constructor, replaced by a fresh one in
 * addNotify and interrupted in removeNotify. It ends only when an interrupt reaches its sleep.
 */
package selrobex.view.cmplib.animated;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class CmpWheel extends JPanel implements Runnable
{
	private Thread th;
	private int center_x = 75,center_y = 75;
	private int i = 0,offset = 22,radius = 46;
	private int progress_value = 0,maximum = 0;
	private boolean small_mode = false;
	private Color wc;
	private boolean running = true;

	public CmpWheel()
	{
		wc = getBackground().darker();
		th = new Thread(this);
		th.setDaemon(true);
		th.start();
	}

	/**
	 * Shown again, the wheel turns in a new thread.
	 */
	public void addNotify()
	{
		super.addNotify();
		th.interrupt();
		th = new Thread(this);
		th.setDaemon(true);
		th.start();
	}

	/**
	 * Removed from its window, the wheel's thread ends.
	 */
	public void removeNotify()
	{
		th.interrupt();
		super.removeNotify();
	}

	public void paintComponent(Graphics g)
	{
		try
		{
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D)g;  

			RenderingHints hints = new RenderingHints(null);
			hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHints(hints);

			g2.translate(center_x, center_y);
			// Dot c sits at angle i + 22c degrees on a radius-46 circle around (75, 75), shifted
			// up and left by c/2 pixels; with c from 0 to 10 the dots span 220 degrees.
			for (int c = 0; c < 11; c++) 
			{ 
				Color _c = wc; 
				Color tc = new Color(_c.getRed(),_c.getGreen(),_c.getBlue(),128); 
				g2.setColor(tc); 
				g2.fillOval((int)(Math.cos(Math.toRadians(i+(c*offset)))*radius)-(c/2),(int)(Math.sin(Math.toRadians(i+(c*offset)))*radius)-(c/2),11+(small_mode?3:0),11+(small_mode?3:0)); 
				g2.setColor(_c.darker()); 
				g2.drawOval((int)(Math.cos(Math.toRadians(i+(c*offset)))*radius)-(c/2),(int)(Math.sin(Math.toRadians(i+(c*offset)))*radius)-(c/2),11+(small_mode?3:0),11+(small_mode?3:0)); 
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public void run() 
	{
		while(true)
		{
			if(running) { i += offset; }
			// The angle steps 0, 22, ..., 352, then reaches 374, which exceeds 360 and resets to
			// 0.
			if(i > 360) {
				i = 0;
			}
			repaint();
			try {
				Thread.sleep(100);
			} 
			catch (InterruptedException ex) {
				return;
			}
		}
	}
}
