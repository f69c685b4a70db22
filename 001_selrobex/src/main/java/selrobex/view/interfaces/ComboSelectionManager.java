package selrobex.view.interfaces;

import javax.swing.ComboBoxModel;

/**
 * Interfaccia da implementare in {@link selrobex.wp.CmbFilterComboBox}
 * permette di stabilire la stringa associata
 * ad una combo quando manualmente viene scritta
 * nella combo, ogni lettera inserita fa riferimento alla precedente ricercando
 * secondo un algoritmo applicato nella classe che implementa
 * 
 */
public interface ComboSelectionManager {
	
    int getIndexForKey(String prefixCorrente, ComboBoxModel model);
}
