/*
 * Lets a caller push a named property value into an implementer.
 */
package selrobex.controller;

public interface BindingController {
    void changeControllerProperty(String property, Object value);
}
