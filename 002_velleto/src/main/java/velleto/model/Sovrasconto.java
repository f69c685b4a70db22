/*
 * Serializable value pairing a titolo and an addon with a net price. Only titolo and addon decide
 * equality and hashing, so prz_netto can change without altering how an instance matches in a set
 * or map.
 */
package velleto.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class Sovrasconto implements Serializable {

    private String titolo;
    private String addon;
    private BigDecimal prz_netto;

    public Sovrasconto(String titolo, String addon) {
        this.titolo = titolo;
        this.addon = addon;
        // The net price starts at zero instead of null.
        this.prz_netto = BigDecimal.ZERO;
    }

    public String getTitolo() {
        return titolo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public String getAddon() {
        return addon;
    }

    public void setAddon(String addon) {
        this.addon = addon;
    }

    public BigDecimal getPrz_netto() {
        return prz_netto;
    }

    public void setPrz_netto(BigDecimal prz_netto) {
        this.prz_netto = prz_netto;
    }



    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof Sovrasconto
                && titolo.equals(((Sovrasconto) obj).getTitolo())
                && addon.equals(((Sovrasconto) obj).getAddon());
    }

    @Override
    public int hashCode() {
        // hash = 79 * (79 * 7 + titolo hash) + addon hash, using 0 for a null field.
        int hash = 7;
        hash = 79 * hash + (this.titolo != null ? this.titolo.hashCode() : 0);
        hash = 79 * hash + (this.addon != null ? this.addon.hashCode() : 0);
        return hash;
    }
}
