/*
 * Gives an integer alignment and maps a cell value to its text.
 */
package selrobex.view.interfaces;

public interface CmpTableRendererInterface {

    int getAlignment();
    
    String getText(Object value);
}
