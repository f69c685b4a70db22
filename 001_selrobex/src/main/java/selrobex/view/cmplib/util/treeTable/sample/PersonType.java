/*
 * Categories by which the sample tree tables group each Person.
 */
package selrobex.view.cmplib.util.treeTable.sample;

/**
 * WARNING! Don't use this code in product version. It has been created for
 * trial and study coding only.
 */
public enum PersonType {
    BUONO, BRUTTO, CATTIVO;
}
