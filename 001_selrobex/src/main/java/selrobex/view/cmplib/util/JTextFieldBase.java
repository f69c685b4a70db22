package selrobex.view.cmplib.util;

import selrobex.controller.BindingController;
import selrobex.view.interfaces.FocusTraversalManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * TextField personalizzata.
 */
public class JTextFieldBase
    extends JTextField
    implements FocusTraversalManager {

    /**
     * Costruttore.
     */
    public JTextFieldBase() {
        super();

        this.setPreferredSize(new Dimension(100,
            (int) this.getPreferredSize().getHeight()));
        this.setFont(new Font(GuiStatics.FONT_NAME, GuiStatics.DEFAULT_FONT_STYLE,
                              GuiStatics.FONT_SIZE));

        /* posizione e dimensioni iniziali della textfield */
        this.setBounds(0, 5, 0, 5);

        /* comportamento dei tasti di spostamento del focus (es. TAB). */
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                   new TraversalKeysForwardSet(this));
        this.setFocusTraversalKeys(KeyboardFocusManager.
                                   BACKWARD_TRAVERSAL_KEYS,
                                   new TraversalKeysBackwardSet(this));
    }

    /**
     * Restituisce il valore contenuto nella JTextField, null se vuota.
     * @return Object
     */
    public Object getValue() {
        return this.getText().isEmpty() ? null : this.getText();
    }

    /**
     * Imposta il valore nella JTextField.
     * @param propertyValue Object
     */
    public void setValue(Object propertyValue) {
        if (propertyValue == null) {
            this.setText("");
        }

        if (propertyValue != null) {
            this.setText(propertyValue.toString());
        } else {
            this.setText("");
        }
    }

    /**
     * Lega la TextField al controller. Imposta un listener per il
     * cambiamento di valore del componente. Quando questo cambia il valore
     * viene settato anche sul controller.
     * @param controller BindingController
     * @param propertyName String
     */
    public void controllerBinding(final BindingController controller,
                                  final String propertyName) {
        this.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                controller.changeControllerProperty(propertyName, getValue());
            }

            public void removeUpdate(DocumentEvent e) {
                controller.changeControllerProperty(propertyName, getValue());
            }

            public void changedUpdate(DocumentEvent e) {
                controller.changeControllerProperty(propertyName, getValue());
            }
        });
    }
}
