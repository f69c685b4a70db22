/*
 * A single-line text field with a character limit, optional upper-case and digits-only input, and
 * an optional counter painted in its top-right corner. The limits live in a StringPlainDocument
 * that createDefaultModel creates and stores; each setter keeps a local copy and forwards the
 * setting to that document once it exists. On every caret move, the caret listener asks the
 * document to refresh the counter label and then repaints. paint draws that label's text, and the
 * focus listeners show it while the field has focus. setValue replaces the text and fires a
 * "value" property change.
 */
package selrobex.view.cmplib;

import selrobex.ArkhamHead;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.cmplib.util.JFormattedTexfFieldBase;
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
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Document;

public class CmpString extends JFormattedTexfFieldBase implements BoundComponent, FocusTraversalManager, SwingCommon {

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
    private StringPlainDocument nTextFieldPlainDocument;
    /**
     * display caretPosition/textLen label
     */
    private JLabel labelCtrlLen;
    /**
     * special flag for label visibility
     */
    private boolean labelCtrlLenVisibile;
    /**
     * internal flag for enable/disable ctrlLen characteristics
     */
    private boolean ctrlLenEnabled;
    /**
     * true if field is allowed to only numeric input
     */
    private boolean onlyNumericAllowed;

    @Override
    public String getValue() {
        // Empty text is reported as null, so a cleared field and one never filled read the same.
        return getText().isEmpty() ? null : getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only a counter that is already visible is changed. Disabling hides it, but enabling
        // again does not bring it back, since the flag is false by then; the next focus gain shows
        // it.
        if (isLabelCtrlLenVisibile()) {
            setLabelCtrlLenVisibile(enabled);
        }
    }

    @Override
    public void paste() {
        super.paste();
        // If the paste pushed the text past textLen, the user is told and the text is cut to the
        // limit. For example, with textLen 10, a 14-character result keeps its first 10
        // characters. Going through setValue also sets the counter flag and fires a "value"
        // change.
        if (getText().length() > textLen) {
            JOptionPane.showMessageDialog(this, ArkhamHead.ARKHAM_RESBUNDLE.getString("PARTIAL_CLIPBOARD_CONTENT_DISCARD"));
            setValue(getText().substring(0, textLen));
        }
    }

    @Override
    public void setValue(Object value) {
        // A non-null value is shown through its toString; null clears the text. The old value
        // passed to listeners is always null, so every call fires, even when the value is
        // unchanged.
        if (value != null) {
            setText(value.toString());
            //place caret at the end of existing String when enabled
            setCaretPosition(isEnabled() ? getText().length() : 0);
        } else {
            setText("");
        }
        // The counter flag follows whether a value was given, whether or not the field has focus:
        // null hides it and any other value shows it. paint still requires counting to be enabled.
        setLabelCtrlLenVisibile(value != null);
        firePropertyChange("value", null, value);
    }

    private void _init() {
        // Keeps the height computed by the look and feel and fixes only the preferred width, at
        // 100 pixels.
        setPreferredSize(new Dimension(100, (int) getPreferredSize().getHeight()));
        setFont(new Font(GuiStatics.FONT_NAME, GuiStatics.DEFAULT_FONT_STYLE, GuiStatics.FONT_SIZE));
        setBounds(0, 5, 0, 5);
        labelCtrlLen = new JLabel();
        addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                // The document field is null until createDefaultModel has run, so the refresh is
                // skipped then. The repaint lets paint draw the updated counter text.
                if (nTextFieldPlainDocument != null) {
                    nTextFieldPlainDocument.updatelabelCtrlLen();
                }
                repaint();
            }
        });

        FocusListener focusListener = new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // On focus, the counter appears only for an enabled, editable field with counting
                // switched on.
                if (isCtrlLenEnabled() && isEditable() && isEnabled()) {
                    setLabelCtrlLenVisibile(true);
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                // On focus loss, the counter is hidden whenever counting is on, whatever the
                // enabled or editable state.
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

            // The text is read from the label held by the document, which setCtrlLenEnabled hands
            // over.
            String tipText = nTextFieldPlainDocument.getLabelCtrlLen().getText();

            FontMetrics fm = g.getFontMetrics(font);
            int wstr = fm.stringWidth(tipText);
            g.setColor(Color.blue);
            g.setFont(font);
            fm.getStringBounds(tipText, g);
            // The counter is right-aligned 5 pixels from the right edge, with its baseline one
            // font height plus 4 pixels below the top. For example, a 40-pixel-wide text in a
            // 200-pixel field starts at x 155.
            g.drawString(tipText, size.width - wstr - 5, fm.getHeight() + 4);

        }
    }

    /**
     * Defaults to a 10-character limit with the counter disabled.
     */
    public CmpString() {
        // _init must come first, because it creates the label that setCtrlLenEnabled passes to the
        // document.
        _init();
        setTextLen(10);
        setCtrlLenEnabled(false);
    }

    public CmpString(int textLen) {
        _init();
        setTextLen(textLen);
        setCtrlLenEnabled(false);
    }

    public CmpString(int textLen, boolean ctrlLenEnabled) {
        _init();
        setTextLen(textLen);
        setCtrlLenEnabled(ctrlLenEnabled);
    }

    @Override
    protected Document createDefaultModel() {
        // The document is kept in a field so the limit, upper-case and numeric settings can be
        // forwarded to it later.
        setNTextFieldPlainDocument(new StringPlainDocument());
        return getNTextFieldPlainDocument();
    }

    public int getTextLen() {
        return textLen;
    }

    public void setTextLen(int textLen) {
        // paste truncates to this local copy; the document receives the same value only once it
        // exists.
        this.textLen = textLen;
        if (nTextFieldPlainDocument != null) {
            nTextFieldPlainDocument.setTextLen(textLen);
        }
    }

    public boolean isUpper() {
        return upper;
    }

    public void setUpper(boolean upper) {
        if (nTextFieldPlainDocument != null) {
            nTextFieldPlainDocument.setUpper(upper);
        }
        this.upper = upper;
    }

    public boolean isLabelCtrlLenVisibile() {
        return labelCtrlLenVisibile;
    }

    public void setLabelCtrlLenVisibile(boolean labelCtrlLenVisibile) {
        this.labelCtrlLenVisibile = labelCtrlLenVisibile;
        labelCtrlLen.setVisible(labelCtrlLenVisibile);
        repaint();
    }

    public boolean isCtrlLenEnabled() {
        return ctrlLenEnabled;
    }

    public void setCtrlLenEnabled(boolean ctrlLenEnabled) {
        this.ctrlLenEnabled = ctrlLenEnabled;
        // The label is handed over whether counting is being switched on or off; only paint and
        // the focus listeners read the flag.
        if (nTextFieldPlainDocument != null) {
            nTextFieldPlainDocument.setLabelCtrlLen(labelCtrlLen);
        }
    }

    public StringPlainDocument getNTextFieldPlainDocument() {
        return nTextFieldPlainDocument;
    }

    public void setNTextFieldPlainDocument(StringPlainDocument nTextFieldPlainDocument) {
        this.nTextFieldPlainDocument = nTextFieldPlainDocument;
    }

    public boolean isOnlyNumericAllowed() {
        return onlyNumericAllowed;
    }

    public void setOnlyNumericAllowed(boolean onlyNumericAllowed) {
        this.onlyNumericAllowed = onlyNumericAllowed;
        if (nTextFieldPlainDocument != null) {
            nTextFieldPlainDocument.setOnlyNumericAllowed(onlyNumericAllowed);
        }
    }
}
