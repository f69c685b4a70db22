package selrobex.view.cmplib.animated;

import selrobex.util.StringUtils;

import java.awt.AlphaComposite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.util.Random;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class CmpFadingLabel extends JLabel
{
	public static final String COMMENT_PROPERTY = "comment";

	private volatile float alpha = 1.0f;
	private boolean fading = true;
	private boolean first = true;
	private String [] captions;
	private Font [] fonts;
	private String [] comments;
	private int delay = 20;
	private Thread fader;

	public String[] getCaptions() {
		return captions;
	}

	public void setCaptions(String[] captions) 
	{
		this.captions = captions;
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String [] names = ge.getAvailableFontFamilyNames();

		// create fonts
		fonts = new Font[captions.length];
		Font wf = getFont();
		int c = 0;
		for(String caption : captions) 
		{
			int i = 0;
			while(wf.canDisplayUpTo(caption) != -1 && i < names.length) {
				wf = new Font(names[i],wf.getStyle(),wf.getSize());
				i++;
			}
			fonts[c++] = wf;
		}
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public String[] getComments() {
		return comments;
	}

	public void setComments(String[] comments) {
		this.comments = comments;
	}

	// threading
	private class Fader implements Runnable
	{
		private int lastndx = -1, i = -1;

		public void run()
		{
			while(!Thread.interrupted())
			{
				try
				{
					if(first) {
						Thread.sleep(new Random().nextInt(1000));
						first = false;
					}

					// zmiana przezroczystości
					if(fading) {
						alpha -= 0.01f;
					}
					else {
						alpha += 0.01f;
					}
					// jeśli zblakła i trzeba odświeżyć tekst
					if(alpha < 0) 
					{
						// przezroczystość na 0
						alpha = 0;
						// teraz zaczynamy się pojawiać
						fading = false;
						// jeśli są zdefiniwane napisy
						if(captions != null) 
						{
							// on the event thread, where setCaptions runs too
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									// losuj następny
									while(i == lastndx && (lastndx == -1 || captions.length > 1)) {
										i = new Random().nextInt(captions.length);
									}
									// ostatni wylosowany
									lastndx = i;
									// ustaw tekst
									setText(StringUtils.getSafeString(captions[i]));
									// ustaw czcionkę
									if(fonts != null && fonts[i] != null) {
										setFont(fonts[i]);
									}
									// ustaw komentarz
									if(comments != null) {
										firePropertyChange(COMMENT_PROPERTY, null, comments[i]);
									}
								}
							});
						}
					}
					if(alpha > 1.0f) {
						alpha = 1.0f;
						fading = true;
					}
					// zlecenie repaint
					repaint();
					// i znów usypiamy
					Thread.sleep(delay);
				}
				catch(InterruptedException ee) {
					return;
				}
			}
		}
	}

	public CmpFadingLabel() {
		startFade();
	}

	public void paintComponent(Graphics aGraphics) 
	{
		Graphics2D g2 = (Graphics2D) aGraphics;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		super.paintComponent(g2);
	}

	public void startFade() 
	{
		alpha = 1.0f;
		// one fader a label: a new one takes the place of the last
		if (fader != null) {
			fader.interrupt();
		}
		fader = new Thread(new Fader());
		fader.setDaemon(true);
		fader.start();
	}

	/**
	 * Shown again, the label fades in a new thread.
	 */
	public void addNotify()
	{
		super.addNotify();
		startFade();
	}

	/**
	 * Removed from its window, the label's fader ends.
	 */
	public void removeNotify()
	{
		fader.interrupt();
		super.removeNotify();
	}
}
