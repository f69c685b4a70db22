package selrobex.view.cmplib.util.treeEditor.sample;

import java.io.Serializable;
import java.util.Vector;

/**
 * Il modello di RubricaView: i campi descrizione e persone sono i nomi dei suoi binding.
 */
public class Rubrica implements Serializable {

    private String descrizione;
    private Vector<Persona> persone = new Vector<Persona>();

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public Vector<Persona> getPersone() {
        return persone;
    }
}
