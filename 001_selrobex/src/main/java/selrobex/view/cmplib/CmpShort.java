package selrobex.view.cmplib;

import selrobex.view.cmplib.util.JftNumericBase;
import selrobex.view.cmplib.util.formatter.IntegerFormatterFactory;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

public class CmpShort extends JftNumericBase implements BoundComponent, SwingCommon, FocusTraversalManager {

    public CmpShort() {
        super(new IntegerFormatterFactory(Short.class, Short.MAX_VALUE, Short.MIN_VALUE));
    }
}
