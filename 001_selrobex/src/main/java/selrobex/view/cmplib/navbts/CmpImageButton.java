/*
 * CmpButton that swaps in the form-image icon and drops out of focus traversal.
 */
package selrobex.view.cmplib.navbts;

import selrobex.view.cmplib.CmpButton;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import javax.swing.ImageIcon;

public class CmpImageButton extends CmpButton implements SwingCommon, FocusTraversalManager {

	/**
	 * Resolved from the classpath once per button instance.
	 */
	private ImageIcon ICON = new ImageIcon(this.getClass().getResource("/selrobex/view/cmplib/resource/stock_form-image-button-16.png"));

	public CmpImageButton() {
		super();
		setIcon(ICON);
		setFocusable(false);
	}
}
