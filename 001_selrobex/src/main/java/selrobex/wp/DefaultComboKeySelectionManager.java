/*
 * Returns the index of the first entry that is a non-empty String starting with the search text,
 * ignoring case, or -1 if none matches. Non-String entries, including a leading null, never match,
 * so "ro" finds "Roma" but skips index 0.
 */
package selrobex.wp;

import selrobex.view.interfaces.ComboSelectionManager;

import javax.swing.ComboBoxModel;

public class DefaultComboKeySelectionManager implements ComboSelectionManager {

    @Override
    public int getIndexForKey(String searchFor, ComboBoxModel aModel) {
        for (int i = 0; i < aModel.getSize(); i++) {
            Object value = aModel.getElementAt(i);
            String key = "";
            if (value != null && value instanceof String) {
                key = value.toString();
            }
            if (!key.isEmpty() && key.toLowerCase().startsWith(searchFor.toLowerCase())) {
                return (i);
            }
        }
        return (-1);
    }
}
