package selrobex.view.cmplib;

import selrobex.controller.BindingController;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * Un radio button per valore costante; i bottoni di una stessa proprieta' stanno in un ButtonGroup.
 */
public class CmpRadioButton extends JRadioButton implements BoundComponent, SwingCommon, FocusTraversalManager {

    /**
     * il valore costante di questo bottone
     */
    private Object value;
    private ButtonGroup buttonGroup;

    public void initValue(Object value) {
        this.value = value;
    }

    /**
     * Prima dell'inserimento nel gruppo imposta la costante del bottone,
     * dopo seleziona il bottone del gruppo che la contiene.
     */
    @Override
    public void setValue(Object value) {
        if (buttonGroup == null) {
            this.value = value;
            return;
        }
        buttonGroup.clearSelection();
        Enumeration<AbstractButton> e = buttonGroup.getElements();
        while (e.hasMoreElements()) {
            CmpRadioButton button = (CmpRadioButton) e.nextElement();
            if (button.value != null && button.value.equals(value)) {
                button.setSelected(true);
            }
        }
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void controllerBinding(final BindingController controller, final String propertyName) {
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    controller.changeControllerProperty(propertyName, value);
                }
            }
        });
    }

    public void setButtonGroup(ButtonGroup buttonGroup) {
        this.buttonGroup = buttonGroup;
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
