/*
 * Shows a check icon in the cell when its value equals the configured selectedValue, and an empty
 * cell otherwise, centered.
 */
package selrobex.view.cmplib.util.tableRenderer;

import selrobex.view.interfaces.CmpTableRendererInterface;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CheckIconRenderer extends DefaultTableCellRenderer implements CmpTableRendererInterface {
    private Object selectedValue;
    /**
     * Loaded from the classpath once per renderer instance, when the field is initialised.
     */
    private final ImageIcon CHECK_ICON = new ImageIcon(this.getClass().getResource("/selrobex/view/cmplib/resource/radiochecked.png"));
    
    /**
     * Constructor of class
     * @param selectedValue The value for which the image has to be displayed (true for checkbox, 0 for radiobutton etc)
     */
    public CheckIconRenderer(Object selectedValue) {
        super();
        this.selectedValue = selectedValue;
        setHorizontalAlignment(getAlignment());
    }
    
    /**
     * DefaultTableCellRenderer calls this for each cell. super.setValue puts the value's text on
     * the label, so it is cleared afterwards to leave only the icon.
     */
    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // The match uses equals, so the types must agree: with selectedValue Boolean.TRUE, an
        // Integer 1 does not match.
        boolean selected = (value != null && value.equals(selectedValue));
        setIcon((selected) ? CHECK_ICON : null);
        setText("");
    }
    
    @Override
    public int getAlignment() {
        return SwingConstants.CENTER;
    }
    
    @Override
    public String getText(Object value) {
        // Returns the selected value's string, for example "true", on a match, and "" otherwise.
        return (value != null && value.equals(selectedValue)) ? "" + selectedValue : "";
    }
}
