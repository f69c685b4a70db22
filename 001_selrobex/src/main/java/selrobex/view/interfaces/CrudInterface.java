package selrobex.view.interfaces;

import selrobex.model.AbstractModel;

/**
 * Azioni crud richieste per una form edit
 * 
 * @param <V> tipo parametrico
 */
public interface CrudInterface<V extends AbstractModel> {
	
	void save(V model);
	
	V find(V model);
}
