package selrobex.view.cmplib.util.treeEditor.sample;

import java.io.Serializable;

/**
 * Indirizzo di una Persona del programma di esempio.
 */
public class Indirizzo implements Serializable {

    private String via;
    private String cap;

    public Indirizzo() {
    }

    public Indirizzo(String via, String cap) {
        this.via = via;
        this.cap = cap;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }
}
