package selrobex.grant.viewmodel;

import selrobex.view.AbstractViewModel;

public class ClassViewModel extends AbstractViewModel {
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
