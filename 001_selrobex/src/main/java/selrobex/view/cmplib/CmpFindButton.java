/*
 * Search button that shows only the find.png icon at a preferred 22 by 22 pixels and never takes
 * keyboard focus.
 */
package selrobex.view.cmplib;

import selrobex.view.interfaces.FocusTraversalManager;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class CmpFindButton extends JButton implements FocusTraversalManager {

    private ImageIcon ICON = new ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/find.png"));
    
    public CmpFindButton() {
        setIcon(ICON);
        setPreferredSize(new Dimension(22,22));
        setFocusable(false);
    }
}
