package selrobex.view.cmplib.util;

import selrobex.util.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.Timer;

/**
 * Gestore della multiselezione. Questa classe implementa la gestione per il
 * combo box per la selezione multiselezionabile.
 */
public class MultiKeySelectionManager
    implements JComboBox.KeySelectionManager {

    /**
     * la stringa che contiene il testo cercato dall'utente.
     */
    private StringBuffer currentSearch = new StringBuffer();

    /**
     * Il tempo di insert del caratterer nella search. questa è resettata dopo
     * tre secondi in modo che il buffer non contenga stringhe molto lunghe
     */
    private Timer resetTimer;

    /**
     * Il combo box per il quale viene usato questo manager.
     */
    private JComboBox combobox;

    /**
     * Ritardo in millisecondi prima del reset del buffer di ricerca.
     */
    private static final int RESET_DELAY = 3000;

    /**
     * Costruttore
     */
    public MultiKeySelectionManager() {
        resetTimer = new Timer(RESET_DELAY, new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                currentSearch.setLength(0); // reset current search
            }
        });
    }

    /**
     * Chiamato a ogni carattere digitato dall'utente sul combo box.
     * @param aKey The key that the user pressed.
     * @param aModel The combo box model.
     * @return The index of the <code>JComboBoxItem</code> that matches the
     *   search.
     */
    public int selectionForKey(char aKey, ComboBoxModel aModel) {
        // carattere non definito: resetta il buffer.
        if (aKey == KeyEvent.CHAR_UNDEFINED) {
            currentSearch.setLength(0);
            return -1;
        }

        // stop timer, since we have a new key.
        resetTimer.stop();

        // add keystroke to search buffer. Don't bother with toLowerCase().
        char key = Character.toUpperCase(aKey);
        currentSearch.append(key);

        Object selectedElement = aModel.getSelectedItem();
        int selectedIndex = -1;
        if (selectedElement != null) {
            for (int i = 0, n = aModel.getSize(); i < n; i++) {
                if (aModel.getElementAt(i) == selectedElement) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // senza selezione la ricerca parte dal primo elemento
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }

        boolean found = false;
        String search = currentSearch.toString();
        for (int i = 0, n = aModel.getSize(); i < n;
             i++) {
            String element = StringUtils.getSafeString(aModel.getElementAt(
                    selectedIndex)).toUpperCase();
            if (element.startsWith(search)) {
                found = true;

                break;
            }

            selectedIndex++;
            if (selectedIndex == n) {
                selectedIndex = 0;
            }
        }

        // restart the timer and return
        resetTimer.start();
        return found ? selectedIndex : -1;
    }
}
