package selrobex.view.cmplib.util;

import selrobex.controller.BindingController;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Classe base per i JFormattedText.
 */
public class JFormattedTexfFieldBase
    extends JFormattedTextField {
    public JFormattedTexfFieldBase() {
        super();
    }

    public JFormattedTexfFieldBase(NumberFormat numberFormat) {
        super(numberFormat);
    }

    public JFormattedTexfFieldBase(DefaultFormatterFactory formatterFactory) {
        super(formatterFactory);
    }

    /**
     * Lega il JFormattedTextField al controller. Imposta un listener per il cambiamento
     * di valore del componente. Quando questo cambia il valore viene settato
     * anche sul controller.
     * @param controller BindingController
     * @param propertyName String
     */
    public void controllerBinding(final BindingController controller,
                                  final String propertyName) {
        this.addPropertyChangeListener("value", new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getOldValue() != evt.getNewValue()) {
                    controller.changeControllerProperty(propertyName,
                        evt.getNewValue());
                }
            }
        });
    }
}
