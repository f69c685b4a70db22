package velleto.dbfreader;

/**
 * Descrittore di un campo di una tabella dBase.
 */
public class Field {

    public String fieldName;

    public char dataType;

    public int fieldLength;

    public int decimalCount;

    /** posizione del campo nel record, dopo il byte di cancellazione */
    final int offset;

    Field(String fieldName, char dataType, int fieldLength, int decimalCount, int offset) {
        this.fieldName = fieldName;
        this.dataType = dataType;
        this.fieldLength = fieldLength;
        this.decimalCount = decimalCount;
        this.offset = offset;
    }
}
