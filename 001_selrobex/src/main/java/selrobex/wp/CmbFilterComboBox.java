/*
 * Combo box that selects entries by typed prefix. It registers itself as its own key selection
 * manager, gathers typed keys into a pattern and hands the lookup to a pluggable
 * ComboSelectionManager. The Vector constructor and fillRows put null at index 0 as the "no value"
 * entry. controllerBinding pushes each item event's current selection to a BindingController.
 */
package selrobex.wp;

import selrobex.controller.BindingController;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.ComboSelectionManager;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * <P>
 * A JComboBox key selection vehicle using a ComboBoxModel;
 * keys typed within a second of each other build a search pattern and the
 * matching index is resolved by the configured ComboSelectionManager.
 * 
 */
public class CmbFilterComboBox extends JComboBox implements BoundComponent, JComboBox.KeySelectionManager, SwingCommon, FocusTraversalManager {

    private String pattern;
    private long lap;
    private ComboSelectionManager comboSelectionManager;

    @Override
    public int selectionForKey(char aKey, ComboBoxModel aModel) {
        long now = new Date().getTime();
        // Backspace trims the last character of a non-empty pattern. Otherwise, a key more than
        // 1000 ms after the previous one starts a new pattern and a quicker one appends: "r" then
        // "o" 300 ms later gives "ro", but 1500 ms later gives "o". On the first key lap is 0, so
        // the pattern starts fresh.
        if (pattern != null && aKey == KeyEvent.VK_BACK_SPACE && pattern.length() > 0) {
            pattern = pattern.substring(0, pattern.length() - 1);
        } else if (lap + 1000 < now) {
            pattern = "" + aKey;
        } else {
            pattern = pattern + aKey;
        }
        lap = now;
        if (!isPopupVisible()) {
            showPopup();
        }
        // suche den eintrag
        System.out.println(pattern);
        // With no selection manager set, -1 is returned and no entry is chosen.
        return comboSelectionManager != null ? comboSelectionManager.getIndexForKey(pattern, aModel) : -1;
    }

    public CmbFilterComboBox() {
        super();
        setKeySelectionManager(this);
    }

    public CmbFilterComboBox(Vector v) {
        this();
        addItem(null);
        for (Object t : v) {
            addItem(t);
        }
    }

    public void setComboSelectionManager(ComboSelectionManager comboSelectionManager) {
        this.comboSelectionManager = comboSelectionManager;
    }

    public void fillRows(Collection<?> collection) {
        removeAllItems();
        addItem(null);
        for (Object t : collection) {
            addItem(t);
        }
    }

    @Override
    public void setValue(Object value) {
        // The event fires before the selection changes, with the current selection as the old
        // value.
        firePropertyChange("value", getValue(), value);
        if (value != null) {
            super.setSelectedItem(value);
        } else {
            // null selects index 0 only when that slot holds null, as fillRows and the Vector
            // constructor arrange; otherwise the selection stays as it is.
            if (getItemCount() > 0 && getItemAt(0) == null) {
                setSelectedIndex(0);
            }
        }
    }

    @Override
    public Object getValue() {
        return getSelectedItem();
    }

    @Override
    public void controllerBinding(final BindingController controller, final String propertyName) {
        // A selection change can raise both a deselect and a select event. Both report getValue(),
        // which already holds the new item, so the controller may receive it twice.
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                System.out.println("CmbFilterComboBox itemStateChanged  getValue() = " + CmbFilterComboBox.this.getValue());
                controller.changeControllerProperty(propertyName, CmbFilterComboBox.this.getValue());
            }
        });
    }

    @Override
    public void setText(String text) {
        // overwrite

    }
}
