package selrobex.view.cmplib.animated;

import selrobex.view.cmplib.animated.clock.ClockTimer;
import selrobex.view.cmplib.animated.clock.TimerListener;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import javax.swing.JPanel;

/**
 * Sfondo animato di onde che scorrono mentre il pannello e' in esecuzione.
 */
public class CmpWavesPane extends JPanel implements TimerListener {

    private final ClockTimer clockTimer = new ClockTimer(40, this);
    private double phase;

    public CmpWavesPane() {
        clockTimer.setRunning(false);
    }

    public void setRunning(boolean running) {
        clockTimer.setRunning(running);
    }

    @Override
    public void timeElapsed(ClockTimer t) {
        phase += 0.08;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int w = getWidth();
        int h = getHeight();
        for (int wave = 0; wave < 3; wave++) {
            Path2D path = new Path2D.Double();
            path.moveTo(0, h);
            for (int x = 0; x <= w; x += 4) {
                path.lineTo(x, h * (0.55 + 0.1 * wave) + h * 0.08 * Math.sin(x / 40.0 + phase * (wave + 1) + wave));
            }
            path.lineTo(w, h);
            path.closePath();
            g2.setColor(new Color(70, 130, 200, 60));
            g2.fill(path);
        }
        g2.dispose();
    }
}
