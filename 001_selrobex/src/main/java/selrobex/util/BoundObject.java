package selrobex.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Contenitore non visuale di un valore, che notifica "value" ad ogni cambiamento.
 */
public class BoundObject {

	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		Object oldValue = this.value;
		this.value = value;
		support.firePropertyChange("value", oldValue, value);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		support.addPropertyChangeListener(propertyName, listener);
	}
}
