package selrobex.view.cmplib.util.treeEditor;

import java.io.Serializable;

/**
 * Nodo dell'albero delle proprieta': il valore e' un Vector di PropertyNode per un ramo, il valore della foglia altrimenti.
 */
public class PropertyNode implements Serializable {

    private final String property;
    private Object value;

    public PropertyNode(String property, Object value) {
        this.property = property;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return property;
    }
}
