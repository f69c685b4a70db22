package selrobex.view;

import javax.swing.JInternalFrame;

/**
 * Internal frame che ospita una view.
 */
public class BasicInternalFrame extends JInternalFrame {
}
