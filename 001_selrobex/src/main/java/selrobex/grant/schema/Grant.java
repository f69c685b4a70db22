/*
 * JAXB binding for an XML document nested five levels deep. A Grant root holds Records, each
 * naming a group and a user with a list of classes; each class lists fields, each field lists
 * methods, and each method lists typed parameters. Field-level access binds the protected fields
 * directly, and propOrder fixes the child element order on output. Every list has only a getter
 * that creates it on first access, so callers add items to the returned live list instead of
 * assigning one.
 */
package selrobex.grant.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access means JAXB reads and writes these fields without calling the getters, so a list
 * still null when marshalling emits no elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "record"
})
@XmlRootElement(name = "Grant")
public class Grant {

    // Maps each repeated Record child element; it stays null until the first getRecord call or
    // until unmarshalling fills it.
    @XmlElement(name = "Record")
    protected List<Record> record;

    // Lazy creation keeps the getter from ever returning null, and changes to the returned list
    // change this Grant directly.
    public List<Record> getRecord() {
        if (record == null) {
            record = new ArrayList<Record>();
        }
        return this.record;
    }

    // Anonymous type (empty name) nested inside Grant; its element order is Group, User, then the
    // AClass list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "group",
            "user",
            "aClass"
    })
    public static class Record {

        // required=true marks Group as mandatory in a generated schema; nothing here checks it
        // when values are set.
        @XmlElement(name = "Group", required = true)
        protected String group;
        @XmlElement(name = "User", required = true)
        protected String user;
        @XmlElement(name = "AClass", required = true)
        protected List<AClass> aClass;

        public String getGroup() {
            return group;
        }

        public void setGroup(String value) {
            this.group = value;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String value) {
            this.user = value;
        }

        // Same lazy-list rule as getRecord; an empty list marshals to no AClass elements.
        public List<AClass> getAClass() {
            if (aClass == null) {
                aClass = new ArrayList<AClass>();
            }
            return this.aClass;
        }

        // One class entry: its Name element is followed by zero or more AField elements.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "name",
                "aField"
        })
        public static class AClass {

            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "AField", required = true)
            protected List<AField> aField;

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public List<AField> getAField() {
                if (aField == null) {
                    aField = new ArrayList<AField>();
                }
                return this.aField;
            }

            // One field entry under a class, holding its name and the methods listed for it.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "name",
                    "aMethod"
            })
            public static class AField {

                @XmlElement(name = "Name", required = true)
                protected String name;
                @XmlElement(name = "AMethod", required = true)
                protected List<AMethod> aMethod;

                public String getName() {
                    return name;
                }

                public void setName(String value) {
                    this.name = value;
                }

                public List<AMethod> getAMethod() {
                    if (aMethod == null) {
                        aMethod = new ArrayList<AMethod>();
                    }
                    return this.aMethod;
                }

                // One method entry, holding its name and its ordered AParameter children.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                        "name",
                        "aParameter"
                })
                public static class AMethod {

                    @XmlElement(name = "Name", required = true)
                    protected String name;
                    @XmlElement(name = "AParameter", required = true)
                    protected List<AParameter> aParameter;

                    public String getName() {
                        return name;
                    }

                    public void setName(String value) {
                        this.name = value;
                    }

                    public List<AParameter> getAParameter() {
                        if (aParameter == null) {
                            aParameter = new ArrayList<AParameter>();
                        }
                        return this.aParameter;
                    }

                    // Innermost leaf: a parameter's Name and Type, both plain strings with no
                    // nested lists.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                            "name",
                            "type"
                    })
                    public static class AParameter {

                        @XmlElement(name = "Name", required = true)
                        protected String name;
                        // Type is kept as free text; nothing here resolves it or checks it against
                        // a Java type.
                        @XmlElement(name = "Type", required = true)
                        protected String type;

                        public String getName() {
                            return name;
                        }

                        public void setName(String value) {
                            this.name = value;
                        }

                        public String getType() {
                            return type;
                        }

                        public void setType(String value) {
                            this.type = value;
                        }

                    }

                }

            }

        }

    }

}
