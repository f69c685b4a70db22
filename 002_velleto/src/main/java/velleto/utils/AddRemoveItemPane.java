package velleto.utils;

import selrobex.view.cmplib.CmpButton;

/**
 * The Interface AddRemoveItemPane.
 */
public interface AddRemoveItemPane {

	/**
	 * Sets the add item button.
	 * 
	 * @param addItem
	 *            the new add item button
	 */
	public void setAddItemButton(CmpButton addItem);

	/**
	 * Sets the remove item button.
	 * 
	 * @param removeItem
	 *            the new remove item button
	 */
	public void setRemoveItemButton(CmpButton removeItem);

	public void addItem();
	
	public void removeItem();

}
