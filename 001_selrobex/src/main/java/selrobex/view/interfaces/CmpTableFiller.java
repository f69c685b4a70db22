/*
 * Supplies, on request, the list of row objects of type T.
 */
package selrobex.view.interfaces;

import java.util.List;

public interface CmpTableFiller<T> {

    List<T> getRows();
}
