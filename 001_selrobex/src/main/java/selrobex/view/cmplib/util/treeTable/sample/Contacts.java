package selrobex.view.cmplib.util.treeTable.sample;

import java.io.Serializable;
import java.util.Vector;

/**
 * The model of ContactsView: its fields note and persons are the names of the view's bindings.
 */
public class Contacts implements Serializable {

    private String note;
    private Vector<Person> persons;

    public void setNote(String note) {
        this.note = note;
    }

    public void setPersons(Vector<Person> persons) {
        this.persons = persons;
    }
}
