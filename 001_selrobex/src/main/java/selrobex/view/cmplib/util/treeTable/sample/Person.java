package selrobex.view.cmplib.util.treeTable.sample;

import java.io.Serializable;
import java.util.Date;

/**
 * A person of the tree table samples; a group node holds a Person with its name only.
 */
public class Person implements Serializable {

    private String name;
    private String surname;
    private PersonType type;
    private Date birthDate;
    private boolean selected;

    public Person(String name) {
        this.name = name;
    }

    public Person(String name, String surname, PersonType type) {
        this.name = name;
        this.surname = surname;
        this.type = type;
    }

    public PersonType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return name;
    }
}
