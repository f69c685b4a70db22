/*
 * Binds annotated Swing fields of a subclass panel to named properties of an entity of type T, and
 * loads, edits, saves and deletes that entity through a model of type M. The constructor keeps the
 * subclass's declared fields and may create the model. initBinding must then run once: it walks
 * those fields, and the fields of any @EmbeddedComponent object, first to register bound
 * components and then to wire combos, labels, defaults, not-null checks, radio groups, table links
 * and enabling rules. Records reach the components through updateView, which fills both the
 * components and the properties table. Edits come back through changeControllerProperty, and
 * getValueFromView builds a new T from that table. The adjusting flag, raised while updateView
 * runs, keeps component events from being treated as user edits.
 */
package selrobex.view;

import selrobex.controller.BindingController;
import selrobex.model.CollectionModel;
import selrobex.model.PersistenceModel;
import selrobex.util.BoundObject;
import selrobex.util.ReflectionUtils;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.annotation.BoundPanelModel;
import selrobex.view.annotation.CheckBoxValues;
import selrobex.view.annotation.CmpTableBound;
import selrobex.view.annotation.CmpTableModelValue;
import selrobex.view.annotation.ComboFiller;
import selrobex.view.annotation.ComboKeySelectionManager;
import selrobex.view.annotation.ControllerChangedEnabled;
import selrobex.view.annotation.DefaultValue;
import selrobex.view.annotation.EmbeddedComponent;
import selrobex.view.annotation.NotNull;
import selrobex.view.annotation.NotNullType;
import selrobex.view.annotation.PrimaryKey;
import selrobex.view.annotation.RadioButtonValue;
import selrobex.view.annotation.ViewProperty;
import selrobex.view.annotation.ViewUpdatedEnabled;
import selrobex.view.cmplib.CmpCheckBox;
import selrobex.view.cmplib.CmpComboBox;
import selrobex.view.cmplib.CmpInteger;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpRadioButton;
import selrobex.view.cmplib.CmpShort;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.cmplib.util.TraversalKeysBackwardSet;
import selrobex.view.cmplib.util.TraversalKeysForwardSet;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.ComboSelectionManager;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.persistence.EntityNotFoundException;
import javax.persistence.OptimisticLockException;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * getValueFromView asks ReflectionUtils for the class of the first type argument of the runtime
 * subclass, so T is expected to be given there as a concrete entity class with a no-argument
 * constructor.
 */
public class ViewPanel<T, M> extends JPanel implements BoundComponent<T>, BindingController, SwingCommon {
    /**
     * The record last loaded or persisted. isControllerChanged compares it with the properties
     * table, and null means no record is shown.
     */
    protected T value;
    protected M model;
    /**
     * Set by the outer panel's bindComponents when this panel is found as an embedded field.
     */
    protected ViewPanel embeddedComponentAncestor;
    protected ArrayList<String> registeredProperties;
    /**
     * Captured in initBinding and used as the parent of every dialog. SwingUtilities returns null
     * when the panel is not yet inside a window.
     */
    protected Window windowAncestor;
    protected BasicInternalFrame internalFrameAncestor;

    // active on first paint
    private boolean firstPaint = true;
    /**
     * Subclass hook that paintComponent calls at most once, on the first paint that happens while
     * a GUI is available.
     */
    public void onFirstPaint(Graphics g) {

    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // When no GUI is available the flag stays true, so the hook waits for a later paint that
        // does have one.
        if (firstPaint && Beans.isGuiAvailable()) {
            onFirstPaint(g);
            // The flag is cleared only after the hook returns, so a hook that throws runs again on
            // the next paint.
            firstPaint = false;
        }
    }
    /**
     * View-side values keyed by property name. Null is never stored (see set), so an absent key
     * means the value is null.
     */
    private Hashtable<String, Object> properties;
    /**
     * Maps a property name to the last BoundComponent registered under it. Radio buttons sharing a
     * name overwrite each other here, which is why updateView and clearView work through
     * hshButtonGroup for them.
     */
    private Hashtable<String, BoundComponent> components;
    private Hashtable<BoundComponent, String> viewComponents;

    /**
     * One ButtonGroup per property name, holding every radio button bound to that name.
     */
    private Hashtable<String, ButtonGroup> hshButtonGroup;
    private Hashtable<String, SwingCommon> hshSwingCommon;
    /**
     * Enabled state of each bound SwingCommon as read during initBinding. setEnabled restores a
     * component to this state instead of forcing it on.
     */
    private Hashtable<SwingCommon, Boolean> hshSwingCommonEnabledStatusBackup;
    private Hashtable<String, Object> hshDefaultValues;

    // @NotNull component
    private Hashtable <BoundComponent, CmpLabel> hshLabelsForNotNullBoundComponent;
    private Hashtable<BoundComponent, String> hshDescriptionForNotNullBoundComponent;
    private Vector <SwingCommon> vecPrimaryKeys;
    /**
     * An empty component in this list blocks saving.
     */
    private Vector <BoundComponent> hshNotNullableCriticalComponents;
    /**
     * An empty component in this list only produces a warning, and saving goes on.
     */
    private Vector <BoundComponent> hshNotNullableWarningComponents;

    /**
     * Embedded ViewPanels. They receive every property event fired on this panel, plus its
     * setEnabled calls.
     */
    protected Vector <ViewPanel> embeddedComponents;

    private CmpTable boundCmpTable;
    /**
     * getDeclaredFields returns only the runtime subclass's own fields, so binding annotations on
     * fields of an intermediate superclass are not seen.
     */
    private Field fields[];

    /**
     * True while updateView copies a record into the components. Listeners check it so the
     * resulting change events are not fed back as edits or as new selections.
     */
    private boolean adjusting = false;
    private boolean viewUpdated = false;
    private Thread threadCtrlVersion;

    /**
     * Reloads the shown record when its stored version differs from the version the model now
     * holds. Example: the view holds version 3 and the model returns the record with version 4, so
     * updateView loads the model's copy. It does nothing while adjusting, without a
     * PersistenceModel, with no record, or before a record is loaded.
     */
    protected void ctrlVersion() {
        if (!adjusting && (model instanceof PersistenceModel) &&
                (value != null) && isViewUpdated()) {
            try {
                PersistenceModel persistenceModel = (PersistenceModel) model;
                // verifica se il record e' stato sostituito
                T modelValue = (T) persistenceModel.get(ReflectionUtils.getEntityIdValue(value));
                // The view's version is read from the properties table under the version field's
                // name, so the check only works when that field is a bound property.
                Object viewValueVersion = get(ReflectionUtils.getEntityVersionFieldName(value));
                Object modelValueVersion = ReflectionUtils.getEntityVersionValue(modelValue);

                // A null view version means the version field is not bound, so no reload is
                // attempted.
                if ((modelValue != null) && (viewValueVersion != null) && !viewValueVersion.equals(modelValueVersion)) {
                    updateView(modelValue);
                }
            } catch (EntityNotFoundException ex) {
                JOptionPane.showMessageDialog(windowAncestor, "Record cancellato da un altro utente", "Attenzione", JOptionPane.WARNING_MESSAGE);
                removeFromView();
            }
        }
    }
    /**
     * Loads the object selected in the bound table. Selections caused by updateView's own
     * selectValue call arrive while adjusting is set and are ignored.
     */
    private PropertyChangeListener currentSelectionPropertyChangeListener;

    public ViewPanel() {
        Class c = this.getClass();
        // Captured once here; initBinding later walks these fields.
        fields = c.getDeclaredFields();

        registeredProperties = new ArrayList<String>();

        properties = new Hashtable<String, Object>();
        components = new Hashtable<String, BoundComponent>();
        viewComponents = new Hashtable<BoundComponent, String>();

        hshButtonGroup = new Hashtable<String, ButtonGroup>();
        hshSwingCommon = new Hashtable<String, SwingCommon>();
        hshSwingCommonEnabledStatusBackup = new Hashtable<SwingCommon, Boolean>();
        hshDefaultValues = new Hashtable<String, Object>();

        vecPrimaryKeys = new Vector<SwingCommon>();
        hshNotNullableCriticalComponents = new Vector<BoundComponent>();
        hshNotNullableWarningComponents = new Vector<BoundComponent>();

        embeddedComponents = new Vector<ViewPanel>();

        hshDescriptionForNotNullBoundComponent = new Hashtable<BoundComponent, String>();
        hshLabelsForNotNullBoundComponent = new Hashtable<BoundComponent, CmpLabel>();

        // Created before any table exists; mngBoundComponents attaches it to the @CmpTableBound
        // table.
        currentSelectionPropertyChangeListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                Object o = evt.getNewValue();
                if (!adjusting) {
                    setValue((T) o);
                }
            }
        };
        // The model comes from the annotation's class through its no-argument constructor. On
        // failure the trace is printed and model stays null, which turns off every persistence
        // feature.
        try {
            if (c.isAnnotationPresent(BoundPanelModel.class)) {
                BoundPanelModel boundPanelModel = (BoundPanelModel) c.getAnnotation(BoundPanelModel.class);
                model = (M) boundPanelModel.modelClass().newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every event fired here is re-fired on each embedded panel, and recursively on their embedded
     * panels, so listeners on those panels see this panel's changes. The null check is needed
     * because JPanel's own constructor fires property changes before embeddedComponents is
     * assigned.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
        if (embeddedComponents != null) {
            for (ViewPanel embeddedComponent : embeddedComponents) {
                embeddedComponent.firePropertyChange(propertyName, oldValue, newValue);
            }
        }
    }

    /**
     * Does not call JPanel.setEnabled. Combo boxes get setEnabled and other bound components get
     * setEditable. Enabling restores each one to its state at binding time, so a field disabled
     * then stays disabled, while disabling forces every one off.
     */
    @Override
    public void setEnabled(boolean enabled) {
        Iterator<SwingCommon> it;
        it = hshSwingCommonEnabledStatusBackup.keySet().iterator();
        while (it.hasNext()) {
            SwingCommon swingCommon = it.next();
            Boolean status = hshSwingCommonEnabledStatusBackup.get(swingCommon);
            if (swingCommon instanceof CmpComboBox) {
                swingCommon.setEnabled(enabled ? status : false);
            } else {
                swingCommon.setEditable(enabled ? status : false);
            }

        }
        if (embeddedComponents != null) {
            for (ViewPanel embeddedComponent : embeddedComponents) {
                embeddedComponent.setEnabled(enabled);
            }
        }
        // Primary-key fields come on only when the panel is enabled and no record is shown.
        // Example: setEnabled(true) with a loaded record leaves the key fields disabled.
        setPrimaryKeyFieldsEnabled(enabled ? !viewUpdated : false);
    }

    /**
     * Each primary-key component takes its enabled state from the binding-time backup, so a key
     * field disabled at binding is never enabled here.
     */
    protected void setPrimaryKeyFieldsEnabled(boolean enabled) {
        for (SwingCommon swingCommon : vecPrimaryKeys) {
            Boolean status = hshSwingCommonEnabledStatusBackup.get(swingCommon);
            swingCommon.setEnabled(enabled ? status : false);
        }
    }

    /**
     * The work is queued on the Swing event thread, so the method returns before the components or
     * the properties table change. Callers that read properties right afterwards still see the old
     * state.
     */
    public void updateView(final Object o) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                if (!adjusting) {
                    System.out.println("[updateView] <- " + o + "[Panel] <- " + ViewPanel.this.getClass());
                    // Set before any component is touched, so value events from components and the
                    // table's selection event are ignored while the record is copied in.
                    adjusting = true;
                    // The subclass hook runs before the record is copied, so the record's values
                    // overwrite any defaults it sets.
                    initDefault();
                    if (o != null) {
                        try {
                            if (boundCmpTable != null) {
                                // Keeps the bound table's selected row in step with the shown
                                // record.
                                boundCmpTable.selectValue(o);
                            }
                            // Only fields declared directly by the record's runtime class, and
                            // only those whose names are registered properties, are copied.
                            Field[] someFields = o.getClass().getDeclaredFields();
                            for (Field aField : someFields) {
                                String fieldName = aField.getName();
                                if (isRegisteredProperty(fieldName)) {
                                    aField.setAccessible(true);
                                    Object aValue = aField.get(o);
                                    BoundComponent component = components.get(fieldName);
                                    if (component != null) {
                                        // Radio buttons are set through their group: buttons are
                                        // selected in turn by comparing each button's value with
                                        // the field value, and the loop stops at the first match.
                                        if (component instanceof CmpRadioButton) {
                                            ButtonGroup buttonGroup = hshButtonGroup.get(fieldName);
                                            Enumeration<AbstractButton> e = buttonGroup.getElements();

                                            boolean selected;
                                            while (e.hasMoreElements()) {
                                                CmpRadioButton cmpRadioButton = (CmpRadioButton) e.nextElement();
                                                Object cmpValue = cmpRadioButton.getValue();
                                                selected = cmpValue.equals(aValue);
                                                cmpRadioButton.setSelected(selected);
                                                if (selected) {
                                                    break;
                                                }
                                            }
                                        } else {
                                            try {
                                                component.setValue(aValue);
                                            } catch (ClassCastException e) {
                                                e.printStackTrace();
                                                System.err.println("ViewPanel - ClassCastException " +
                                                        getClass().getName() + " -> " + fieldName + " " + e.getMessage());
                                            }
                                        }
                                    }
                                    set(fieldName, aValue);
                                }
                            }
                            // Reached only when every field was copied without an exception. On
                            // failure the trace is printed and viewUpdated keeps its previous
                            // state.
                            setViewUpdated(true);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (o == null) {
                        clearView();
                    }
                    // Recomputes the changed flag and fires controllerChanged. Straight after a
                    // load the properties match the record, so the flag is normally false.
                    isControllerChanged();
                    adjusting = false;
                }
            }
        });
    }

    /**
     * Discards edits by loading value again, or by clearing when there is none.
     * isControllerChanged runs here before the queued updateView, so the flag shows the edited
     * state until updateView's own call resets it.
     */
    public void undo() {
        if (value == null) {
            clearView();
        } else {
            updateView(value);
        }
        isControllerChanged();
    }

    /**
     * Subclass hook for setting default component values. updateView calls it before copying a
     * record; clearView calls it after clearing, on this panel and on each embedded panel.
     */
    public void initDefault() {
    }

    /**
     * Resets each registered property. A radio group selects its default value or clears. A check
     * box is ticked only when its selected value equals the default, for example selected value
     * "S" with default "S". Every other component gets null, and the property is removed from the
     * table.
     */
    public void clearView() {
        boolean doit = true;
        if (doit) {
            for (String registeredProperty : registeredProperties) {
                BoundComponent boundComponent = components.get(registeredProperty);
                if (boundComponent instanceof CmpRadioButton) {
                    // Without a default the group is cleared. With a default but no group, the
                    // buttons are left unchanged.
                    if (hshDefaultValues.containsKey(registeredProperty)) {
                        Object defaultValue = hshDefaultValues.get(registeredProperty);
                        if (hshButtonGroup.containsKey(registeredProperty)) {
                            ButtonGroup buttonGroup = hshButtonGroup.get(registeredProperty);
                            Enumeration<AbstractButton> e = buttonGroup.getElements();
                            boolean selected;
                            while (e.hasMoreElements()) {
                                CmpRadioButton cmpRadioButton = (CmpRadioButton) e.nextElement();
                                selected = cmpRadioButton.getValue().equals(defaultValue);
                                cmpRadioButton.setSelected(selected);
                                if (selected) {
                                    break;
                                }
                            }
                        }
                    } else {
                        ButtonGroup buttonGroup = hshButtonGroup.get(registeredProperty);
                        buttonGroup.clearSelection();
                    }
                } else if (boundComponent instanceof CmpCheckBox) {
                    if (hshDefaultValues.containsKey(registeredProperty)) {
                        Object defaultValue = hshDefaultValues.get(registeredProperty);
                        CmpCheckBox cmpCheckBox = (CmpCheckBox) boundComponent;
                        boolean selected = cmpCheckBox.getSelectedValue().equals(defaultValue);
                        cmpCheckBox.setSelected(selected);
                    } else {
                        CmpCheckBox cmpCheckBox = (CmpCheckBox) boundComponent;
                        cmpCheckBox.setSelected(false);
                    }
                } else {
                    boundComponent.setValue(null);
                }
                set(registeredProperty, null);
                firePropertyChange("value", value, null);
                value = null;
            }
            // Clears the table selection so the table no longer points at a record once value is
            // null.
            if (boundCmpTable != null) {
                boundCmpTable.clearSelection();
            }
            // Runs after clearing so that defaults set by the subclass hooks are kept.
            initDefault();
            for (ViewPanel embeddedComponent : embeddedComponents) {
                embeddedComponent.initDefault();
            }

            // Marks the panel as holding no record, which enables the primary-key fields for a new
            // key.
            setViewUpdated(false);
        }

    }

    /**
     * Asks the model for a fresh copy of value and queues it into updateView. Without a
     * PersistenceModel it does nothing.
     */
    public void refreshView() {
        if (model instanceof PersistenceModel) {
            PersistenceModel persistenceModel = (PersistenceModel) model;
            try {
                updateView(persistenceModel.refresh(value));
            } catch (EntityNotFoundException entityNotFoundException) {
                JOptionPane.showMessageDialog(windowAncestor, "Record cancellato da un altro utente", "Attenzione", JOptionPane.WARNING_MESSAGE);
                removeFromView();
            }
        }
    }

    /**
     * Removes the selected row from the bound table, then clears the view. The view row index is
     * converted to a model index, so this also works when the table is sorted or filtered. A value
     * of -1 means nothing is selected.
     */
    public void removeFromView() {
        if (boundCmpTable != null) {
            int row = boundCmpTable.getSelectedRow();
            if (row != -1) {
                AbstractCmpTableModel tableModel = (AbstractCmpTableModel) boundCmpTable.getModel();
                tableModel.removeElementAtRow(boundCmpTable.convertRowIndexToModel(row));
            }
        }
        clearView();
    }

    /**
     * Collects one line per empty required component, judging emptiness only by getValue()
     * returning null. Example: two empty critical fields labelled Name and Code produce one error
     * dialog listing both, and the method returns false. When only warning fields are empty, a
     * warning dialog lists them and the method still returns true.
     */
    private boolean ctrlNotNullableField() {
        String msgCritical = "";
        String msgWarning = "";
        for (BoundComponent boundComponent : hshNotNullableCriticalComponents) {
            if (boundComponent.getValue() == null) {
                msgCritical += (hshDescriptionForNotNullBoundComponent.get(boundComponent) + System.getProperty("line.separator"));
            }
        }
        for (BoundComponent boundComponent : hshNotNullableWarningComponents) {
            if (boundComponent.getValue() == null) {
                msgWarning += (hshDescriptionForNotNullBoundComponent.get(boundComponent) + System.getProperty("line.separator"));
            }
        }
        if (!msgCritical.isEmpty()) {
            JOptionPane.showMessageDialog(windowAncestor, "Campi obbligatori non riempiti: " + System.getProperty("line.separator") +
                    msgCritical, "Controllo bloccante", JOptionPane.ERROR_MESSAGE);
            return false;
        } else if (!msgWarning.isEmpty()) {
            JOptionPane.showMessageDialog(windowAncestor, "Alcuni campi non sono stati riempiti: " + System.getProperty("line.separator") +
                    msgWarning, "Attenzione", JOptionPane.WARNING_MESSAGE);

            return true;
        }
        return true;
    }

    /**
     * Order of steps: build a T from the view, check required fields, persist, adopt the returned
     * object as value, then queue updateView. It returns false without a PersistenceModel, when a
     * critical field is empty, or on any error.
     */
    public boolean persistValue() {
        if (model instanceof PersistenceModel) {
            PersistenceModel<T> persistenceModel = (PersistenceModel) model;
            try {
                T viewValue = getValueFromView();
                if (!ctrlNotNullableField()) {
                    return false;
                }
                T persistedValue = persistenceModel.persist(viewValue);
                // value is replaced before the view reloads, so later change checks compare
                // against the persisted copy.
                value = persistedValue;
                updateView(persistedValue);
                return true;
            } catch (OptimisticLockException e) {
                // The stored record changed or vanished since it was loaded, so it is read again
                // and the user's edits are lost.
                JOptionPane.showMessageDialog(windowAncestor, "Record moficato o cancellato da un altro utente", "Attenzione", JOptionPane.WARNING_MESSAGE);
                refreshView();
                return false;
            } catch (Exception e) {
                JOptionPane.showMessageDialog(windowAncestor, "Salvataggio fallito.", "Attenzione", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Asks for confirmation. It removes the record rebuilt from the view, and only when the model
     * reports success does it drop the table row and clear the panel. Cancelling returns false.
     */
    public boolean removeValue() {
        if (model instanceof PersistenceModel) {
            try {
                int n = JOptionPane.showConfirmDialog(windowAncestor,
                        "Procedo con la cancellazione?", "Attenzione", JOptionPane.YES_NO_OPTION);
                if (n == JOptionPane.YES_OPTION) {
                    // The object passed to the model is built by getValueFromView, not taken from
                    // value.
                    if (((PersistenceModel) model).remove(getValueFromView())) {
                        removeFromView();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            } catch (OptimisticLockException exception) {
                JOptionPane.showMessageDialog(windowAncestor, "Record moficato o cancellato da un altro utente", "Attenzione", JOptionPane.WARNING_MESSAGE);
                refreshView();
                return false;
            } catch (Exception exception) {
                JOptionPane.showMessageDialog(windowAncestor, "Cancellazione fallita.", "Attenzione", JOptionPane.ERROR_MESSAGE);
                exception.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Builds a new T. Each declared field present in the properties table is copied. A field
     * missing from the table takes its default value. A field that is not a registered property
     * and has no default keeps the current record's value through its getter and setter. A
     * registered field that is empty and has no default keeps whatever the constructor gave it.
     */
    public T getValueFromView() {
        T _value = null;
        try {
            // WARNING!!! Nominare il field type
            Class T_class = ReflectionUtils.getParameterizedTypeClass(this.getClass(), 0);
            // When the subclass's type argument is Void, nothing is built and null is returned.
            if (!(T_class.isAssignableFrom(Void.class))) {
                if (T_class.equals(Integer.class)) {
                    _value = (T) T_class;
                } else {
                    _value = (T) T_class.newInstance();
                }
                Field[] someFields = T_class.getDeclaredFields();
                for (Field aField : someFields) {
                    String fieldName = aField.getName();
                    if (properties.containsKey(fieldName)) {
                        aField.setAccessible(true);
                        Object fieldValue = properties.get(fieldName);
                        // verifica primitiva
                        if (aField.getType().isPrimitive()) {
                            // For int fields the stored value passes through its string form.
                            // Example: a Long 7 in the table becomes Integer 7 before being set.
                            if (aField.getType().equals(int.class)) {
                                if (!(fieldValue.equals(Integer.class))) {
                                    fieldValue = new Integer("" + fieldValue);
                                } else {
                                    fieldValue = ((Integer) fieldValue).intValue();
                                }
                            }
                            aField.set(_value, fieldValue);
                        } else if (aField.getType().isAssignableFrom(fieldValue.getClass())) {
                            aField.set(_value, fieldValue);
                        }
                    } else {
                        // aggiunge ai fields non bound i valori di default
                        if (hshDefaultValues.containsKey(fieldName)) {
                            aField.setAccessible(true);
                            Object defaultValue = hshDefaultValues.get(fieldName);
                            aField.set(_value, defaultValue);
                        }
                        // aggiunge i campi che non appartengono alla view
                        if (!registeredProperties.contains(fieldName)) {
                            try {
                                if (value != null) {
                                    Object old_value_for_filedname = ReflectionUtils.invokeGetMethod(value, fieldName);
                                    if (old_value_for_filedname != null) {
                                        ReflectionUtils.invokeSetMethod(_value, fieldName, old_value_for_filedname);
                                    }
                                }
                            } catch (NoSuchMethodException exception) {
                                // non aggiunge il campo
                                continue;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // un campo non copiato: nessun valore, non uno in parte riempito
            _value = null;
        }
        return _value;
    }


    /**
     * Prints every stored property and its class to standard error. Stored values are never null,
     * because set removes nulls. Calling isControllerChanged here also fires a controllerChanged
     * event.
     */
    public void debug() {
        Enumeration e = properties.keys();
        System.err.println("[ViewPanel].debug for: " + getClass() + " #properties = " + properties.size());
        System.err.println("[ViewPanel].debug #registeredProperties = " + registeredProperties);
        while (e.hasMoreElements()) {
            Object propertyName = e.nextElement();
            Object aValue = properties.get(propertyName);
            System.err.println("[ViewPanel].debug --------> " + propertyName + "(" + aValue.getClass() + ") = [" + aValue + "]");
        }
        System.err.println("[ViewPanel].debug: controller changed = " + isControllerChanged());
        if (isControllerChanged()) {
            System.err.println("[ViewPanel].debug: properties changed = " + controllerPropertiesChanged);
        }
    }

    /**
     * Subclass hook. The outer panel's bindComponents calls it on each embedded ViewPanel as that
     * panel is found.
     */
    public void initView() {
    }

    /**
     * Must run after the subclass's fields have been assigned, so at the earliest after its
     * constructor, and preferably once the panel is in a window, so dialogs have a parent.
     * bindComponents must come before mngBoundComponents, because the second pass relies on the
     * names and components the first one registers. Running it twice would register every listener
     * and list entry again.
     */
    public void initBinding() {
        try {
            windowAncestor = SwingUtilities.getWindowAncestor(this);

            bindComponents(fields, this);
            mngBoundComponents(fields, this);

            if (threadCtrlVersion != null) {
                threadCtrlVersion.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    protected void updateViewComponents() {
        Enumeration e = viewComponents.keys();
        while (e.hasMoreElements()) {
            BoundComponent component = (BoundComponent) e.nextElement();
            String propertyName = viewComponents.get(component);
            component.setValue(get(propertyName));
        }
    }

    /**
     * Called by a bound component when the user edits it. It fires the change with the old stored
     * value, stores the new one, updates the changed flag and the display-only components, then
     * fires "value" with a freshly built T. The value field itself still holds the last loaded
     * record. A listener added by controllerBinding on this panel passes that rebuilt object to an
     * outer controller.
     */
    public void changeControllerProperty(String propertyName, Object _value) {
        firePropertyChange(propertyName, get(propertyName), _value);
        set(propertyName, _value);

        isControllerChanged();
        updateViewComponents();

        T valueFromView = getValueFromView();
        firePropertyChange("value", value, valueFromView);
    }

    /**
     * Hashtable rejects null values, so a null value removes the key instead. An absent key
     * therefore reads back as null.
     */
    public void set(String propertyName, Object value) {
        if (value != null) {
            properties.put(propertyName, value);
        } else if (properties.containsKey(propertyName)) {
            properties.remove(propertyName);
        }
    }

    /**
     * Hashtable.get throws on a null key, so a null name is answered with null. ctrlVersion can
     * pass null here when the entity has no version field.
     */
    public Object get(String propertyName) {
        return propertyName != null ? properties.get(propertyName) : null;
    }

    private void bindComponents(Field[] _fields, Object context) throws Exception {
        for (Field field : _fields) {
            field.setAccessible(true);
            try {
                if ((field.isAnnotationPresent(BindingProperty.class))) {
                    BindingProperty bindingProperty = field.getAnnotation(BindingProperty.class);
                    String propertyName = bindingProperty.name();
                    registeredProperties.add(propertyName);
                    if (ReflectionUtils.isBoundComponentComponent(field)) {
                        BoundComponent component = (BoundComponent) field.get(context);
                        // The component is told to report its edits to this panel under the given
                        // property name.
                        component.controllerBinding(this, propertyName);
                        components.put(propertyName, component);
                    }
                }
                if ((field.isAnnotationPresent(ViewProperty.class))) {
                    ViewProperty viewPropertyAnnotation = field.getAnnotation(ViewProperty.class);
                    String propertyName = viewPropertyAnnotation.name();
                    BoundComponent component = (BoundComponent) field.get(context);
                    viewComponents.put(component, propertyName);
                }
                if ((field.isAnnotationPresent(EmbeddedComponent.class))) {
                    // The embedded object's own declared fields are bound as if they belonged to
                    // this panel.
                    bindComponents(field.get(context).getClass().getDeclaredFields(), field.get(context));
                    if (ReflectionUtils.isSubClassOf(field, ViewPanel.class)) {
                        ViewPanel viewPanel = (ViewPanel) field.get(context);
                        ViewPanel embeddedComponent = (ViewPanel) context;
                        // An embedded ViewPanel also gets this panel as its ancestor, has initView
                        // called, and joins embeddedComponents so it receives forwarded events and
                        // setEnabled calls.
                        viewPanel.setEmbeddedComponentAncestor(embeddedComponent);

                        viewPanel.initView();
                        embeddedComponents.addElement(viewPanel);
                    }
                }
            } catch (IllegalArgumentException e) {
                System.err.println("[ViewPanel].bindComponents field " +  field.getName() + " -> IllegalArgumentException!");
            }
        }
    }

    private void mngBoundComponents(Field[] _fields, Object context) throws Exception {
        for (Field field : _fields) {
            field.setAccessible(true);
            if (!field.getType().isPrimitive()) {
                Object o = field.get(context);
                if (o instanceof CmpLabel) {
                    CmpLabel cmpLabel = (CmpLabel) field.get(context);
                    if (cmpLabel.getLabelFor() instanceof BoundComponent) {
                        hshLabelsForNotNullBoundComponent.put((BoundComponent) cmpLabel.getLabelFor(), cmpLabel);
                    }
                }
            }
        }
        for (Field field : _fields) {
            field.setAccessible(true);
            try {
                if ((field.isAnnotationPresent(EmbeddedComponent.class))) {
                    mngBoundComponents(field.get(context).getClass().getDeclaredFields(), field.get(context));
                }
                // The combo's collection model and renderer are created through no-argument
                // constructors, and its rows are loaded once, at binding time.
                if (field.isAnnotationPresent(ComboFiller.class)
                        && (ReflectionUtils.isCmpComboBox(field))) {
                    ComboFiller comboFiller = field.getAnnotation(ComboFiller.class);
                    CollectionModel collectionModel = (CollectionModel) comboFiller.collectionModel().newInstance();
                    DefaultListCellRenderer renderer = (DefaultListCellRenderer) comboFiller.renderer().newInstance();
                    CmpComboBox cmpComboBox = (CmpComboBox) field.get(context);
                    cmpComboBox.setCollectionModel(collectionModel);
                    cmpComboBox.fillRows(collectionModel.getCollection());
                    cmpComboBox.setRenderer(renderer);
                }
                if (field.isAnnotationPresent(ComboKeySelectionManager.class)
                        && ReflectionUtils.isCmpComboBox(field)) {
                    ComboKeySelectionManager comboKeySelectionManager = field.getAnnotation(ComboKeySelectionManager.class);
                    ComboSelectionManager comboSelectionManager = (ComboSelectionManager) comboKeySelectionManager.name().newInstance();
                    CmpComboBox cmpComboBox = (CmpComboBox) field.get(context);
                    cmpComboBox.setComboSelectionManager(comboSelectionManager);
                }
                // Replaces the component's forward and backward focus traversal keys with the
                // library's own key sets. A ClassCastException is ignored and the component keeps
                // its keys.
                if (ReflectionUtils
                        .isAncestorInterfaceOf(field, FocusTraversalManager.class)) {
                    try {
                        FocusTraversalManager focusTraversalManager = (FocusTraversalManager) field.get(context);
                        focusTraversalManager.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                new TraversalKeysForwardSet(focusTraversalManager));
                        focusTraversalManager.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                                new TraversalKeysBackwardSet(focusTraversalManager));
                    } catch (ClassCastException ignore) {
                    }
                }
                // The default is built by the named class's String constructor. Example: className
                // Integer with value "0" gives new Integer("0"), stored under the bound property
                // name.
                if (ReflectionUtils.isAncestorInterfaceOf(field, BoundComponent.class)
                        && field.isAnnotationPresent(DefaultValue.class)
                        && field.isAnnotationPresent(BindingProperty.class)) {
                    BindingProperty bindingProperty = field.getAnnotation(BindingProperty.class);
                    String propertyName = bindingProperty.name();
                    DefaultValue defaultValue = field.getAnnotation(DefaultValue.class);
                    Class aClass = defaultValue.className();
                    Class[] constructorArgs = {String.class};
                    Constructor constructor = aClass.getConstructor(constructorArgs);
                    Object aValue = constructor.newInstance(defaultValue.value());
                    hshDefaultValues.put(propertyName, aValue);
                }
                // A required component gets its label painted in the not-nullable colour, and its
                // description is recorded. It then joins the critical or warning list according to
                // the annotation's type.
                if (field.isAnnotationPresent(NotNull.class)
                        && ReflectionUtils.isInterfaceOf(field, SwingCommon.class)
                        && ReflectionUtils.isInterfaceOf(field, BoundComponent.class)) {
                    NotNull notNull = field.getAnnotation(NotNull.class);
                    SwingCommon swingCommon = (SwingCommon) field.get(context);
                    BoundComponent boundComponent = (BoundComponent) field.get(context);
                    if (!hshLabelsForNotNullBoundComponent.containsKey(boundComponent)) {
                        System.err.println("Arkham Warning: no label found for @NotNull BoundComponent: " +
                                getClass().getName() + " -> " + context.getClass().getName() + " -> " + field.getName());
                        hshDescriptionForNotNullBoundComponent.put(boundComponent, field.getName());
                    }
                    else {
                        JLabel cmpLabel = hshLabelsForNotNullBoundComponent.get(boundComponent);
                        cmpLabel.setForeground(GuiStatics.NOT_NULLABLE_COMPONENT_LABEL_FOREGROUND);
                        hshDescriptionForNotNullBoundComponent.put(boundComponent, cmpLabel.getText());
                    }
                    if (!hshDescriptionForNotNullBoundComponent.containsKey(boundComponent)) {
                        if (swingCommon.getToolTipText() != null) {
                            hshDescriptionForNotNullBoundComponent.put(boundComponent, swingCommon.getToolTipText());
                        }
                    }
                    if (notNull.type().equals(NotNullType.CRITICAL)) {
                        hshNotNullableCriticalComponents.addElement(boundComponent);
                    } else if (notNull.type().equals(NotNullType.WARNING)) {
                        hshNotNullableWarningComponents.addElement(boundComponent);
                    }
                }
                // Selection changes in this table load records into the panel through
                // currentSelectionPropertyChangeListener.
                if (field.isAnnotationPresent(CmpTableBound.class)
                        && ReflectionUtils.isCmpTable(field)) {
                    CmpTable cmpTable = (CmpTable) field.get(context);
                    cmpTable.addPropertyChangeListener("currentSelection", currentSelectionPropertyChangeListener);
                    boundCmpTable = cmpTable;
                }
                // The backup records the component's enabled state at this moment, and setEnabled
                // later restores it.
                if (field.isAnnotationPresent(BindingProperty.class)
                        && ReflectionUtils.isAncestorInterfaceOf(field, SwingCommon.class)) {
                    BindingProperty bindingProperty = field.getAnnotation(BindingProperty.class);
                    String propertyName = bindingProperty.name();
                    SwingCommon swingCommon = (SwingCommon) field.get(context);

                    hshSwingCommon.put(propertyName, swingCommon);
                    hshSwingCommonEnabledStatusBackup.put(swingCommon, swingCommon.isEnabled());
                }
                // Every @PrimaryKey component joins vecPrimaryKeys. With autofill and a
                // PersistenceModel, a listener also loads the record matching a typed key.
                if (field.isAnnotationPresent(BindingProperty.class)
                        && field.isAnnotationPresent(PrimaryKey.class)) {
                    PrimaryKey primaryKeyProperty = field.getAnnotation(PrimaryKey.class);
                    PropertyChangeListener pkPropertyChangeListener = new PropertyChangeListener() {

                        @Override
                        public void propertyChange(PropertyChangeEvent evt) {
                            // Values are compared by reference, so an event carrying the same
                            // object as old and new value is skipped.
                            if (evt.getNewValue() != evt.getOldValue()) {
                                try {
                                    Object _value = evt.getNewValue();
                                    if (_value != null) {
                                        T castedValue = null;
                                        // Integer and Short components have their key converted
                                        // through its string form to match the id type. Example:
                                        // 42 from a CmpInteger becomes get(new Integer("42")). A
                                        // record that is found is loaded with setValue; a null
                                        // result changes nothing.
                                        if (ReflectionUtils.isInstanceOf(field, CmpInteger.class)) {
                                            castedValue = (T) ((PersistenceModel) model).get(new Integer(_value.toString()));
                                        } else if (ReflectionUtils.isInstanceOf(field, CmpShort.class)) {
                                            castedValue = (T) ((PersistenceModel) model).get(new Short(_value.toString()));
                                        } else {
                                            castedValue = (T) ((PersistenceModel) model).get(_value);
                                        }

                                        if (castedValue != null) {
                                            setValue(castedValue);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    System.err.println("ViewPanel [mngBoundComponents] @PrimaryKey - Exception for class: " +
                                            getClass().getName() + " -> " + field.getName() + " Exception: " + e.getMessage());
                                }
                            }
                        }
                    };
                    if (ReflectionUtils.isAncestorInterfaceOf(field, SwingCommon.class)) {
                        SwingCommon swingCommon = (SwingCommon) field.get(context);
                        vecPrimaryKeys.addElement(swingCommon);
                        if ((model instanceof PersistenceModel) && primaryKeyProperty.autofill()) {
                            swingCommon.addPropertyChangeListener("value", pkPropertyChangeListener);
                        }
                    }
                    else if (ReflectionUtils.isInstanceOf(field, BoundObject.class) && (model instanceof PersistenceModel) && primaryKeyProperty.autofill()) {
                        BoundObject _boundObject = (BoundObject) field.get(context);
                        _boundObject.addPropertyChangeListener("value", pkPropertyChangeListener);
                    }

                }
                // A radio button's value is a Character taken from the first letter of the
                // annotation value, or otherwise comes from the class's String constructor.
                // Buttons with the same property name share one group, created for the first of
                // them. Example: two buttons bound to one name with values "M" and "F" form a
                // single group.
                if (field.isAnnotationPresent(RadioButtonValue.class)
                        && (ReflectionUtils.isCmpRadioButton(field))
                        && (field.isAnnotationPresent(BindingProperty.class))) {
                    RadioButtonValue radioButtonValue = field.getAnnotation(RadioButtonValue.class);
                    Object cmpValue = null;
                    if (radioButtonValue.className().equals(Character.class)) {
                        cmpValue = radioButtonValue.value().charAt(0);
                    } else {
                        Class[] argsClass = {String.class};
                        Constructor constructor = radioButtonValue.className().getConstructor(argsClass);
                        cmpValue = constructor.newInstance(radioButtonValue.value());
                    }
                    CmpRadioButton cmpRadioButton = (CmpRadioButton) field.get(context);
                    cmpRadioButton.setValue(cmpValue);

                    BindingProperty bindingProperty = field.getAnnotation(BindingProperty.class);
                    String propertyName = bindingProperty.name();

                    ButtonGroup buttonGroup = null;
                    if (hshButtonGroup.containsKey(propertyName)) {
                        buttonGroup = hshButtonGroup.get(propertyName);
                    } else {
                        buttonGroup = new ButtonGroup();
                        hshButtonGroup.put(propertyName, buttonGroup);
                    }
                    buttonGroup.add(cmpRadioButton);
                    cmpRadioButton.setButtonGroup(buttonGroup);
                }
                // Both check-box values are built through the named class's String constructor.
                // clearView and the check box itself compare against them.
                if (field.isAnnotationPresent(CheckBoxValues.class)
                        && (ReflectionUtils.isCmpCheckBox(field))
                        && (field.isAnnotationPresent(BindingProperty.class))) {
                    CheckBoxValues checkBoxValues = field.getAnnotation(CheckBoxValues.class);
                    Class aClass = checkBoxValues.className();
                    Class[] constructorArgs = {String.class};
                    Constructor constructor = aClass.getConstructor(constructorArgs);
                    Object selectedValue = constructor.newInstance(checkBoxValues.selectedValue());
                    Object notSelectedValue = constructor.newInstance(checkBoxValues.notSelectedValue());
                    CmpCheckBox cmpCheck = (CmpCheckBox) field.get(context);
                    cmpCheck.setSelectedValue(selectedValue);
                    cmpCheck.setNotSelectedValue(notSelectedValue);
                }
                if (field.isAnnotationPresent(CmpTableModelValue.class)
                        && (ReflectionUtils.isCmpTable(field))) {
                    CmpTableModelValue cmpTableModelValue = field.getAnnotation(CmpTableModelValue.class);
                    Class classModelName = cmpTableModelValue.modelClass();
                    CmpTable cmpTable = (CmpTable) field.get(context);
                    cmpTable.setModel((TableModel) classModelName.newInstance());
                }

                // Starts disabled and then follows this panel's viewUpdated events: with enabled()
                // true it is on only while a record is shown, with false only while none is.
                if (field.isAnnotationPresent(ViewUpdatedEnabled.class)
                        && ReflectionUtils.isInterfaceOf(field, SwingCommon.class)) {
                    ViewUpdatedEnabled viewUpdatedEnabled = field.getAnnotation(ViewUpdatedEnabled.class);
                    final SwingCommon swingCommon = (SwingCommon) field.get(context);
                    swingCommon.setEnabled(false);
                    addPropertyChangeListener("viewUpdated", new PropertyChangeListener() {

                        public void propertyChange(PropertyChangeEvent evt) {
                            boolean viewUpdated = (Boolean) evt.getNewValue();
                            swingCommon.setEnabled(viewUpdatedEnabled.enabled() ? viewUpdated : !viewUpdated);
                        }
                    });
                }
                // Starts disabled and then follows controllerChanged events, so it can be on only
                // while unsaved edits exist, or only while none exist.
                if (field.isAnnotationPresent(ControllerChangedEnabled.class)
                        && ReflectionUtils.isInterfaceOf(field, SwingCommon.class)) {
                    ControllerChangedEnabled controllerChangedEnabled = field.getAnnotation(ControllerChangedEnabled.class);
                    final SwingCommon swingCommon = (SwingCommon) field.get(context);
                    swingCommon.setEnabled(false);
                    addPropertyChangeListener("controllerChanged", new PropertyChangeListener() {

                        public void propertyChange(PropertyChangeEvent evt) {
                            boolean controllerChanged = (Boolean) evt.getNewValue();
                            swingCommon.setEnabled(controllerChangedEnabled.enabled() ? controllerChanged : !controllerChanged);
                        }
                    });
                }
            }  catch (IllegalArgumentException e) {
                System.err.println("[ViewPanel].bindComponents field " +  field.getName() + " -> IllegalArgumentException!");
            }
        }
    }

    /**
     * Result of the last isControllerChanged call, also used as the old value of the next
     * controllerChanged event.
     */
    private boolean controllerChanged;
    /**
     * Names found to differ in the last isControllerChanged call; debug prints them.
     */
    private Vector <String> controllerPropertiesChanged = new Vector<String>();

    /**
     * With a record loaded, each registered field of value is compared with the stored property,
     * and two nulls count as equal. Example: the record holds "ABC" and the table holds "ABD", so
     * that name is listed. With no record, any stored property counts as a change. A
     * controllerChanged event is fired on every call, and listeners hear it only when the result
     * differs from the previous one.
     */
    public boolean isControllerChanged() {
        Object aValue;
        Object pValue;
        int c = 0;
        controllerPropertiesChanged.removeAllElements();
        try {
            if (value != null) {
                Field valueFields[] = value.getClass().getDeclaredFields();
                for (Field valueField : valueFields) {
                    String fieldName = valueField.getName();
                    if (isRegisteredProperty(fieldName)) {
                        valueField.setAccessible(true);
                        aValue = valueField.get(value);
                        pValue = get(fieldName);

                        if ((pValue == null && aValue != null) || (pValue != null && !pValue.equals(aValue))) {
                            controllerPropertiesChanged.addElement(fieldName);
                            c++;
                        }
                    }
                }
            } else if (value == null) {
                Enumeration e = properties.keys();
                while (e.hasMoreElements()) {
                    String propertyName = e.nextElement().toString();
                    if (get(propertyName) != null) {
                        controllerPropertiesChanged.addElement(propertyName);
                        c++;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        firePropertyChange("controllerChanged", controllerChanged, c > 0);
        return controllerChanged = (c > 0);
    }

    public boolean isRegisteredProperty(String property) {
        return registeredProperties.contains(property);
    }

    /**
     * Lets this panel serve as a bound component of an outer controller. Each "value" change fired
     * outside adjusting, whose old and new objects are not the same reference, becomes a
     * changeControllerProperty call on that controller.
     */
    public void controllerBinding(final BindingController controller, final String propertyName) {
        this.addPropertyChangeListener("value", new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if (!adjusting && (evt.getOldValue() != evt.getNewValue())) {
                    controller.changeControllerProperty(propertyName, evt.getNewValue());
                }
            }
        });
    }

    public M getModel() {
        return model;
    }

    public void setModel(M model) {
        this.model = model;
    }

    /**
     * The "value" event is fired first, even while adjusting. Only outside adjusting is the view
     * reload queued and value replaced. value changes at once, while the components change later
     * on the event thread.
     */
    public void setValue(T _value) {
        firePropertyChange("value", value, _value);
        if (!adjusting) {
            updateView(_value);
            this.value = _value;
        }
    }

    /**
     * Writes straight into the component registered under the name. An unknown name gives a null
     * lookup, so a NullPointerException is thrown.
     */
    public void setValue(String property, Object _value) {
        components.get(property).setValue(_value);
    }

    public T getValue() {
        return value;
    }

    public boolean isAdjusting() {
        return adjusting;
    }

    /**
     * Lets callers raise the flag themselves, so changes they make to components are not taken as
     * user edits.
     */
    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
    }

    public boolean isViewUpdated() {
        return viewUpdated;
    }

    /**
     * Primary-key fields are switched first. The event is fired before the field is assigned, so
     * listeners that call isViewUpdated still see the previous state.
     */
    public void setViewUpdated(boolean viewUpdated) {
        setPrimaryKeyFieldsEnabled(!viewUpdated);
        firePropertyChange("viewUpdated", isViewUpdated(), viewUpdated);
        this.viewUpdated = viewUpdated;
    }

    public CmpTable getBoundCmpTable() {
        return boundCmpTable;
    }

    public void setBoundCmpTable(CmpTable boundCmpTable) {
        this.boundCmpTable = boundCmpTable;
    }

    public ViewPanel getEmbeddedComponentAncestor() {
        return embeddedComponentAncestor;
    }

    public void setEmbeddedComponentAncestor(ViewPanel embeddedComponentAncestor) {
        this.embeddedComponentAncestor = embeddedComponentAncestor;
    }

    public BasicInternalFrame getInternalFrameAncestor() {
        return internalFrameAncestor;
    }

    public void setInternalFrameAncestor(BasicInternalFrame internalFrameAncestor) {
        this.internalFrameAncestor = internalFrameAncestor;
    }

    /**
     * Changes only the cached flag used as the old value of the next controllerChanged event; no
     * event is fired.
     */
    public void setControllerChanged(boolean controllerChanged) {
        this.controllerChanged = controllerChanged;
    }

    // SwingCommon Interface implementation
    public void setText(String s) {
    }

    /**
     * Goes to JPanel's own setEnabled, bypassing the overridden setEnabled, so the bound
     * components inside are left untouched.
     */
    public void setEditable(boolean editable) {
        super.setEnabled(editable);
    }

    /**
     * Reports the state set by setEditable, which is JPanel's enabled flag.
     */
    public boolean isEditable() {
        return super.isEnabled();
    }
}
