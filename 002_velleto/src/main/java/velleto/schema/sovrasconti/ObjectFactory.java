package velleto.schema.sovrasconti;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public Sovrasconti createSovrasconti() {
        return new Sovrasconti();
    }

    public Sovrasconti.SovrascontiRecord createSovrascontiSovrascontiRecord() {
        return new Sovrasconti.SovrascontiRecord();
    }

}
