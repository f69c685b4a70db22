/*
 * Binds annotated Swing components to the fields of a model V through reflection, and saves, loads
 * and deletes that model through an optional manager Mng. The constructor instantiates V and Mng
 * from the subclass's type arguments. On first paint, fields are scanned, components are
 * configured from their annotations and the form is reset. Edits go from a component into
 * changeControllerProperty, which writes the model and compares it with a deep-copied snapshot.
 * setValue pushes a loaded record the other way, picks insert or update mode from the primary key
 * components and locks the record when every key is filled.
 */
package selrobex.view;

import selrobex.ArkhamHead;
import selrobex.controller.BindingController;
import selrobex.manager.CrudManager;
import selrobex.model.AbstractModel;
import selrobex.model.CollectionModel;
import selrobex.util.LockingInfo;
import selrobex.util.ReflectionEquals;
import selrobex.util.ReflectionUtils;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.annotation.Caption;
import selrobex.view.annotation.CheckBoxValues;
import selrobex.view.annotation.CmpTableBound;
import selrobex.view.annotation.CmpTableModelValue;
import selrobex.view.annotation.ComboFiller;
import selrobex.view.annotation.ComboKeySelectionManager;
import selrobex.view.annotation.ControllerChangedEnabled;
import selrobex.view.annotation.DefaultValue;
import selrobex.view.annotation.EditingOptimized;
import selrobex.view.annotation.FocusRequest;
import selrobex.view.annotation.FocusRequestType;
import selrobex.view.annotation.NotNull;
import selrobex.view.annotation.NotNullType;
import selrobex.view.annotation.PrimaryKey;
import selrobex.view.annotation.RadioButtonValue;
import selrobex.view.annotation.ViewProperty;
import selrobex.view.annotation.ViewUpdatedEnabled;
import selrobex.view.cmplib.CmpCheckBox;
import selrobex.view.cmplib.CmpComboBox;
import selrobex.view.cmplib.CmpCrudInterfaceToolBar;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpRadioButton;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.cmplib.util.TraversalKeysBackwardSet;
import selrobex.view.cmplib.util.TraversalKeysForwardSet;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.ComboSelectionManager;
import selrobex.view.interfaces.EmbeddedInterface;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;
import selrobex.wp.CmbFilterComboBox;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * V is the model type and Mng the manager type. Save, remove, locking and key lookup all cast
 * crudManager to CrudManager, so Mng must be one for them to act. Void as the second type argument
 * leaves crudManager null, and those operations then skip the manager.
 */
public class AbstractViewPanel<V, Mng> extends JPanel implements BindingController, BoundComponent<V>, SwingCommon {

    /**
     * this is the model attribute controlled by a {@link AbstractViewPanel} class
     */
    protected V model;
    /**
     * this is the snapshot of model used as undo and to detect changes
     */
    protected V snapshot;
    /**
     * is the {@link CrudManager} declared on the second parameter class of AbstractViewPanel<V, Mng>
     */
    protected Mng crudManager;
    /**
     * boolean value that specify if a {@link AbstractViewPanel} is embedded on other {@link AbstractViewPanel}
     */
    private boolean embedded = false;
    /**
     * Hashtable binding property name with associated {@link BoundComponent}
     */
    private Hashtable<String, BoundComponent> boundComponents;
    /**
     * contains all {@link EmbeddedPanel} present on the class
     */
    private Vector<EmbeddedInterface> embeddedComponents;
    /**
     * Maps each BindingProperty name to the reflected field holding its component, so
     * mngBoundComponents can read that field's annotations; filled together with boundComponents
     * and keyed the same way.
     */
    private Hashtable<String, Field> boundFields;
    /**
     * contains all {@link SwingCommon} fields declared on class
     */
    private Hashtable<SwingCommon, Field> swingCommons;
    /**
     * firstPaint boolean value use on
     *
     * @see paintComponent
     */
    private boolean firstPaint = true;
    /**
     * True while the model differs from snapshot; changed only through setModelChanged so
     * controllerChanged listeners are told.
     */
    private boolean modelChanged = false;

    /**
     * Label pointing at a bound component through getLabelFor, kept so a NotNull component can
     * have its label recoloured and its text used as description.
     */
    private Hashtable<BoundComponent, CmpLabel> hshLabelsForNotNullBoundComponent;
    /**
     * Values built from DefaultValue annotations, per property; initView shows these in the
     * components instead of the fresh model's values.
     */
    private Hashtable<String, Object> hshDefaultValues;
    /**
     * Human-readable name of each NotNull component: its label text, or the field name when no
     * label was found.
     */
    private Hashtable<BoundComponent, String> hshDescriptionForNotNullBoundComponent;

    /**
     * True after setValue received a non-null record, false after initView; published as
     * viewUpdated to drive ViewUpdatedEnabled components.
     */
    protected boolean viewUpdated = false;

    /**
     * All PrimaryKey components; setValue treats the record as existing only when every one of
     * them holds a non-null value.
     */
    private Vector<SwingCommon> vecPrimaryKeys;
    /**
     * Subset of key components whose value changes start a record lookup through
     * pkPropertyChangeListener.
     */
    private Vector<SwingCommon> vecAutoFillPrimaryKeys;

    /**
     * Subset of key components disabled while a record is in update mode and enabled again in
     * insert mode.
     */
    private Vector<SwingCommon> vecPrimaryKeyFieldsDisableWhenUpdate;
    /**
     * NotNull components of type CRITICAL, collected by mngBoundComponents.
     */
    private Vector<BoundComponent> hshNotNullableCriticalComponents;
    /**
     * NotNull components of type WARNING, collected by mngBoundComponents.
     */
    private Vector<BoundComponent> hshNotNullableWarningComponents;
    /**
     * One ButtonGroup per bound property name, shared by all radio buttons bound to that name so
     * that selecting one deselects the others.
     */
    private Hashtable<String, ButtonGroup> hshButtonGroup;

    /**
     * Components named by FocusRequest annotations; the first gets focus when the form enters
     * insert mode, the second when it enters update mode.
     */
    private SwingCommon focusRequesterOnInsert, focusRequesterOnUpdate;

    /**
     * Table marked CmpTableBound: its currentSelection loads records into this form, and setValue
     * selects the row matching a loaded record.
     */
    private CmpTable boundCmpTable;

    /**
     * Loads the selected table row into the form; initView detaches it while it clears the
     * selection.
     */
    private PropertyChangeListener currentSelectionPropertyChangeListener;

    /**
     * Ancestors handed on to embedded panels during the field scan.
     */
    protected BasicInternalFrame internalFrameAncestor;
    protected Window windowAncestor;

    /*
     * Create listener for change pkFields
     */
    private PropertyChangeListener pkPropertyChangeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (!ReflectionEquals.equals(evt.getNewValue(), evt.getOldValue()) && crudManager != null) {
                Object found = ((CrudManager) crudManager).find(getModel());
                if (found != null) {
                    setValue((V) found);
                }
            }
        }
    };
    /**
     * Bundle from the class-level Caption, used for field captions that name no properties file of
     * their own.
     */
    private ResourceBundle resourceBundle;
    /**
     * set by view on first paint.
     * contains the {@link Window} that contains the view.
     */
    private Window containerWindow;

    /**
     * Lock state of the shown record as this panel sees it; lock and unlock update it and publish
     * it as lockingInfo.
     */
    private LockingInfo lockingInfo;
    /**
     * RECORD_INSERT or RECORD_UPDATE, set by initView and setValue.
     */
    private short recordStatus;


    /**
     * returns all bound Components
     * value
     *
     * @return Returns the boundComponents.
     */
    public Hashtable<String, BoundComponent> getBoundComponents() {
        return boundComponents;
    }

    /**
     * returns the containerWindow
     *
     * @return Returns containerWindow
     */
    public Window getContainerWindow() {
        return containerWindow;
    }

    /**
     * Default constructor of {@link AbstractViewPanel}
     * Gets the class of generics (model and crudManager) to instantiate class and set on object
     * set PropertyChangeListeners
     *
     * @see PropertyChangeListener
     */
    @SuppressWarnings({"unchecked", "unchecked"})
    public AbstractViewPanel() {
        embeddedComponents = new Vector<EmbeddedInterface>();

        // A panel still being constructed has no parent, so this lookup yields null; initBound
        // reads the ancestor again once the panel sits in a window.
        windowAncestor = SwingUtilities.getWindowAncestor(this);

        boundComponents = new Hashtable<String, BoundComponent>();
        boundFields = new Hashtable<String, Field>();
        swingCommons = new Hashtable<SwingCommon, Field>();

        recordStatus = ArkhamHead.RECORD_INSERT;

        lockingInfo = new LockingInfo();

        // Selecting a row in the bound table publishes the row object as currentSelection and it
        // becomes the current record; a null selection resets the form through setValue(null).
        currentSelectionPropertyChangeListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                V v = (V) evt.getNewValue();
                setValue(v);
            }
        };

        hshLabelsForNotNullBoundComponent = new Hashtable<BoundComponent, CmpLabel>();
        hshDefaultValues = new Hashtable<String, Object>();
        hshDescriptionForNotNullBoundComponent = new Hashtable<BoundComponent, String>();
        vecPrimaryKeys = new Vector<SwingCommon>();
        vecAutoFillPrimaryKeys = new Vector<SwingCommon>();

        vecPrimaryKeyFieldsDisableWhenUpdate = new Vector<SwingCommon>();
        hshNotNullableCriticalComponents = new Vector<BoundComponent>();
        hshNotNullableWarningComponents = new Vector<BoundComponent>();
        hshButtonGroup = new Hashtable<String, ButtonGroup>();
        viewComponents = new Hashtable<BoundComponent, String>();

        try {
            // Type arguments of the concrete subclass: index 0 is the model class, index 1 the
            // manager class. Both are created through their public no-argument constructors.
            Class modelClass = ReflectionUtils.getParameterizedTypeClass(getClass(), 0);
            Class crudManagerClass = ReflectionUtils.getParameterizedTypeClass(getClass(), 1);
            // Void as manager type means no manager is created.
            if (crudManagerClass != null && !crudManagerClass.equals(Void.class)) {
                assert crudManagerClass.newInstance() instanceof CrudManager;
                //noinspection unchecked
                setCrudManager((Mng) crudManagerClass.newInstance());
            }
            if (modelClass != null) {
                //noinspection unchecked
                setModel((V) modelClass.newInstance());
            }
        } catch (Exception e) {
            // A failure here, for example a model class without a no-argument constructor, is only
            // printed, leaving model or crudManager null.
            e.printStackTrace();
        }
    }

    private Hashtable<BoundComponent, String> viewComponents;

    /**
     * Il metodo aggiorna tutte le view components presenti sulla view recuperando dal modello i valori grazie alla relazione property name
     */
    protected void updateViewComponents() {
        // One-way refresh: each ViewProperty component shows the current model value at its
        // property path. Runs after every edit through changeControllerProperty, so display-only
        // components follow the model.
        Enumeration e = viewComponents.keys();
        while (e.hasMoreElements()) {
            BoundComponent component = (BoundComponent) e.nextElement();
            String propertyName = viewComponents.get(component);
            component.setValue(ReflectionUtils.getPropertyValue(this.model, propertyName));
        }
    }

    /**
     * Scans the fields of context and binds the components to the properties of the model.
     * Reads {@link BindingProperty} {@link ViewProperty} and nested JPanels
     */
    private void initBoundFields(Object context) {
        try {

            // The Caption check uses the panel's own class at every recursion level, so nested
            // containers share the panel's bundle. A bundle that cannot be found makes getBundle
            // throw, and the catch below ends the scan.
            if (getClass().isAnnotationPresent(Caption.class)) {
                Caption caption = getClass().getAnnotation(Caption.class);
                String fileProperties = caption.fileProperties();
                if (!fileProperties.isEmpty()) {
                    resourceBundle = ResourceBundle.getBundle(fileProperties, Locale.getDefault());
                }
            }

            // Only fields declared directly on the context's class are scanned, not inherited
            // ones; plain JPanel fields are descended into below so components inside sub-panels
            // are found.
            Field[] declaredFields = context.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);

                // Every SwingCommon field is registered for mngBoundComponents, keyed by the
                // component instance. Hashtable rejects null keys, so a component field still null
                // throws, and the outer catch stops the scan of this context.
                if (ReflectionUtils.isInterfaceOf(field, SwingCommon.class)) {
                    SwingCommon swingCommon = (SwingCommon) field.get(context);
                    swingCommons.put(swingCommon, field);
                }

                // A nested view panel keeps its own model and bindings. It is initialised here and
                // marked embedded, so its own first paint skips initBound and initView.
                if (field.getType().equals(AbstractViewPanel.class) || ReflectionUtils.isSubClassOf(field.getType(), AbstractViewPanel.class)) {
                    AbstractViewPanel abstractViewPanel = (AbstractViewPanel) field.get(context);
                    abstractViewPanel.setEmbedded(true);
                    abstractViewPanel.initBound();
                }

                // ViewProperty components are display-only: updateViewComponents writes to them,
                // but they are not bound back to the model.
                if (field.isAnnotationPresent(ViewProperty.class)) {
                    ViewProperty viewProperty = field.getAnnotation(ViewProperty.class);
                    String propertyName = viewProperty.name();
                    BoundComponent component = (BoundComponent) field.get(context);
                    viewComponents.put(component, propertyName);
                }

                // EmbeddedPanel fields receive this panel's current model, manager and ancestors;
                // later setModel calls pass new models on through embeddedComponents.
                if (ReflectionUtils.isSubClassOf(field, EmbeddedPanel.class)) {
                    EmbeddedPanel embeddedPanel = (EmbeddedPanel) field.get(context);
                    embeddedComponents.addElement(embeddedPanel);
                    embeddedPanel.setModel(model);
                    embeddedPanel.setManager(crudManager);
                    embeddedPanel.setEmbeddedComponentAncestor(this);
                    embeddedPanel.setInternalFrameAncestor(internalFrameAncestor);
                    embeddedPanel.setWindowAncestor(windowAncestor);
                    embeddedPanel.initVarieEdEventuali();
                }

                // Two-way binding: the component is told to report edits to this controller under
                // the property name. A second component with the same name replaces the first in
                // boundComponents and boundFields.
                if (ReflectionUtils.isBoundComponentComponent(field) && field.isAnnotationPresent(BindingProperty.class)) {
                    BoundComponent boundComponent = (BoundComponent) field.get(context);
                    BindingProperty bindingProperty = field.getAnnotation(BindingProperty.class);
                    String propertyName = bindingProperty.name();
                    boundComponents.put(propertyName, boundComponent);
                    boundComponent.controllerBinding(this, propertyName);
                    boundFields.put(propertyName, field);
                } else if (!field.getType().isPrimitive() && ReflectionUtils.isSubClassOf(field, JPanel.class)
                        && !ReflectionUtils.isInstanceOf(field, CmpCrudInterfaceToolBar.class) && !ReflectionUtils.isSubClassOf(field, AbstractViewPanel.class)) {
                    // Recurses into the sub-panel; toolbars are skipped, and nested view panels
                    // are skipped because they were initialised on their own above.
                    JPanel container = (JPanel) field.get(context);
                    initBoundFields(container);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the record lock only if this panel holds it (LOCKED_INTERNAL) or forced is set. The
     * state then becomes LOCKED_FREE only when the manager's returned info reports no lock, and
     * user and lock time are copied either way. The lockingInfo event has a null old value, so it
     * fires on every call, whether or not anything changed.
     */
    private void unlock(boolean forced) {
        if (forced || lockingInfo.getStatus() == ArkhamHead.LOCKED_INTERNAL) {
            if (crudManager != null) {
                LockingInfo info = ((CrudManager) crudManager).getLockingInfo(true);
                if (info != null) {
                    if (!info.isLocked()) {
                        this.lockingInfo.setLocked(false);
                        this.lockingInfo.setStatus(ArkhamHead.LOCKED_FREE);
                    }
                    this.lockingInfo.setUser(info.getUser());
                    this.lockingInfo.setLockTime(info.getLockTime());
                }
            }
        }
        firePropertyChange("lockingInfo", null, lockingInfo);
    }

    /**
     * Tries to lock the shown record unless this panel already holds it. A lock held elsewhere for
     * longer than LOCKING_TIMEOUT is forced open with unlock(true) and the call repeats; a younger
     * one marks the state LOCKED_EXTERNAL, which makes remove refuse to delete. With no lock
     * present, a successful manager lock gives LOCKED_INTERNAL. Example: if the timeout were 60000
     * ms and the lock is 90000 ms old, 90000 > 60000 so the lock is taken over.
     */
    private void lock() {
        if (lockingInfo.getStatus() != ArkhamHead.LOCKED_INTERNAL) {
            if (crudManager != null) {
                LockingInfo info = ((CrudManager) crudManager).getLockingInfo(false);
                if (info != null) {
                    if (info.isLocked()) {
                        long msElapsedFromLock = System.currentTimeMillis() - info.getLockTime();

                        if (msElapsedFromLock > ArkhamHead.LOCKING_TIMEOUT) {
                            System.out.println(MessageFormat.format("LOCKING STOLING from {0}  LOCKING_TIMEOUT: {1, time, HH:mm:ss}",
                                    info.getUser(), msElapsedFromLock));
                            unlock(true);
                            lock();
                        } else {
                            lockingInfo.setStatus(ArkhamHead.LOCKED_EXTERNAL);
                        }

                    } else {
                        if (((CrudManager) crudManager).lock()) {
                            lockingInfo.setStatus(ArkhamHead.LOCKED_INTERNAL);
                        }
                    }
                    // Runs whenever the manager returned info, whichever branch ran above; user
                    // and time come from the info read at the start of this call.
                    lockingInfo.setLocked(true);

                    lockingInfo.setUser(info.getUser());
                    lockingInfo.setLockTime(info.getLockTime());
                }
            }
        }
        firePropertyChange("lockingInfo", null, lockingInfo);
    }

    /**
     * metodo necessario all' interfaccia BindingController.
     */
    public void changeControllerProperty(String propertyName, Object newValue) {
        // Entry point for every bound component edit: writes the value into the model, which also
        // updates modelChanged, then refreshes the display-only ViewProperty components.
        setModelPropertyValue(propertyName, newValue);
        updateViewComponents();
    }

    private void setPrimaryKeysFieldEnabled(boolean aValue) {
        // Touches only key components annotated to be disabled in update mode.
        for (SwingCommon swingCommon : vecPrimaryKeyFieldsDisableWhenUpdate) {
            swingCommon.setEnabled(aValue);
        }
    }

    /**
     * Called by
     *
     * @see changeControllerProperty
     */
    @SuppressWarnings({"unchecked"})
    protected void setModelPropertyValue(String propertyName, Object newValue) {
        // Does nothing while model is null.
        if (model != null) {
            Object oldValue = ReflectionUtils.getPropertyValue(model, propertyName);

            Object myNewValue = newValue;
            if (newValue != null) {
                // An AbstractModel reporting isNull is stored as null instead of as an empty
                // object.
                if (ReflectionUtils.isSubClassOf(newValue, AbstractModel.class)) {
                    if (((AbstractModel) newValue).isNull()) {
                        myNewValue = null;
                    }
                }
            }

            // toModel runs before the write so a subclass can react to the incoming value; its
            // default does nothing.
            toModel(propertyName, myNewValue);
            ReflectionUtils.setPropertyValue(model, propertyName, myNewValue);
            // The per-property event carries old and new values. The value event has a null old
            // value so it always fires; a parent controller listens to it through
            // controllerBinding.
            firePropertyChange(propertyName, oldValue, myNewValue);
            firePropertyChange("value", null, model);

            // Dirty tracking compares the whole model with the snapshot, not only this property.
            // Example: snapshot name A, user types B, so controllerChanged fires true; typing A
            // again makes them equal and it fires false.
            boolean changed = !ReflectionEquals.equals(snapshot, model);
            setModelChanged(changed);
        }
    }

    protected Object getSnapshotPropertyValue(String propertyName) {
        // Value held when the record was loaded or reset; null before any snapshot exists.
        return snapshot != null ? ReflectionUtils.getPropertyValue(snapshot, propertyName) : null;
    }


    protected Object getModelPropertyValue(String propertyName) {
        return model != null ? ReflectionUtils.getPropertyValue(model, propertyName) : null;
    }


    protected Object getViewPropertyValue(String propertyName) {
        // What the component currently shows, which can differ from the model until
        // stopBoundComponentEditing commits it; null for an unbound name.
        return boundComponents != null && boundComponents.containsKey(propertyName) ? boundComponents.get(propertyName).getValue() : null;
    }

    protected void setViewPropertyValue(String propertyName, Object aValue) {
        // Writes to the component only; the model changes only if the component then reports the
        // edit back.
        if (boundComponents != null && boundComponents.containsKey(propertyName)) {
            boundComponents.get(propertyName).setValue(aValue);
        }
    }

    private void setModelChanged(boolean changed) {
        // The boolean overload skips the event when old and new are equal, so controllerChanged
        // fires only on real transitions. It fires before the field is updated, so listeners
        // calling isModelChanged see the previous value.
        firePropertyChange("controllerChanged", this.modelChanged, changed);
        this.modelChanged = changed;
    }

    public boolean isModelChanged() {
        return modelChanged;
    }

    public void initBound() {
        // Fields must be scanned before mngBoundComponents, which reads what the scan registered.
        // Called by the first paint of a top-level panel and by the parent's scan for a nested
        // one.
        windowAncestor = SwingUtilities.getWindowAncestor(this);
        initBoundFields(this);
        mngBoundComponents();
    }

    public void paintComponent(Graphics g) {
        // Lazy setup on the first paint, when the component tree is in place. A top-level panel
        // scans and resets here; an embedded one was scanned by its parent. Because initView
        // installs a fresh model, a record passed to setValue before the first paint of a
        // top-level panel is replaced.
        if (firstPaint) {
            if (!embedded) {
                initBound();
                initView();
            }
            addPkPropertyChangeListener();
            this.onViewFirstPaint();
            firstPaint = false;
            // The window listener is added from a later event-queue task; closing the window
            // releases a lock this panel holds.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    containerWindow = SwingUtilities.getWindowAncestor(AbstractViewPanel.this);
                    if (containerWindow != null) {
                        containerWindow.addWindowListener(new WindowListener() {
                            public void windowOpened(WindowEvent e) {
                            }

                            public void windowClosing(WindowEvent e) {
                                unlock(false);
                            }

                            public void windowClosed(WindowEvent e) {
                            }

                            public void windowIconified(WindowEvent e) {
                            }

                            public void windowDeiconified(WindowEvent e) {
                            }

                            public void windowActivated(WindowEvent e) {
                            }

                            public void windowDeactivated(WindowEvent e) {
                            }
                        });
                    }

                }
            });

        }
        super.paintComponent(g);
    }

    /**
     * Hook run once after the first-paint setup, before the window listener task is queued; empty
     * by default.
     */
    public void onViewFirstPaint() {
    }

    /**
     * Hook called by setModelPropertyValue just before a component value is written to the model;
     * empty by default.
     */
    public void toModel(String property, Object value) {
    }

    /**
     * Hook applied to values arriving from the model's own property events before they reach the
     * component; returns the value unchanged by default.
     */
    public Object fromModel(String property, Object value) {
        return value;
    }

    public void initView() {
        // Resets the form to insert mode with a fresh model. It releases a held lock, enables key
        // fields and focuses the insert field. It then fills components with defaults or the new
        // model's values, takes a snapshot and clears modelChanged.
        try {
            viewUpdated = false;
            if (!isEmbedded() && modelChanged) {
            }
            // The table listener is detached for the reset and re-added only after clearSelection
            // below, so clearing the selection cannot feed back into setValue.
            if (boundCmpTable != null) {
                boundCmpTable.removePropertyChangeListener("currentSelection", currentSelectionPropertyChangeListener);
            }

            unlock(false);

            setPrimaryKeysFieldEnabled(true);
            focus(focusRequesterOnInsert);

            Class modelClass = ReflectionUtils.getParameterizedTypeClass(getClass(), 0);
            if (modelClass != null) {
                //noinspection unchecked
                setModel((V) modelClass.newInstance());

                // Components are filled directly; the model itself is not written here, so a
                // default shown on screen reaches the model only if the component reports it back.
                Iterator<String> properties = boundComponents.keySet().iterator();
                while (properties.hasNext()) {
                    String property = properties.next();
                    BoundComponent boundComponent = boundComponents.get(property);
                    if (hshDefaultValues.containsKey(property)) {
                        Object defaultValue = hshDefaultValues.get(property);
                        boundComponent.setValue(defaultValue);
                    } else {
                        Object modelValue = ReflectionUtils.getPropertyValue(model, property);
                        boundComponent.setValue(modelValue);
                    }
                }

                // snapshot e model sono copie indipendenti dell' oggetto: reference separate ma valori uguali
                snapshot = (V) ReflectionUtils.deepcopy(model);
                // Old value null, so listeners always receive the new model.
                firePropertyChange("value", null, model);

            }
            setModelChanged(false);

            setRecordStatus(ArkhamHead.RECORD_INSERT);

            if (boundCmpTable != null) {
                boundCmpTable.clearSelection();
                boundCmpTable.addPropertyChangeListener("currentSelection", currentSelectionPropertyChangeListener);
            }

            // viewUpdated is false here, so ViewUpdatedEnabled components switch to their
            // not-loaded state.
            firePropertyChange("viewUpdated", null, viewUpdated);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setValue deve settare i valori del modello newModel passato ai relativi boundComponent.
     * I valori sono settati ai boundComponent in base al path property, cioè attraverso gli attributi
     */
    public void setValue(V newModel) {
        // Loads a record. A non-null argument is copied field by field into the existing model, so
        // the model instance and its listeners stay in place. It is then pushed to the components
        // and used to pick insert or update mode; null resets through initView. Example: with keys
        // code and year, code 7 with year null stays in insert mode without a lock. Both filled
        // switches to update mode, locks and disables key fields marked for it.
        unlock(false);
        // Any lock held for the previous record is released before the new one is considered.
        viewUpdated = newModel != null;

        if (newModel != null) {
            // Deep copy, so later edits to model or newModel leave the snapshot as loaded.
            snapshot = (V) ReflectionUtils.deepcopy(newModel);
            if (!ReflectionEquals.equals(model, newModel)) {
                firePropertyChange("value", model, newModel);
            }
            /*aggiorno model con i valori contenuti in newModel*/
            try {
                // Only fields declared on newModel's own class are copied, and a field is written
                // only when it differs, so unchanged properties raise no event.
                Field[] fields = newModel.getClass().getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    String propertyName = field.getName();
                    Object oldValue = model != null ? field.get(model) : null;
                    Object newValue = field.get(newModel);
                    if (!ReflectionEquals.equals(newValue, oldValue)) {
                        ReflectionUtils.setPropertyValue(model, propertyName, newValue);
                        firePropertyChange(propertyName, oldValue, newValue);
                    }
                }
                // setto tutti i campi contenuti nella classe V
                removePkPropertyChangeListener();

                // Key lookups are switched off just above while key components receive the
                // record's values, so loading a record does not start another find through
                // pkPropertyChangeListener; they are switched on again after the mode is decided.
                for (Field field : fields) {
                    field.setAccessible(true);
                    String propertyName = field.getName();
                    if (boundComponents.containsKey(propertyName)) {
                        V anyObject = newModel;
                        Object value = field.get(anyObject);
                        boundComponents.get(propertyName).setValue(value);
                    }
                }

                // With no PrimaryKey components, record status, lock and key field state are left
                // as they were.
                if (!vecPrimaryKeys.isEmpty()) {
                    boolean primaryKeyFieldsFilled = true;
                    for (SwingCommon swingCommon : vecPrimaryKeys) {
                        // A key counts as filled when its component value, not the model value, is
                        // non-null.
                        if (((BoundComponent) swingCommon).getValue() == null) {
                            primaryKeyFieldsFilled = false;
                            break;
                        }
                    }

                    setRecordStatus(primaryKeyFieldsFilled ? ArkhamHead.RECORD_UPDATE : ArkhamHead.RECORD_INSERT);
                    if (primaryKeyFieldsFilled) {
                        lock();
                    }
                    focus(primaryKeyFieldsFilled ? focusRequesterOnUpdate : focusRequesterOnInsert);

                    setPrimaryKeysFieldEnabled(!primaryKeyFieldsFilled);
                }
                addPkPropertyChangeListener();

                // A record that still looks like a new instance has no row to select.
                if (boundCmpTable != null && !ReflectionEquals.isLikeANewInstance(newModel)) {
                    boundCmpTable.selectValue(newModel);
                }

                firePropertyChange("viewUpdated", null, viewUpdated);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // null resets the form to a fresh record.
            initView();
        }
        // Loading or resetting always ends unchanged, since model and snapshot now match.
        setModelChanged(false);
    }

    private void focus(SwingCommon swingCommon) {
        // No focus change when no FocusRequest field of that type was found.
        if (swingCommon != null) {
            swingCommon.requestFocusInWindow();
        }
    }

    public V getValue() {
        return this.getModel();
    }

    /**
     * permette di impostare le proprietà controller
     */
    public void controllerBinding(final BindingController controller, final String propertyName) {
        // Lets this panel act as a bound component of an outer controller. Every value event whose
        // old and new objects differ by reference is forwarded as an edit of propertyName.
        // setModelPropertyValue fires value with a null old value, so each edit inside this panel
        // reaches the outer controller.
        addPropertyChangeListener("value", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getOldValue() != evt.getNewValue()) {
                    controller.changeControllerProperty(propertyName, evt.getNewValue());
                }
            }
        });
    }

    public void stopBoundComponentEditing() {
        // Flushes an edit still held in the focused component before save or remove. A formatted
        // field is asked to commit its text; then, if the focus owner is one of this panel's bound
        // components and its value differs from the model, the value is pushed. Example: typing 12
        // in a quantity field and clicking save without leaving it still saves 12.
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (c != null) {
            if (ReflectionUtils.isSubClassOf(c, JFormattedTextField.class)) {
                JFormattedTextField jFormattedTextField = (JFormattedTextField) c;
                try {
                    jFormattedTextField.commitEdit();
                } catch (ParseException ex) {
                    // invalid text is left uncommitted
                }
            }
            if (ReflectionUtils.isAncestorInterfaceOf(c, BoundComponent.class)) {
                BoundComponent boundComponent = (BoundComponent) c;
                // The same component may be bound under several names; each name whose model value
                // differs is updated.
                Iterator<String> properties = boundComponents.keySet().iterator();
                while (properties.hasNext()) {
                    String property = properties.next();
                    if (boundComponents.get(property).equals(boundComponent)
                            && !ReflectionEquals.equals(boundComponent.getValue(), getModelPropertyValue(property))) {
                        changeControllerProperty(property, boundComponent.getValue());
                    }
                }
            }
        }
    }

    public boolean save() {
        // Returns false without a manager. After a successful save the model is reloaded through
        // setValue, which takes a new snapshot, recomputes insert or update mode from the key
        // components and locks the record if every key is filled.
        boolean boo = false;
        stopBoundComponentEditing();
        if (crudManager != null) {
            boo = ((CrudManager) crudManager).save(model);
            if (boo) {
                setValue(model);
            }
        }
        return boo;
    }

    public void remove() {
        stopBoundComponentEditing();
        // A record locked by someone else is not deleted; the message shows that user and the lock
        // time.
        if (lockingInfo.getStatus() == ArkhamHead.LOCKED_EXTERNAL) {

            String msg = MessageFormat.format(ArkhamHead.ARKHAM_RESBUNDLE.getString("RECORD_LOCKED_DELETING"), new Object[]{lockingInfo.getUser(), Long.valueOf(lockingInfo.getLockTime())});
            JOptionPane.showMessageDialog(containerWindow, msg);
        } else {
            int returnVal = JOptionPane.showConfirmDialog(containerWindow, ArkhamHead.ARKHAM_RESBUNDLE.getString("WARNING_DELETING"), ArkhamHead.ARKHAM_RESBUNDLE.getString("WARNING_TITLE"), JOptionPane.YES_NO_OPTION);
            if (returnVal == JOptionPane.YES_OPTION) {
                // Runs only after a yes answer; the table row and the form are cleared even when
                // no manager is set.
                if (crudManager != null) {
                    ((CrudManager) crudManager).remove(model);
                }
                if (boundCmpTable != null) {
                    boundCmpTable.removeSelectedRow();
                }
                setModelChanged(false);
                // setValue(null) resets the form to a fresh record through initView.
                setValue(null);
            }

        }
    }


    /**
     * Reloads the snapshot, discarding edits. setValue may lock the record again when all keys are
     * filled, so the unlock afterwards releases any lock this panel holds.
     */
    @SuppressWarnings({"unchecked"})
    public void undo() {
        setValue(snapshot);
        unlock(false);
    }

    /**
     * stampa property/boundComponent del panel su cui è chiamato debug
     */
    public StringBuffer debug() {
        // Builds a text report: each bound property with its component's current value, the
        // default values, every model field with a mark where it differs from the snapshot, the
        // snapshot's fields, and whether model and snapshot are equal. A reflection failure is
        // printed and the report built so far is returned.
        StringBuffer trc = new StringBuffer();
        try {
            trc.append("\n[AbstractViewPanel] " + getClass() + ":\n");
            Iterator<String> properties = boundComponents.keySet().iterator();
            while (properties.hasNext()) {
                String property = properties.next();
                BoundComponent boundComponent = boundComponents.get(property);
                trc.append("(" + property + ") -> " + boundComponent.getValue() + " (" + boundComponent.getClass() + ") (boundComponent.hashCode() = " + boundComponent.hashCode() + ") \n");
            }

            if (!hshDefaultValues.isEmpty()) {
                trc.append("\n+----- [default] -----------+\n");
                properties = hshDefaultValues.keySet().iterator();
                while (properties.hasNext()) {
                    String property = properties.next();
                    if (hshDefaultValues.containsKey(property)) {
                        Object value = hshDefaultValues.get(property);
                        trc.append("(" + property + ") -> " + value + " (" + value.getClass() + ")\n");
                    }
                }
            }

            trc.append("\n+----- [model] -----------+\n");
            if (model != null) {
                for (Field field : model.getClass().getDeclaredFields()) {
                    field.setAccessible(true);
                    Object o = field.get(model);
                    boolean changed = !ReflectionEquals.equals(o, field.get(snapshot), true);
                    trc.
                            append("(" + field.getName() + ") " + "-> [" + o + "]" +
                                    (changed ? " (*** CHANGED *** != [" + field.get(snapshot) + "])" : "") +
                                    " (" + field.getType() + ") " +
                                    ((o != null) ? "hashcode = " + o.hashCode() : "") + "\n");
                }
            }

            trc.append("[.]\n");
            trc.append("\n+----- [snapshot] -----------+\n");
            if (snapshot != null) {
                for (Field field : snapshot.getClass().getDeclaredFields()) {
                    field.setAccessible(true);
                    Object o = field.get(snapshot);
                    trc.append("(" + field.getName() + ") -> " + o + " (" + field.getType() + ") " + ((o != null) ? "hashcode = " + o.hashCode() : "") + "\n");
                }
            }


            trc.append("[.]\n");
            trc.append("\n+----- [test equals] -----------+\n");
            // The last line says Equals when model and snapshot compare equal and NOT Equals
            // otherwise.
            boolean changed = ReflectionEquals.equals(model, snapshot, true);
            trc.append("[.]\n");
            trc.append("\n+----- > " + ((!changed) ? "NOT Equals" : "Equals") + "\n");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return trc;
    }

    public void debugValues() {
        // Shorter report on standard output: bound component values and the model-to-snapshot
        // comparison, called with false as third argument where debug passes true.
        try {
            System.out.println("\n[AbstractViewPanel] " + getClass() + ":");
            Iterator<String> properties = boundComponents.keySet().iterator();
            while (properties.hasNext()) {
                String property = properties.next();
                BoundComponent boundComponent = boundComponents.get(property);
                System.out.println("(" + property + ") -> " + boundComponent.getValue() + " (" + boundComponent.getClass() + ") (boundComponent.hashCode() = " + boundComponent.hashCode() + ") ");
            }

            System.out.println("[.]\n");
            boolean changed = ReflectionEquals.equals(model, snapshot, false);
            System.out.println("+----- > " + ((!changed) ? "NOT Equals" : "Equals"));
            System.out.println("[.]\n");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addPkPropertyChangeListener() {
        // Called after the first paint and at the end of each setValue; paired with the removal in
        // setValue so each autofill key holds the listener once.
        for (SwingCommon swingCommon : vecAutoFillPrimaryKeys) {
            swingCommon.addPropertyChangeListener("value", pkPropertyChangeListener);
        }
    }

    private void removePkPropertyChangeListener() {
        for (SwingCommon swingCommon : vecAutoFillPrimaryKeys) {
            swingCommon.removePropertyChangeListener("value", pkPropertyChangeListener);
        }
    }

    /**
     * Configures components from annotations in two passes. The first runs over every SwingCommon
     * field: focus, captions, tables, toolbar, combos, traversal keys and radio groups. The second
     * runs over every bound property: labels, defaults, keys, mandatory marking, check box values
     * and enable rules. Any exception stops the rest of the configuration and is only printed.
     */
    @SuppressWarnings({"unchecked", "unchecked"})
    private void mngBoundComponents() {
        try {
            Iterator<SwingCommon> i = swingCommons.keySet().iterator();
            while (i.hasNext()) {
                final SwingCommon swingCommon = i.next();
                Field field = swingCommons.get(swingCommon);

                if (field.isAnnotationPresent(FocusRequest.class)) {
                    FocusRequest focusRequest = field.getAnnotation(FocusRequest.class);
                    FocusRequestType focusRequestType = focusRequest.type();
                    // If several fields name the same FocusRequest type, whichever the Hashtable
                    // iteration visits last wins.
                    if (focusRequestType.equals(FocusRequestType.ON_INSERT)) {
                        focusRequesterOnInsert = swingCommon;
                    } else if (focusRequestType.equals(FocusRequestType.ON_UPDATE)) {
                        focusRequesterOnUpdate = swingCommon;
                    }
                }

                if (field.isAnnotationPresent(Caption.class)) {
                    Caption caption = field.getAnnotation(Caption.class);

                    String fileProperties = caption.fileProperties();
                    // A field's own properties file takes precedence over the class-level bundle.
                    // Only CmpLabel text is set, and a missing key makes getString throw, ending
                    // the configuration.
                    ResourceBundle res = !fileProperties.isEmpty() ? ResourceBundle.getBundle(fileProperties, Locale.getDefault()) :
                            resourceBundle != null ? resourceBundle : null;
                    if (res != null) {
                        if (!caption.property().isEmpty()) {
                            String text = res.getString(caption.property());
                            if (swingCommon instanceof CmpLabel) {
                                CmpLabel cmpLabel = (CmpLabel) swingCommon;
                                cmpLabel.setText(text);
                            }
                        }
                    }
                }

                if (field.isAnnotationPresent(CmpTableModelValue.class)) {
                    if (ReflectionUtils.isCmpTable(field)) {
                        CmpTableModelValue cmpTableModelValue = field.getAnnotation(CmpTableModelValue.class);
                        Class classModelName = cmpTableModelValue.modelClass();
                        CmpTable cmpTable = (CmpTable) swingCommon;
                        // The table model class is created through its public no-argument
                        // constructor.
                        cmpTable.setModel((TableModel) classModelName.newInstance());
                    }
                }

                if (field.isAnnotationPresent(CmpTableBound.class)) {
                    if (ReflectionUtils.isCmpTable(field)) {
                        CmpTable cmpTable = (CmpTable) swingCommon;
                        // Selection changes in this table load the selected row into the form.
                        cmpTable.addPropertyChangeListener("currentSelection", currentSelectionPropertyChangeListener);
                        this.setBoundCmpTable(cmpTable);
                    }
                }

                if (ReflectionUtils.isInstanceOf(field, CmpCrudInterfaceToolBar.class)) {
                    CmpCrudInterfaceToolBar cmpCrudInterfaceToolBar = (CmpCrudInterfaceToolBar) swingCommon;
                    cmpCrudInterfaceToolBar.setViewPanel(this);
                }

                if (field.isAnnotationPresent(EditingOptimized.class)) {
                    if (ReflectionUtils.isCmpTable(field)) {
                        CmpTable cmpTable = (CmpTable) swingCommon;
                        cmpTable.setEditingOptimized(true);
                    }
                }

                if (field.isAnnotationPresent(ComboFiller.class)) {
                    if (ReflectionUtils.isCmpComboBox(field)) {
                        ComboFiller comboFiller = field.getAnnotation(ComboFiller.class);
                        CollectionModel collectionModel = (CollectionModel) comboFiller.collectionModel().newInstance();
                        DefaultListCellRenderer renderer = (DefaultListCellRenderer) comboFiller.renderer().newInstance();
                        CmpComboBox cmpComboBox = (CmpComboBox) swingCommon;
                        cmpComboBox.setCollectionModel(collectionModel);
                        // The combo's rows are filled here, once, from the collection model's
                        // collection.
                        cmpComboBox.fillRows(collectionModel.getCollection());
                        cmpComboBox.setRenderer(renderer);
                    }
                    if (ReflectionUtils.isCmbFilterComboBox(field)) {
                        ComboFiller comboFiller = field.getAnnotation(ComboFiller.class);
                        CollectionModel collectionModel = (CollectionModel) comboFiller.collectionModel().newInstance();
                        DefaultListCellRenderer renderer = (DefaultListCellRenderer) comboFiller.renderer().newInstance();
                        CmbFilterComboBox cmbFilterComboBox = (CmbFilterComboBox) swingCommon;
                        cmbFilterComboBox.fillRows(collectionModel.getCollection());
                        cmbFilterComboBox.setRenderer(renderer);
                    }
                }

                if (field.isAnnotationPresent(ComboKeySelectionManager.class)) {
                    if (ReflectionUtils.isCmpComboBox(field)) {
                        ComboKeySelectionManager comboKeySelectionManager = field.getAnnotation(ComboKeySelectionManager.class);
                        ComboSelectionManager comboSelectionManager = (ComboSelectionManager) comboKeySelectionManager.name().newInstance();
                        CmpComboBox cmpComboBox = (CmpComboBox) swingCommon;
                        cmpComboBox.setComboSelectionManager(comboSelectionManager);
                    }
                    if (ReflectionUtils.isCmbFilterComboBox(field)) {
                        ComboKeySelectionManager comboKeySelectionManager = field.getAnnotation(ComboKeySelectionManager.class);
                        ComboSelectionManager comboSelectionManager = (ComboSelectionManager) comboKeySelectionManager.name().newInstance();
                        CmbFilterComboBox cmbFilterComboBox = (CmbFilterComboBox) swingCommon;
                        cmbFilterComboBox.setComboSelectionManager(comboSelectionManager);
                    }

                }
                // Tab-key traversal is replaced by the custom key sets; a component that cannot be
                // cast is skipped silently.
                if (ReflectionUtils.isAncestorInterfaceOf(field, FocusTraversalManager.class)) {
                    try {
                        FocusTraversalManager focusTraversalManager = (FocusTraversalManager) swingCommon;
                        focusTraversalManager.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, new TraversalKeysForwardSet(focusTraversalManager));
                        focusTraversalManager.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, new TraversalKeysBackwardSet(focusTraversalManager));
                    } catch (ClassCastException e) {
                    }
                }

                if (field.isAnnotationPresent(RadioButtonValue.class) && ReflectionUtils.isCmpRadioButton(field) && field.isAnnotationPresent(BindingProperty.class)) {
                    RadioButtonValue radioButtonValue = field.getAnnotation(RadioButtonValue.class);

                    Object cmpValue = null;
                    // Character values take the first character of the annotation text. Other
                    // value classes need a public constructor taking one String, for example
                    // Integer with 3 gives 3.
                    if (radioButtonValue.className().equals(Character.class)) {
                        cmpValue = radioButtonValue.value().charAt(0);
                    } else {
                        Class[] argsClass = new Class[]{String.class};
                        Constructor constructor = radioButtonValue.className().getConstructor(argsClass);
                        cmpValue = constructor.newInstance(radioButtonValue.value());
                    }
                    CmpRadioButton cmpRadioButton = (CmpRadioButton) swingCommon;
                    cmpRadioButton.initValue(cmpValue);
                    BindingProperty bindingProperty = field.getAnnotation(BindingProperty.class);
                    String propertyName = bindingProperty.name();
                    ButtonGroup buttonGroup = null;
                    // Radio buttons bound to the same property share one group. Example: two
                    // buttons bound to status with values A and B end in one ButtonGroup, so
                    // choosing B deselects A.
                    if (hshButtonGroup.containsKey(propertyName)) {
                        buttonGroup = hshButtonGroup.get(propertyName);
                    } else {
                        buttonGroup = new ButtonGroup();
                        hshButtonGroup.put(propertyName, buttonGroup);
                    }
                    buttonGroup.add(cmpRadioButton);
                    cmpRadioButton.setButtonGroup(buttonGroup);
                }
            }

            // Second pass, per bound property, reading annotations from the field stored in
            // boundFields.
            Iterator<String> properties = boundComponents.keySet().iterator();
            while (properties.hasNext()) {
                String property = properties.next();

                Field field = boundFields.get(property);
                field.setAccessible(true);
                BoundComponent boundComponent = boundComponents.get(property);

                // A bound CmpLabel that points at a component through getLabelFor is remembered so
                // a NotNull check on that component can use it.
                if (boundComponent instanceof CmpLabel) {
                    CmpLabel cmpLabel = (CmpLabel) boundComponent;
                    if (cmpLabel.getLabelFor() instanceof BoundComponent) {
                        hshLabelsForNotNullBoundComponent.put((BoundComponent) cmpLabel.getLabelFor(), cmpLabel);
                    }
                }

                if (ReflectionUtils.isAncestorInterfaceOf(field, BoundComponent.class)) {
                    if (field.isAnnotationPresent(DefaultValue.class) && field.isAnnotationPresent(BindingProperty.class)) {
                        BindingProperty bindingProperty = field.getAnnotation(BindingProperty.class);
                        String propertyName = bindingProperty.name();

                        DefaultValue defaultValue = field.getAnnotation(DefaultValue.class);
                        Class aClass = defaultValue.className();
                        Class[] constructorArgs = new Class[]{String.class};
                        Constructor constructor = aClass.getConstructor(constructorArgs);

                        // Default built from the annotation text, for example className Integer
                        // with value 0 gives Integer 0; initView shows it in place of the fresh
                        // model's value.
                        Object aValue = constructor.newInstance(defaultValue.value());
                        hshDefaultValues.put(propertyName, aValue);
                    }
                }

                /* costruiamo la lista di swingCommon relativi alle primary keys */
                if (field.isAnnotationPresent(PrimaryKey.class) && ReflectionUtils.isInterfaceOf(field, BoundComponent.class) && ReflectionUtils.isInterfaceOf(field, SwingCommon.class) && field.isAnnotationPresent(BindingProperty.class)) {
                    SwingCommon swingCommon = (SwingCommon) boundComponent;
                    PrimaryKey primaryKeyProperty = field.getAnnotation(PrimaryKey.class);
                    vecPrimaryKeys.addElement(swingCommon);
                    // autofill keys start a record lookup when edited; disabledWhenUpdateMode keys
                    // are disabled once a loaded record puts the form in update mode.
                    if (primaryKeyProperty.autofill()) {
                        vecAutoFillPrimaryKeys.addElement(swingCommon);
                    }
                    if (primaryKeyProperty.disabledWhenUpdateMode()) {
                        vecPrimaryKeyFieldsDisableWhenUpdate.addElement(swingCommon);
                    }
                }

                if (field.isAnnotationPresent(NotNull.class) && ReflectionUtils.isInterfaceOf(field, SwingCommon.class) && ReflectionUtils.isInterfaceOf(field, BoundComponent.class)) {
                    /*tutti i boundcomponent annotati con NotNull*/
                    NotNull notNull = field.getAnnotation(NotNull.class);
                    SwingCommon swingCommon = (SwingCommon) boundComponent;

                    // Without a label, the field name serves as description and a warning is
                    // printed. With one, the label is coloured as mandatory and its text becomes
                    // the description.
                    if (!hshLabelsForNotNullBoundComponent.containsKey(boundComponent)) {
                        System.err.println("Arkham Warning: no label found for @NotNull BoundComponent: " + getClass().getName() + " -> " + field.getName());
                        hshDescriptionForNotNullBoundComponent.put(boundComponent, field.getName());
                    } else {
                        JLabel cmpLabel = hshLabelsForNotNullBoundComponent.get(boundComponent);

                        cmpLabel.setForeground(GuiStatics.NOT_NULLABLE_COMPONENT_LABEL_FOREGROUND);
                        hshDescriptionForNotNullBoundComponent.put(boundComponent, cmpLabel.getText());
                    }
                    if (!hshDescriptionForNotNullBoundComponent.containsKey(boundComponent))
                        if (swingCommon.getToolTipText() != null)
                            hshDescriptionForNotNullBoundComponent.put(boundComponent, swingCommon.getToolTipText());

                    // NotNull components are sorted by severity into two lists.
                    if (notNull.type().equals(NotNullType.CRITICAL)) {
                        hshNotNullableCriticalComponents.addElement(boundComponent);
                    } else if (notNull.type().equals(NotNullType.WARNING)) {
                        hshNotNullableWarningComponents.addElement(boundComponent);
                    }
                }

                if (field.isAnnotationPresent(CheckBoxValues.class) && ReflectionUtils.isCmpCheckBox(field) && field.isAnnotationPresent(BindingProperty.class)) {
                    CheckBoxValues checkBoxValues = field.getAnnotation(CheckBoxValues.class);
                    Class aClass = checkBoxValues.className();
                    Class[] constructorArgs = new Class[]{String.class};
                    Constructor constructor = aClass.getConstructor(constructorArgs);
                    // Empty annotation text means null for that state. For example, selectedValue
                    // Y with empty notSelectedValue maps checked to Y and unchecked to null.
                    Object selectedValue = checkBoxValues.selectedValue().isEmpty() ? null : constructor.newInstance(checkBoxValues.selectedValue());
                    Object notSelectedValue = checkBoxValues.notSelectedValue().isEmpty() ? null : constructor.newInstance(checkBoxValues.notSelectedValue());
                    CmpCheckBox cmpCheck = (CmpCheckBox) boundComponent;
                    cmpCheck.setSelectedValue(selectedValue);
                    cmpCheck.setNotSelectedValue(notSelectedValue);
                }

                if (field.isAnnotationPresent(ViewUpdatedEnabled.class) && ReflectionUtils.isInterfaceOf(field, SwingCommon.class)) {
                    final ViewUpdatedEnabled viewUpdatedEnabled = field.getAnnotation(ViewUpdatedEnabled.class);
                    final SwingCommon swingCommon = (SwingCommon) boundComponent;

                    // Starts disabled; each viewUpdated event sets enabled to the flag, or to its
                    // inverse when enabled() is false. Example: with enabled() true, a delete
                    // button stays off until setValue loads a record and turns off again after
                    // initView.
                    swingCommon.setEnabled(false);
                    addPropertyChangeListener("viewUpdated", new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent evt) {
                            boolean viewUpdated = (Boolean) evt.getNewValue();
                            swingCommon.setEnabled(viewUpdatedEnabled.enabled() ? viewUpdated : !viewUpdated);
                        }
                    });
                }
                if (field.isAnnotationPresent(ControllerChangedEnabled.class) && ReflectionUtils.isInterfaceOf(field, SwingCommon.class)) {
                    final ControllerChangedEnabled controllerChangedEnabled = field.getAnnotation(ControllerChangedEnabled.class);
                    final SwingCommon swingCommon = (SwingCommon) boundComponent;
                    // Same rule on controllerChanged, which fires only when modelChanged actually
                    // flips. Example: a save button with enabled() true turns on after the first
                    // edit that makes the model differ from the snapshot.
                    swingCommon.setEnabled(false);
                    addPropertyChangeListener("controllerChanged", new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent evt) {
                            boolean controllerChanged = (Boolean) evt.getNewValue();
                            swingCommon.setEnabled(controllerChangedEnabled.enabled() ? controllerChanged : !controllerChanged);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public CmpTable getBoundCmpTable() {
        return boundCmpTable;
    }

    public void setBoundCmpTable(CmpTable boundCmpTable) {
        this.boundCmpTable = boundCmpTable;
    }

    public V getModel() {
        return model;
    }

    public void setModel(V model) {
        // Replaces the model and passes it to every embedded panel. An AbstractModel also gets a
        // listener that pushes its own property changes, through fromModel, into the bound
        // component of the same name.
        this.model = model;
        for (EmbeddedInterface embeddedComponent : embeddedComponents) {
            embeddedComponent.setModel(model);
        }
        if (ReflectionUtils.isSubClassOf(model, AbstractModel.class)) {
            ((AbstractModel) model).addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    String propertyName = evt.getPropertyName();
                    if (boundComponents.containsKey(propertyName)) {
                        Object value = fromModel(propertyName, evt.getNewValue());
                        boundComponents.get(propertyName).setValue(value);
                    }
                }
            });
        }
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        // Marking a panel embedded makes its first paint skip initBound and initView, leaving that
        // setup to the parent's scan.
        this.embedded = embedded;
    }

    public short getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(short recordStatus) {
        // Fires before assigning, with a null old value so the event always fires. Listeners that
        // call getRecordStatus during the event still see the previous status and should use the
        // event's new value.
        firePropertyChange("recordStatus", null, recordStatus);
        this.recordStatus = recordStatus;
    }

    public Mng getCrudManager() {
        return crudManager;
    }

    public void setCrudManager(Mng crudManager) {
        // Embedded panels already scanned keep the manager they received then.
        this.crudManager = crudManager;
    }

    public BasicInternalFrame getInternalFrameAncestor() {
        return internalFrameAncestor;
    }

    public void setInternalFrameAncestor(BasicInternalFrame internalFrameAncestor) {
        this.internalFrameAncestor = internalFrameAncestor;
    }

    /* Swing Object Method */
    public void setText(String s) {
    }

    public void setEditable(boolean editable) {
        // Editability is mapped onto the panel's enabled state.
        super.setEnabled(editable);
    }

    public boolean isEditable() {
        return super.isEnabled();
    }
}
