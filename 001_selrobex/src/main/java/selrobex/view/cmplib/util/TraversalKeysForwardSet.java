package selrobex.view.cmplib.util;

import selrobex.view.interfaces.FocusTraversalManager;

import java.awt.KeyboardFocusManager;
import java.util.HashSet;

import javax.swing.KeyStroke;

/**
* Set dei tasti di spostamento del focus in avanti per un componente.
*/
public class TraversalKeysForwardSet
    extends HashSet {

    /*
     * Costruttore.
     */
    public TraversalKeysForwardSet(FocusTraversalManager component) {
        super(
            component.getFocusTraversalKeys(KeyboardFocusManager.
                                            FORWARD_TRAVERSAL_KEYS));

        for (KeyStroke keyStroke : GuiStatics.FORWARD_TRAVERSAL_KEYS_SET) {
            add(keyStroke);
        }
    }
}
