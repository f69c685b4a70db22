package selrobex.view.cmplib;

import selrobex.controller.BindingController;
import selrobex.util.ReflectionUtils;
import selrobex.view.cmplib.util.treeEditor.PropertyNode;
import selrobex.view.cmplib.util.treeEditor.PropertyNodeTreeModel;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JTree;

public class CmpTree<T> extends JTree implements BoundComponent<Collection<T>>, FocusTraversalManager {

    /**
     * snapshot of current object
     */
    private Collection<T> snapshot;

    /**
     * tree root
     */
    private PropertyNode root;

    /**
     * property change support
     */
    private PropertyChangeSupport pcs;

    public CmpTree() {
        super();
        setEditable(true);
        setShowsRootHandles(true);
        addPropertyChangeListener("currentSelection", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                firePropertyChange("currentSelection", null, evt.getNewValue());
            }
        });
    }

    /**
     * Generates the Collection of TreeNodes starting from the model object.
     * The default implementation returns null; meant to be overridden by subclasses.
     *
     * @param value
     * @return
     */
    public Collection<PropertyNode> getTranslatedClassFromModel(T value) {
        return null;
    }

    /**
     * Generates the model object from the Collection of property nodes.
     * The default implementation returns null; meant to be overridden by subclasses.
     *
     * @param value
     * @return
     */
    public T getModelFromTranslatedClass(Collection<PropertyNode> value) {
        return null;
    }

    /**
     * Casts the value of a property node to the given type, or returns null for a null node.
     *
     * @param <P>
     * @param clazz
     * @param pn
     * @return
     */
    public <P> P castPropertyNodeValue(Class<P> clazz, PropertyNode pn) {
        return pn != null ? (P) (pn).getValue() : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Collection<T> value) {
        snapshot = (Collection<T>) ReflectionUtils.deepcopy(value);
        Vector<PropertyNode> child = new Vector<PropertyNode>();
        if (value != null) {
            for (T t : value) {
                child.addElement(new PropertyNode(t.toString(), getTranslatedClassFromModel(t)));
            }
        }
        root = new PropertyNode("root", child);

        setModel(new PropertyNodeTreeModel(root));
        expandAll();

    }

    /**
     * it expands all the tree nodes and produces a better user experience
     */
    public void expandAll() {
        for (int row = 0; row < getRowCount(); row++) {
            expandRow(row);
        }
    }

    /**
     * Returns a snapshot of the value when setValue(Collection) was last called.
     *
     * @return a snapshot of the value when setValue(Collection) was last called.
     */
    public Collection<T> getSnapshot() {
        return snapshot;
    }

    /**
     * returns property object
     *
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public Collection<T> getValue() {
        Vector<T> result = new Vector<T>();
        Vector<PropertyNode> child = (Vector<PropertyNode>) root.getValue();
        for (PropertyNode propertyNode : child) {
            result.addElement(getModelFromTranslatedClass((Collection<PropertyNode>) propertyNode.getValue()));
        }
        return result;
    }

    @Override
    public void controllerBinding(final BindingController controller, final String propertyName) {
        addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("editingStopped")) {
                    controller.changeControllerProperty(propertyName, getValue());
                }
            }
        });
    }

    /**
     * Registers the listener on this component's own PropertyChangeSupport.
     *
     * @param listener the listener to be added.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs == null) {
            pcs = new PropertyChangeSupport(this);
        }
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * Removes the listener from this component's own PropertyChangeSupport.
     *
     * @param listener the listener to be removed.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (pcs == null) {
            pcs = new PropertyChangeSupport(this);
        }
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Fires the change through this component's own PropertyChangeSupport.
     *
     * @param propertyName the name of the property that has been changed.
     * @param oldValue old value of the property.
     * @param newValue new value of the property.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        if (pcs == null) {
            pcs = new PropertyChangeSupport(this);
        }
        pcs.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Boolean changes of JTree (editable, rootVisible, showsRootHandles...) go through this
     * component's own PropertyChangeSupport too, where the look-and-feel registered its listeners.
     */
    @Override
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        firePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    /**
     * Int changes of JTree (rowHeight, visibleRowCount...) go through this component's own
     * PropertyChangeSupport too.
     */
    @Override
    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        firePropertyChange(propertyName, Integer.valueOf(oldValue), Integer.valueOf(newValue));
    }
}
