package velleto.model;

import selrobex.model.AbstractModel;

/**
 * Colonna di una tabella dBase: nome e tipo.
 */
public class ModDBFColumn extends AbstractModel {

    private String name;
    private char type;

    public ModDBFColumn(String name, char type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public char getType() {
        return type;
    }
}
