/*
 * Formatted text field with a 100-pixel preferred width and the shared font that pushes its value
 * to a controller property whenever the value property fires.
 */
package selrobex.view.cmplib.formatted;

import selrobex.controller.BindingController;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFormattedTextField;

public class JFormattedBase extends JFormattedTextField implements BoundComponent, FocusTraversalManager {

	public JFormattedBase() {
		// Keeps the height the look-and-feel computed and overrides only the width.
		setPreferredSize(new Dimension(100, (int) getPreferredSize().getHeight()));
		setFont(new Font(GuiStatics.FONT_NAME, GuiStatics.DEFAULT_FONT_STYLE, GuiStatics.FONT_SIZE));
	}

	protected void processFocusEvent(FocusEvent e) {
		// An emptied field losing focus is set to null before the superclass handles focus loss,
		// so clearing the text clears the bound property.
		if (e.getID() == FocusEvent.FOCUS_LOST && getText().length() == 0) {
			setValue(null);
		}
		super.processFocusEvent(e);
	}

	public void controllerBinding(final BindingController controller, final String propertyName) {
		this.addPropertyChangeListener("value", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Skips events whose old and new values are the same reference, such as null to
				// null.
				if (evt.getOldValue() != evt.getNewValue()) {
					controller.changeControllerProperty(propertyName, getValue());
				}
			}
		});
	}
}
