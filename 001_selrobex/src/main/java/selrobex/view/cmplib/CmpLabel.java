package selrobex.view.cmplib;

import selrobex.controller.BindingController;
import selrobex.util.StringUtils;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Font;

import javax.swing.JLabel;

public class CmpLabel extends JLabel implements BoundComponent, SwingCommon, FocusTraversalManager {

    private Object value;

    public CmpLabel() {
        super();
    }

    public void setBold(boolean bold) {
        setFont(getFont().deriveFont(bold ? Font.BOLD : Font.PLAIN));
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
        setText(StringUtils.getSafeString(value));
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * una label mostra il valore del modello ma non lo modifica
     */
    @Override
    public void controllerBinding(BindingController controller, String propertyName) {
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
