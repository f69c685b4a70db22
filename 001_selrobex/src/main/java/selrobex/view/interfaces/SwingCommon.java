/*
 * Declares a common set of component methods, covering enabling, editability, visibility,
 * background, border, tooltip, property and key listeners, focus, input verification and text, so
 * one type can drive different widgets. Subclasses of Swing components inherit most of these
 * methods; CmbFilterComboBox supplies setText itself as an empty method.
 */
package selrobex.view.interfaces;

import java.awt.Color;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;

import javax.swing.InputVerifier;
import javax.swing.border.Border;

/**
 * Metodi corrispondenti agli oggetti {@see java.awt.Component}
 */
public interface SwingCommon {

    void setEnabled(boolean value);

    boolean isEnabled();

    void setEditable(boolean value);

    boolean isEditable();

    void setVisible(boolean value);

    boolean isVisible();

    void setBackground(Color color);

    void setBorder(Border border);

    Border getBorder();

    String getToolTipText();

    void addPropertyChangeListener(String name, PropertyChangeListener listener);

    void removePropertyChangeListener(String name, PropertyChangeListener listener);

    boolean requestFocusInWindow();

    void addKeyListener(KeyListener keyListener);

    void setInputVerifier(InputVerifier inputVerifier);

    void setText(String text);
}
