package selrobex.view;

import selrobex.controller.BindingController;
import selrobex.view.interfaces.BoundComponent;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Editor di cella mostrato in un dialogo: conferma e annulla chiudono il dialogo con stopCellEditing().
 *
 * @param <T> tipo del valore della cella
 */
public abstract class AbstractViewDialogEditor<T> extends JPanel implements BoundComponent<T> {

    /**
     * il valore della cella all'apertura, per l'annullamento
     */
    protected T snapshot;

    public void stopCellEditing() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window instanceof JDialog) {
            window.dispose();
        }
        firePropertyChange("stopCellEditing", false, true);
    }

    @Override
    public void controllerBinding(BindingController controller, String propertyName) {
    }
}
