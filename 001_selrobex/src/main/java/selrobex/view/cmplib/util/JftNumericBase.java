/*
 * Numeric formatted text field that right-aligns its text, fixes its preferred width at 100 pixels
 * and treats empty text as a null value. Each constructor hands its argument to the parent and
 * then runs the shared _init styling. commitEdit and setValue keep the text and the value in step.
 * controllerBinding pushes each "value" change to a BindingController under the given property
 * name, reading the value back through getValue.
 */
package selrobex.view.cmplib.util;

import selrobex.controller.BindingController;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;

import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;

/**
 * JFormattedTextBox base per i numeri.
 */
public abstract class JftNumericBase
    extends JFormattedTexfFieldBase
    implements FocusTraversalManager,
               BoundComponent {

    public JftNumericBase() {
        super();
        _init();
    }

    public JftNumericBase(DefaultFormatterFactory formatterFactory) {
        super(formatterFactory);
        _init();
    }

    public JftNumericBase(NumberFormat numberFormat) {
        super(numberFormat);
        _init();
    }

    @Override
    public void commitEdit() throws ParseException {
        // Empty text is not parsed at all; the value is cleared to null instead, so blanking the
        // field yields null rather than a parse attempt.
        if (this.getText() != null && this.getText().length() != 0) {
            super.commitEdit();
        } else {
            super.setValue(null);
        }
    }

    @Override
    public void setValue(Object number) {
        // The text is written first from toString (empty for null), then the parent stores the
        // value and fires the "value" property change that controllerBinding listens for.
        this.setText(number == null ? "" : number.toString());
        super.setValue(number);
    }

    /**
     * Runs after the parent constructor, so the height comes from the parent's default preferred
     * size while the width is forced to 100.
     */
    private void _init() {
        this.setPreferredSize(new Dimension(100,
                                            (int) this.getPreferredSize().
                                            getHeight()));
        this.setFont(new Font(GuiStatics.FONT_NAME, GuiStatics.DEFAULT_FONT_STYLE,
                              GuiStatics.FONT_SIZE));
        this.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public void controllerBinding(final BindingController controller,
                                  final String propertyName) {
        this.addPropertyChangeListener("value", new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // References are compared, so an equal but distinct new value object still reaches
                // the controller.
                if (evt.getOldValue() != evt.getNewValue()) {
                    controller.changeControllerProperty(propertyName, getValue());
                }
            }
        });
    }

}
