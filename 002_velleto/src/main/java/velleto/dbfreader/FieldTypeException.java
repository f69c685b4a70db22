/*
 * Checked exception with no message; it has only a no-argument constructor.
 */
package velleto.dbfreader;

@SuppressWarnings("serial")
public class FieldTypeException extends Exception{

    public FieldTypeException(){
        super();
    }
}
