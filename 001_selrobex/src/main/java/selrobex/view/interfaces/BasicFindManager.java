/*
 * Callback contract: confirm hands over a chosen T model, quit abandons.
 */
package selrobex.view.interfaces;

public interface BasicFindManager<T> {

	void confirm(T model);

	void quit();

}
