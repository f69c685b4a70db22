/*
 * Checked exception, built either empty or with a detail message.
 */
package velleto.dbfreader;

public class TableCorruptException extends Exception{

    public TableCorruptException(){
        super();
    }

    public TableCorruptException(final String message){
        super(message);
    }
}
