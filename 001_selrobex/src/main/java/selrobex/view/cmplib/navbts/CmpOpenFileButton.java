/*
 * CmpButton with the open-file image, a 22x22 preferred size and no keyboard focus.
 */
package selrobex.view.cmplib.navbts;

import selrobex.view.cmplib.CmpButton;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Dimension;

import javax.swing.ImageIcon;

public class CmpOpenFileButton extends CmpButton implements SwingCommon, FocusTraversalManager{
	
	private ImageIcon ICON = new ImageIcon(this.getClass().getResource("/selrobex/view/cmplib/resource/stock_open-16.png"));
	
	public CmpOpenFileButton(){
		// Icon and size set afterwards override whatever CmpButton's constructor applied.
		super();
		setIcon(ICON);
		setPreferredSize(new Dimension(22, 22));
		setFocusable(false);
	}
}
