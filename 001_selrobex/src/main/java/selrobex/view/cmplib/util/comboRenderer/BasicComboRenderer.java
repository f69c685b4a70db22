package selrobex.view.cmplib.util.comboRenderer;

import javax.swing.DefaultListCellRenderer;

/**
 * Renderer di base degli elementi di una combo: il testo dell'elemento.
 */
public class BasicComboRenderer extends DefaultListCellRenderer {
}
