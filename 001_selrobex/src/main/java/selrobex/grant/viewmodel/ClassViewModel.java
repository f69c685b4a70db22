/*
 * Model row wrapping one reflected Class; ClassTableModel reads its package name and simple name
 * for display.
 */
package selrobex.grant.viewmodel;

import selrobex.model.AbstractModel;

public class ClassViewModel extends AbstractModel {
    private Class theClass;

    public ClassViewModel(Class aClass) {
        this.theClass = aClass;
    }

    public Class getTheClass() {
        return theClass;
    }

    public void setTheClass(Class theClass) {
        this.theClass = theClass;
    }
}
