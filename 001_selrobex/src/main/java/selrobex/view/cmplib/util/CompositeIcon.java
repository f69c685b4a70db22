package selrobex.view.cmplib.util;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Due icone affiancate: con position TOP la prima sopra la seconda, altrimenti la prima a sinistra.
 */
public class CompositeIcon implements Icon {

    private final Icon first;
    private final Icon second;
    private final boolean vertical;

    public CompositeIcon(Icon first, Icon second, int position) {
        this.first = first;
        this.second = second;
        this.vertical = position == SwingConstants.TOP;
    }

    @Override
    public int getIconWidth() {
        return vertical ? Math.max(first.getIconWidth(), second.getIconWidth()) : first.getIconWidth() + second.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return vertical ? first.getIconHeight() + second.getIconHeight() : Math.max(first.getIconHeight(), second.getIconHeight());
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (vertical) {
            first.paintIcon(c, g, x + (getIconWidth() - first.getIconWidth()) / 2, y);
            second.paintIcon(c, g, x + (getIconWidth() - second.getIconWidth()) / 2, y + first.getIconHeight());
        } else {
            first.paintIcon(c, g, x, y + (getIconHeight() - first.getIconHeight()) / 2);
            second.paintIcon(c, g, x + first.getIconWidth(), y + (getIconHeight() - second.getIconHeight()) / 2);
        }
    }
}
