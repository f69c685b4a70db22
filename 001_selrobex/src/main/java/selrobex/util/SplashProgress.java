package selrobex.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.SplashScreen;

/**
 * Disegna una barra di avanzamento in fondo allo splash screen finche' lo splash resta aperto.
 */
public class SplashProgress {

	public SplashProgress(final SplashScreen splash, final Graphics2D g) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				Rectangle bounds = splash.getBounds();
				try {
					for (int step = 0; splash.isVisible(); step = (step + 1) % 100) {
						g.setColor(Color.lightGray);
						g.fillRect(0, bounds.height - 6, bounds.width, 6);
						g.setColor(Color.blue);
						g.fillRect(0, bounds.height - 6, bounds.width * step / 100, 6);
						splash.update();
						Thread.sleep(50);
					}
				} catch (IllegalStateException e) {
					// lo splash e' stato chiuso
				} catch (InterruptedException e) {
					// lo splash e' stato chiuso
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
