/*
 * Named holder of a list of ModDBFColumn entries; toString gives the name.
 */
package velleto.model;

import selrobex.model.AbstractModel;

import java.util.Vector;

public class ModDBFTable extends AbstractModel {

    private String name;
    private Vector<ModDBFColumn> columns = new Vector<ModDBFColumn>();

    public ModDBFTable(String name) {
        this.name = name;
    }

    public ModDBFTable() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live vector, so callers add columns to it directly.
     */
    public Vector<ModDBFColumn> getColumns() {
        return columns;
    }

    @Override
    public String toString() {
        return name;
    }
}
