/*
 * Supplies a list of column property descriptors for a table layout.
 */
package selrobex.view.interfaces;

import selrobex.view.cmplib.util.CmpTableColumnProperties;

import java.util.List;

public interface CmpTableColumnsLayout {

    List<CmpTableColumnProperties> getCmpTableColumnProperies();
}
