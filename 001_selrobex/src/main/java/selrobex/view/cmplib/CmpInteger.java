package selrobex.view.cmplib;

import selrobex.view.cmplib.util.JftNumericBase;
import selrobex.view.cmplib.util.formatter.IntegerFormatterFactory;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

public class CmpInteger extends JftNumericBase implements BoundComponent, SwingCommon, FocusTraversalManager {

    public CmpInteger() {
        super(new IntegerFormatterFactory(Integer.class, Integer.MAX_VALUE, Integer.MIN_VALUE));
    }
}
