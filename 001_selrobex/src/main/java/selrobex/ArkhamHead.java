/*
 * Shared constants: record-operation codes, lock states, a locking timeout, and a resource bundle
 * loaded once when the class initializes.
 */
package selrobex;

import java.util.Locale;
import java.util.ResourceBundle;

public class ArkhamHead {
    public static final short RECORD_INSERT = 0;
    public static final short RECORD_UPDATE = 1;

    /**
     * Evaluates to 300000.
     */
    public static final long LOCKING_TIMEOUT = 5*60*1000;

    public static final short LOCKED_FREE = 0;
    public static final short LOCKED_INTERNAL = 1;
    public static final short LOCKED_EXTERNAL = 2;

    public static ResourceBundle ARKHAM_RESBUNDLE = ResourceBundle.getBundle("selrobex.view.arkham", Locale.getDefault());
}
