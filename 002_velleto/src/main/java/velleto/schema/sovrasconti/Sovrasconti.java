package velleto.schema.sovrasconti;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sovrascontiRecord"
})
@XmlRootElement(name = "Sovrasconti")
public class Sovrasconti
    implements Serializable
{

    @XmlElement(name = "SovrascontiRecord", required = true)
    protected List<Sovrasconti.SovrascontiRecord> sovrascontiRecord;

    public List<Sovrasconti.SovrascontiRecord> getSovrascontiRecord() {
        if (sovrascontiRecord == null) {
            sovrascontiRecord = new ArrayList<Sovrasconti.SovrascontiRecord>();
        }
        return this.sovrascontiRecord;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "idTitolo",
        "titolo",
        "numCopert",
        "fornitodl",
        "resopv",
        "przCess",
        "scontoRiv",
        "sovrascontoPercentuale",
        "sovrasconto",
        "przNetto",
        "przNettoCorretto",
        "deltaNetto"
    })
    public static class SovrascontiRecord
        implements Serializable
    {

        @XmlElement(name = "IdTitolo")
        protected int idTitolo;
        @XmlElement(name = "Titolo", required = true)
        protected  String titolo;
        @XmlElement(name = "NumCopert", required = true)
        protected  String numCopert;
        @XmlElement(name = "Fornitodl")
        protected int fornitodl;
        @XmlElement(name = "Resopv")
        protected int resopv;
        @XmlElement(name = "PrzCess", required = true)
        protected BigDecimal przCess;
        @XmlElement(name = "ScontoRiv", required = true)
        protected BigDecimal scontoRiv;
        @XmlElement(name = "SovrascontoPercentuale", required = true)
        protected BigDecimal sovrascontoPercentuale;
        @XmlElement(name = "Sovrasconto", required = true)
        protected BigDecimal sovrasconto;
        @XmlElement(name = "PrzNetto", required = true)
        protected BigDecimal przNetto;
        @XmlElement(name = "PrzNettoCorretto", required = true)
        protected BigDecimal przNettoCorretto;
        @XmlElement(name = "DeltaNetto", required = true)
        protected BigDecimal deltaNetto;

       
        public int getIdTitolo() {
            return idTitolo;
        }

        
        public void setIdTitolo(int value) {
            this.idTitolo = value;
        }

       
        public String getTitolo() {
            return titolo;
        }

        
        public void setTitolo(String value) {
            this.titolo = value;
        }

        
        public String getNumCopert() {
            return numCopert;
        }

        
        public void setNumCopert(String value) {
            this.numCopert = value;
        }

       
        public int getFornitodl() {
            return fornitodl;
        }

        
        public void setFornitodl(int value) {
            this.fornitodl = value;
        }

        
        public int getResopv() {
            return resopv;
        }

       
        public void setResopv(int value) {
            this.resopv = value;
        }

        
        public BigDecimal getPrzCess() {
            return przCess;
        }

        
        public void setPrzCess(BigDecimal value) {
            this.przCess = value;
        }

       
        public BigDecimal getScontoRiv() {
            return scontoRiv;
        }

        
        public void setScontoRiv(BigDecimal value) {
            this.scontoRiv = value;
        }

       
        public BigDecimal getSovrascontoPercentuale() {
            return sovrascontoPercentuale;
        }

       
        public void setSovrascontoPercentuale(BigDecimal value) {
            this.sovrascontoPercentuale = value;
        }

        
        public BigDecimal getSovrasconto() {
            return sovrasconto;
        }

       
        public void setSovrasconto(BigDecimal value) {
            this.sovrasconto = value;
        }

       
        public BigDecimal getPrzNetto() {
            return przNetto;
        }

       
        public void setPrzNetto(BigDecimal value) {
            this.przNetto = value;
        }

       
        public BigDecimal getPrzNettoCorretto() {
            return przNettoCorretto;
        }

        
        public void setPrzNettoCorretto(BigDecimal value) {
            this.przNettoCorretto = value;
        }

       
        public BigDecimal getDeltaNetto() {
            return deltaNetto;
        }

        
        public void setDeltaNetto(BigDecimal value) {
            this.deltaNetto = value;
        }

    }

}
