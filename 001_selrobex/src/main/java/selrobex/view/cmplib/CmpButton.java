package selrobex.view.cmplib;

import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Color;

import javax.swing.JButton;

public class CmpButton extends JButton implements SwingCommon, FocusTraversalManager {

    public CmpButton() {
        super();
    }

    /**
     * colore del testo quando il bottone e' abilitato
     */
    public void setCustomForeground(Color color) {
        setForeground(color);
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
