package selrobex.view.interfaces;

/**
 * Gestore di una ricerca: fornisce le righe, conferma o abbandona
 * 
 */
public interface FindManager {

    CmpTableFiller getCmpTableFiller();

    void confirm();

    void quit();
}
