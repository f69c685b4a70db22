/*
 * Returns an untyped list of rows for a given page and mode.
 */
package selrobex.view.interfaces;

import java.util.List;

public interface CmpTablePagedFiller {

	List<?> getRows(int page, int mode);
}
