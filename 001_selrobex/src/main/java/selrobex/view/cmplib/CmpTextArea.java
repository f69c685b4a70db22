/*
 * A word-wrapping multi-line text area with a character limit, optional upper-case, and a
 * caret-position and length counter painted in its bottom-right corner. The limit and case rules
 * live in a StringPlainDocument built by createDefaultModel. The caret listener asks that document
 * to refresh the counter label and repaints, and the focus listeners show the counter while the
 * area has focus. After the first paint, the caret is moved back to the start. controllerBinding
 * pushes every document change to a BindingController as the value of one named property, with
 * empty text sent as null.
 */
package selrobex.view.cmplib;

import selrobex.ArkhamHead;
import selrobex.controller.BindingController;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.cmplib.util.StringPlainDocument;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class CmpTextArea extends JTextArea implements BoundComponent, FocusTraversalManager, SwingCommon {

    /**
     * length of text
     */
    private int textLen;
    /**
     * handle uppercase
     */
    private boolean upper;
    /**
     * default document model
     */
    private StringPlainDocument stringPlainDocument;
    /**
     * special flag for label visibility
     */
    private boolean labelCtrlLenVisibile;
    /**
     * internal flag for enable/disable ctrlLen characteristics
     */
    private boolean ctrlLenEnabled = true;
    /**
     * display caretPosition/textLen label
     */
    private JLabel labelCtrlLen;
    /**
     * true if it's first time paint is executed
     */
    private boolean firstPaint = true;

    /**
     * Defaults to a 100-character limit with word wrapping at word boundaries.
     */
    public CmpTextArea() {
        super();
        // This works inside the constructor because the JTextArea constructor has already
        // installed the document through createDefaultModel. The document field has no
        // initializer, so the value stored during super() is not reset afterwards.
        setTextLen(100);
        this.setLineWrap(true);
        this.setWrapStyleWord(true);
        setFont(new Font(GuiStatics.FONT_NAME, GuiStatics.DEFAULT_FONT_STYLE, GuiStatics.FONT_SIZE));
        labelCtrlLen = new JLabel();
        this.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                // Skipped while no document is stored. The repaint lets paint draw the refreshed
                // counter.
                if (stringPlainDocument != null) {
                    stringPlainDocument.updatelabelCtrlLen();
                }
                repaint();
            }
        });

        FocusListener focusListener = new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // On focus, the counter appears only for an enabled, editable area with counting
                // on.
                if (isCtrlLenEnabled() && isEditable() && isEnabled()) {
                    setLabelCtrlLenVisibile(true);
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (isCtrlLenEnabled()) {
                    setLabelCtrlLenVisibile(false);
                }
            }
        };

        addFocusListener(focusListener);
    }

    @Override
    public void paint(Graphics g) {
        Font font = getFont();
        Dimension size = getSize();
        g.setColor(getBackground());
        g.fillRect(0, 0, size.width, size.height);
        super.paint(g);

        // Contatore lunghezza e posizione caret
        if (labelCtrlLenVisibile && isCtrlLenEnabled()) {

            // The text is read from the label held by the document, which setCtrlLenEnabled
            // supplies.
            String tipText = stringPlainDocument.getLabelCtrlLen().getText();

            FontMetrics fm = g.getFontMetrics(font);
            int wstr = fm.stringWidth(tipText);
            g.setColor(Color.blue);
            g.setFont(font);
            // The counter is drawn 5 pixels from the right edge with its baseline 5 pixels above
            // the bottom. For example, a 40-pixel text in a 300 by 80 area is drawn at x 255, y
            // 75.
            g.drawString(tipText, size.width - wstr - 5, size.height - 5);

        }

        // move caret to the start after the first paint
        if (firstPaint) {
            // The reset is deferred with invokeLater, so it runs after the current paint. The flag
            // is cleared only inside the task, so each paint before it runs queues another reset
            // to position 0.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    setCaretPosition(0);
                    firstPaint = false;
                }
            });
        }
    }

    public boolean isLabelCtrlLenVisibile() {
        return labelCtrlLenVisibile;
    }

    /**
     * Sets only the flag that paint checks, then repaints; the label's own visibility is left
     * alone.
     */
    public void setLabelCtrlLenVisibile(boolean labelCtrlLenVisibile) {
        this.labelCtrlLenVisibile = labelCtrlLenVisibile;
        repaint();
    }

    public boolean isCtrlLenEnabled() {
        return ctrlLenEnabled;
    }

    public void setCtrlLenEnabled(boolean ctrlLenEnabled) {
        this.ctrlLenEnabled = ctrlLenEnabled;
        // The label is handed to the document whether counting is being switched on or off.
        if (stringPlainDocument != null) {
            stringPlainDocument.setLabelCtrlLen(labelCtrlLen);
        }
    }

    @Override
    public void paste() {
        super.paste();
        // If the paste pushed the text past textLen, the user is told and the text is cut to the
        // limit. For example, a 130-character result with the default limit keeps its first 100
        // characters.
        if (getText().length() > textLen) {
            JOptionPane.showMessageDialog(this, ArkhamHead.ARKHAM_RESBUNDLE.getString("PARTIAL_CLIPBOARD_CONTENT_DISCARD"));
            setValue(getText().substring(0, textLen));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The background follows the state, using the UIManager's TextField colours. setEditable
        // does the same, so whichever is called last decides the colour: setEnabled(true) followed
        // by setEditable(false) leaves the inactive colour.
        setBackground(enabled ? UIManager.getColor("TextField.background") : UIManager.getColor("TextField.inactiveBackground"));
    }

    @Override
    public void setEditable(boolean enabled) {
        super.setEditable(enabled);
        setBackground(enabled ? UIManager.getColor("TextField.background") : UIManager.getColor("TextField.inactiveBackground"));
    }

    @Override
    protected Document createDefaultModel() {
        setStringPlainDocument(new StringPlainDocument());
        return getStringPlainDocument();
    }

    @Override
    public void setValue(Object value) {
        // null clears the text; any other value must be a String, or the cast throws
        // ClassCastException. No caret move, counter change or "value" event happens here.
        if (value == null) {
            setText("");
        } else {
            setText((String) value);
        }
    }

    @Override
    public Object getValue() {
        // Empty text is reported as null.
        return (getText() == null || getText().length() == 0) ? null : getText();
    }

    @Override
    public void controllerBinding(final BindingController controller, final String propertyName) {
        // The listener is attached to the document current at binding time. Every insert, remove
        // or attribute change sends the whole current value, so typing "abc" sends three updates.
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                controller.changeControllerProperty(propertyName, getValue());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                controller.changeControllerProperty(propertyName, getValue());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                controller.changeControllerProperty(propertyName, getValue());
            }
        });
    }

    public StringPlainDocument getStringPlainDocument() {
        return stringPlainDocument;
    }

    public void setStringPlainDocument(StringPlainDocument stringPlainDocument) {
        this.stringPlainDocument = stringPlainDocument;
    }

    public int getTextLen() {
        return textLen;
    }

    public void setTextLen(int textLen) {
        this.textLen = textLen;
        // Forwarded without a null check. It relies on the document created by createDefaultModel,
        // which exists from super() onwards.
        getStringPlainDocument().setTextLen(textLen);
    }

    public boolean isUpper() {
        return upper;
    }

    public void setUpper(boolean upper) {
        getStringPlainDocument().setUpper(upper);
        this.upper = upper;
    }

}
