/*
 * Builds the set of backward focus-traversal keystrokes for a component: its current backward keys
 * plus each keystroke in GuiStatics.BACKWARD_TRAVERSAL_KEYS_SET, with duplicates collapsing
 * because it is a HashSet.
 */
package selrobex.view.cmplib.util;

import selrobex.view.interfaces.FocusTraversalManager;

import java.awt.KeyboardFocusManager;
import java.util.HashSet;

import javax.swing.KeyStroke;

/**
* Set dei tasti di spostamento del focus all'indietro per un componente.
*/
public class TraversalKeysBackwardSet
    extends HashSet {

    /*
     * Costruttore.
     */
    public TraversalKeysBackwardSet(FocusTraversalManager component) {
        super(
            component.getFocusTraversalKeys(KeyboardFocusManager.
                                            BACKWARD_TRAVERSAL_KEYS));

        for (KeyStroke keyStroke : GuiStatics.BACKWARD_TRAVERSAL_KEYS_SET) {
            add(keyStroke);
        }
    }
}
