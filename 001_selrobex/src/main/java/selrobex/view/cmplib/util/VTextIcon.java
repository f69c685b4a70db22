package selrobex.view.cmplib.util;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * Testo ruotato di 90 gradi, per le linguette verticali: rotateHint 2 lo ruota a sinistra
 * (si legge dal basso in alto), ogni altro valore a destra.
 */
public class VTextIcon implements Icon {

    private final Component component;
    private final String text;
    private final int rotateHint;

    public VTextIcon(Component component, String text, int rotateHint) {
        this.component = component;
        this.text = text == null ? "" : text;
        this.rotateHint = rotateHint;
    }

    private FontMetrics metrics() {
        return component.getFontMetrics(component.getFont());
    }

    @Override
    public int getIconWidth() {
        return metrics().getHeight();
    }

    @Override
    public int getIconHeight() {
        return metrics().stringWidth(text);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setFont(component.getFont());
        g2.setColor(component.getForeground());
        if (rotateHint == 2) {
            g2.translate(x + metrics().getAscent(), y + getIconHeight());
            g2.rotate(-Math.PI / 2);
        } else {
            g2.translate(x + metrics().getDescent(), y);
            g2.rotate(Math.PI / 2);
        }
        g2.drawString(text, 0, 0);
        g2.dispose();
    }
}
