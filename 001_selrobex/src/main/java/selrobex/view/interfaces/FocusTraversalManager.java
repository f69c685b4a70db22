package selrobex.view.interfaces;

import java.awt.AWTKeyStroke;
import java.util.Set;

/**
 * Utilizzata nel {@link selrobex.wp.CmbFilterComboBox}.
 * Permette di stabilire i tasti di spostamento del focus.
 *
 */
public interface FocusTraversalManager {

    Set<AWTKeyStroke> getFocusTraversalKeys(int spostamento);

    void setFocusTraversalKeys(int spostamento, Set<? extends AWTKeyStroke> chars);
}
