package selrobex.view.interfaces;

import java.util.Collection;

/**
 * Interfaccia da implementare in cmpTable per avere l'update post insert/delete dei dati gestiti
 *
 * @param <T>  tipo parametrico
 */
public interface CmpTableModel<T> {

    // Returns the row element
    T getElementAtRow(int row);

    // Adds a new row element
    void addElement(T element);

    // Sets the row value to the given element
    void setElementAtRow(T element, int row);

    // Removes the row at the given index
    void removeElementAtRow(int row);

    // Clears the old rows and sets the values of the collection
    void refresh(Collection<T> v);
}
