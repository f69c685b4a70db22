/*
 * A 22 by 22 button showing a view icon loaded from the classpath. Its editable flag is its
 * enabled state: setEditable(false) disables it, and isEditable reports isEnabled.
 */
package selrobex.view.cmplib;

import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class CmpViewButton extends JButton implements SwingCommon, FocusTraversalManager {

    private ImageIcon ICON = new ImageIcon(this.getClass().getResource("/selrobex/view/cmplib/resource/view_next.png"));

    public CmpViewButton() {
        super();
        setIcon(ICON);
        setPreferredSize(new Dimension(22, 22));
    }

    @Override
    public void setEditable(boolean enabled) {
        super.setEnabled(enabled);

    }

    @Override
    public boolean isEditable() {
        return super.isEnabled();
    }
}
