package selrobex.view.cmplib.animated;

import selrobex.util.StringUtils;

import java.awt.AlphaComposite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.util.Random;

import javax.swing.JLabel;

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
		public void run()
		{
			int lastndx = -1, i = -1;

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
				catch(InterruptedException ee) { }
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
		new Thread(new Fader()).start();
	}
}
