package selrobex.view.interfaces;

import selrobex.controller.BindingController;

/**
 * <P>BoundComponent
 *    Componente con un valore collegabile ad una proprieta' di un <code>BindingController</code>
 *
 * @param <T> tipo parametrico
 */
public interface BoundComponent<T> {

    void setValue(T value);

    T getValue();

    void controllerBinding(BindingController controller, String propertyName);
}
