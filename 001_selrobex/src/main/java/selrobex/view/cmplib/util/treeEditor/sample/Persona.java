package selrobex.view.cmplib.util.treeEditor.sample;

import java.io.Serializable;
import java.util.Vector;

/**
 * Persona del programma di esempio, con i suoi indirizzi.
 */
public class Persona implements Serializable {

    private String nome;
    private String cognome;
    private int eta;
    private boolean belluomo;
    private Vector<Indirizzo> indirizzi = new Vector<Indirizzo>();

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCognome() {
        return cognome;
    }

    public void setCognome(String cognome) {
        this.cognome = cognome;
    }

    public int getEta() {
        return eta;
    }

    public void setEta(int eta) {
        this.eta = eta;
    }

    public boolean isBelluomo() {
        return belluomo;
    }

    public void setBelluomo(boolean belluomo) {
        this.belluomo = belluomo;
    }

    public Vector<Indirizzo> getIndirizzi() {
        return indirizzi;
    }

    @Override
    public String toString() {
        return nome + " " + cognome;
    }
}
