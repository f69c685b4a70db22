/*
 * JAXB registry, marked with @XmlRegistry so JAXB can find it, supplying one no-argument factory
 * method per Grant schema type, from the root down to the innermost parameter element. Each method
 * returns a new empty instance whose lists are left unallocated until their getters are first
 * called.
 */
package selrobex.grant.schema;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public ObjectFactory() {
    }

    public Grant.Record.AClass.AField.AMethod.AParameter createGrantRecordAClassAFieldAMethodAParameter() {
        return new Grant.Record.AClass.AField.AMethod.AParameter();
    }

    public Grant.Record.AClass.AField.AMethod createGrantRecordAClassAFieldAMethod() {
        return new Grant.Record.AClass.AField.AMethod();
    }

    public Grant.Record.AClass.AField createGrantRecordAClassAField() {
        return new Grant.Record.AClass.AField();
    }

    public Grant.Record.AClass createGrantRecordAClass() {
        return new Grant.Record.AClass();
    }

    public Grant createGrant() {
        return new Grant();
    }

    public Grant.Record createGrantRecord() {
        return new Grant.Record();
    }
}
