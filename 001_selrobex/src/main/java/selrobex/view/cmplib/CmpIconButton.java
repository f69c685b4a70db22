/*
 * Text-free icon button, 26 by 26 pixels and never focusable, whose SwingCommon editable state is
 * simply its enabled state.
 */
package selrobex.view.cmplib;

import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Dimension;

import javax.swing.JButton;

public class CmpIconButton extends JButton implements SwingCommon, FocusTraversalManager {

    public CmpIconButton() {
        this.setText("");
        this.setPreferredSize(new Dimension(26, 26));
        this.setFocusable(false);
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEnabled(editable);
    }

    @Override
    public boolean isEditable() {
        return super.isEnabled();
    }
}
