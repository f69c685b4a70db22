package selrobex.view.cmplib.animated;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Indicatore di attivita': dodici raggi che girano tra startAnimation e stopAnimation.
 */
public class CmpSpinner extends JPanel {

    private static final int BARS = 12;
    private int step;
    private final Timer timer = new Timer(80, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            step = (step + 1) % BARS;
            repaint();
        }
    });

    public void startAnimation() {
        timer.start();
    }

    public void stopAnimation() {
        timer.stop();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (!timer.isRunning()) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int size = Math.min(getWidth(), getHeight());
        g2.translate(getWidth() / 2, getHeight() / 2);
        g2.setStroke(new BasicStroke(Math.max(2, size / 10), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < BARS; i++) {
            int alpha = 255 * ((i + BARS - step) % BARS + 1) / BARS;
            g2.setColor(new Color(80, 80, 80, alpha));
            g2.drawLine(0, size / 5, 0, size * 2 / 5);
            g2.rotate(2 * Math.PI / BARS);
        }
        g2.dispose();
    }
}
