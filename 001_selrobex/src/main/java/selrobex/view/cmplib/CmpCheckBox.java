package selrobex.view.cmplib;

import selrobex.controller.BindingController;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class CmpCheckBox extends JCheckBox implements BoundComponent, SwingCommon, FocusTraversalManager {

    private Object selectedValue;
    private Object notSelectedValue;

    public CmpCheckBox() {
        this(Boolean.TRUE, Boolean.FALSE);
    }

    public CmpCheckBox(Object selectedValue, Object notSelectedValue) {
        super();
        this.selectedValue = selectedValue;
        this.notSelectedValue = notSelectedValue;
    }

    @Override
    public void setValue(Object value) {
        setSelected(value != null && value.equals(selectedValue));
    }

    @Override
    public Object getValue() {
        return isSelected() ? selectedValue : notSelectedValue;
    }

    @Override
    public void controllerBinding(final BindingController controller, final String propertyName) {
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                controller.changeControllerProperty(propertyName, getValue());
            }
        });
    }

    public Object getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(Object selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setNotSelectedValue(Object notSelectedValue) {
        this.notSelectedValue = notSelectedValue;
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
