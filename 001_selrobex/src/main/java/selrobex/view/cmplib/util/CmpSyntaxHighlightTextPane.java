/*
 * Text pane backed by a SyntaxHighlightDocument, with undo and redo for text edits and a binding
 * that pushes its text to a controller property. The constructor copies the keyword lists from two
 * overridable getters, empty here, into the document, installs it and records each edit except
 * style changes in an UndoManager. highlight restyles the whole text on demand.
 */
package selrobex.view.cmplib.util;

import selrobex.controller.BindingController;
import selrobex.view.cmplib.util.syntaxhighlight.SyntaxHighlightDocument;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;

import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

public class CmpSyntaxHighlightTextPane extends JTextPane implements FocusTraversalManager, BoundComponent {
    private SyntaxHighlightDocument codeDocument = new SyntaxHighlightDocument();
    private UndoManager undoManager = new UndoManager();

    public void insert(String text, int pos) {
        codeDocument.insertTextString(text, pos);
    }

    public String[] getSqlTopKeyWords() {
        return new String[]{};
    }

    public String[] getSqlKeyWords() {
        return new String[]{};
    }

    public CmpSyntaxHighlightTextPane() {
        Vector topKeywords = new Vector();
        // These getters run during construction, so a subclass override cannot use that subclass's
        // own fields.
        for (String word : getSqlTopKeyWords()) {
            topKeywords.add(word);
        }
        codeDocument.setTopKeywords(topKeywords);
        Vector keywords = new Vector();
        for (String word : getSqlKeyWords()) {
            keywords.add(word);
        }
        codeDocument.setKeywords(keywords);
        // Installed before the undo listener is added, so the listener watches the same document
        // the pane edits.
        setDocument(codeDocument);
        codeDocument.addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent e) {
                // typed text only: the highlighter's style changes are not undone
                if (((DocumentEvent) e.getEdit()).getType() != DocumentEvent.EventType.CHANGE) {
                    undoManager.addEdit(e.getEdit());
                }
            }
        });
    }


    public void highlight() {
        // Restyling raises change events, so a bound controller receives the unchanged text again.
        codeDocument.setWordsAttribute(getText());
    }

    public void undo() {
        // UndoManager throws CannotUndoException when nothing is left to undo; redo behaves
        // likewise.
        undoManager.undo();
    }

    public void redo() {
        undoManager.redo();
    }

    @Override
    public void setValue(Object value) {
        if (value != null) {
            setText(value.toString());
            // Caret goes to the start so a long value shows from its top.
            setCaretPosition(0);
        } else {
            setText("");
        }
    }

    @Override
    public Object getValue() {
        // Empty text reads as null, so setValue(null) followed by getValue round-trips.
        return getText().isEmpty() ? null : getText();
    }

    @Override
    public void controllerBinding(final BindingController controller, final String propertyName) {
        // Binds to the document present now, so call this after construction has installed
        // codeDocument.
        this.getDocument().addDocumentListener(new DocumentListener() {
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
}
