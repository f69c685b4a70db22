package selrobex.view.cmplib.util;

import javax.swing.JLabel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * documento stringa. Questo può fare un po' di cose carine: <ul> <li>
 * trasformare il testo in maiuscolo</li> <li>segnalare la quantità di
 * caratteri rimasti a dispozione della lunghezza della stringa massima</li>
 * <li>settare il numero massimo di caratteri</li> <li>bloccare l'inserimento se il
 * valore inserito non è numerico</li>
 * </ul>
 */
public class StringPlainDocument
    extends PlainDocument {

    /**
     * se è vero il valore della stringa viene trasformato in maiuscolo
     */
    private boolean upper;

    /**
     * il numero massimo di caratteri di questa stringa (-1 senza limite)
     */
    private int textLen;

    /**
     * label che segnala la quantità di caratteri ancora a disposizione
     * all'utente.
     */
    private JLabel labelCtrlLen = new JLabel();

    /**
     * se è vero solo valori numerici sono accettati
     */
    private boolean onlyNumericAllowed;

    /*
     * Questo metodo inserisce una stringa.
     * @param offs int
     * @param str String
     * @param attributes AttributeSet
     * @throws javax.swing.text.BadLocationException
     */
    public void insertString(int offs, String str, AttributeSet attributes) throws
        BadLocationException {
        if (str == null) {
            return;
        }

        char[] chrs = str.toCharArray();

        if (this.isUpper()) {
            for (int i = 0; i < chrs.length; i++) {
                chrs[i] = Character.toUpperCase(chrs[i]);
            }

        }

        /* Permetti solo i caratteri numerici. */
        if (this.isOnlyNumericAllowed()) {
            for (int i = 0; i < chrs.length; i++) {
                if (!Character.isDigit(chrs[i])) {
                    return;
                }
            }
        }

        if (textLen != -1 && getLength() > textLen - 1) {
            return;
        }
        super.insertString(offs, new String(chrs), attributes);
    }

    public void updatelabelCtrlLen() {
        if (labelCtrlLen != null) {
            labelCtrlLen.setText("" + (textLen - this.getLength()));
        }
    }

    public boolean isUpper() {
        return this.upper;
    }

    public void setUpper(boolean upper) {
        this.upper = upper;
    }

    public int getTextLen() {
        return this.textLen;
    }

    public void setTextLen(int aTextLen) {
        this.textLen = aTextLen;
    }

    public JLabel getLabelCtrlLen() {
        return this.labelCtrlLen;
    }

    public void setLabelCtrlLen(JLabel labelCtrlLen) {
        this.labelCtrlLen = labelCtrlLen;
    }

    public boolean isOnlyNumericAllowed() {
        return onlyNumericAllowed;
    }

    public void setOnlyNumericAllowed(boolean aOnlyNumericAllowed) {
        this.onlyNumericAllowed = aOnlyNumericAllowed;
    }
}
