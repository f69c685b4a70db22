/*
 * Model wrapping one reflected Method object, held in a single mutable field that is exposed
 * through a getter and setter.
 */
package selrobex.grant.viewmodel;

import selrobex.model.AbstractModel;

import java.lang.reflect.Method;

public class MethodViewModel extends AbstractModel {
    private Method theMethod;

    public MethodViewModel(Method aMethod) {
        this.theMethod = aMethod;
    }

    public Method getTheMethod() {
        return theMethod;
    }

    public void setTheMethod(Method theMethod) {
        this.theMethod = theMethod;
    }
}
