/*
 * Icon-only 22x22 button with the remove image, kept out of focus traversal, that reports
 * editability as its enabled flag.
 */
package selrobex.view.cmplib.navbts;

import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class CmpRemoveDetailButton extends JButton implements SwingCommon, FocusTraversalManager {
	private ImageIcon ICON = new ImageIcon(this.getClass().getResource("/selrobex/view/cmplib/resource/remove.png"));

	public CmpRemoveDetailButton() {
		setIcon(ICON);
		setText("");
		setPreferredSize(new Dimension(22, 22));
		setFocusable(false);
	}

	/**
	 * Disabling blocks clicks and greys the icon.
	 */
	public void setEditable(boolean b) {
		super.setEnabled(b);
	}

	public boolean isEditable() {
		return super.isEnabled();
	}
}
