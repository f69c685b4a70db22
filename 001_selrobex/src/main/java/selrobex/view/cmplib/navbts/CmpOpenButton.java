/*
 * CmpButton with the watch-variable image, a fixed 22x22 preferred size and no keyboard focus.
 */
package selrobex.view.cmplib.navbts;

import selrobex.view.cmplib.CmpButton;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Dimension;

import javax.swing.ImageIcon;

public class CmpOpenButton extends CmpButton implements SwingCommon, FocusTraversalManager {
	private ImageIcon ICON = new ImageIcon(this.getClass().getResource("/selrobex/view/cmplib/resource/stock_macro-watch-variable-16.png"));

	public CmpOpenButton() {
		// CmpButton's constructor runs implicitly before the icon is set.
		setIcon(ICON);
		setPreferredSize(new Dimension(22, 22));
		setFocusable(false);
	}
}
