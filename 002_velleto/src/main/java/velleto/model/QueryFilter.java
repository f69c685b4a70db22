/*
 * Bean of search criteria: titolo and sottotitolo text, From/To pairs for the resa and uscita
 * dates, a cover price with its comparison operator, and a numCopert string. Each field is set and
 * read through plain accessors with no checks.
 */
package velleto.model;

import selrobex.model.AbstractModel;

import java.math.BigDecimal;
import java.util.Date;

public class QueryFilter extends AbstractModel {

    private String titolo;
    private String sottotitolo;
    /**
     * Each bound is stored as given; no setter relates From to To.
     */
    private Date dataResaFrom;
    private Date dataResaTo;
    private Date dataUscitaFrom;
    private Date dataUscitaTo;
    /**
     * Comparison operator paired with przCopertina, kept as text; it starts as "=" and the setter
     * accepts any string.
     */
    private String opPrzCopertina = "=";
    private BigDecimal przCopertina;
    /**
     * numCopert is kept as a String, while przCopertina is a BigDecimal.
     */
    private String numCopert;

    public String getTitolo() {
        return titolo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public String getSottotitolo() {
        return sottotitolo;
    }

    public void setSottotitolo(String sottotitolo) {
        this.sottotitolo = sottotitolo;
    }

    public Date getDataResaFrom() {
        return dataResaFrom;
    }

    public void setDataResaFrom(Date dataResaFrom) {
        this.dataResaFrom = dataResaFrom;
    }

    public Date getDataResaTo() {
        return dataResaTo;
    }

    public void setDataResaTo(Date dataResaTo) {
        this.dataResaTo = dataResaTo;
    }

    public Date getDataUscitaFrom() {
        return dataUscitaFrom;
    }

    public void setDataUscitaFrom(Date dataUscitaFrom) {
        this.dataUscitaFrom = dataUscitaFrom;
    }

    public Date getDataUscitaTo() {
        return dataUscitaTo;
    }

    public void setDataUscitaTo(Date dataUscitaTo) {
        this.dataUscitaTo = dataUscitaTo;
    }

    public String getOpPrzCopertina() {
        return opPrzCopertina;
    }

    public void setOpPrzCopertina(String opPrzCopertina) {
        this.opPrzCopertina = opPrzCopertina;
    }

    public BigDecimal getPrzCopertina() {
        return przCopertina;
    }

    public void setPrzCopertina(BigDecimal przCopertina) {
        this.przCopertina = przCopertina;
    }

    public String getNumCopert() {
        return numCopert;
    }

    public void setNumCopert(String numCopert) {
        this.numCopert = numCopert;
    }
}
