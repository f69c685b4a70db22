package velleto.dbfreader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lettura di una tabella dBase III / FoxPro: intestazione, descrittori dei campi e record,
 * saltando i record cancellati. Il cursore parte dal primo record.
 */
public class Table {

    private static final Charset CHARSET = Charset.forName("windows-1252");

    /** il percorso del file */
    public String tableName;

    private final RandomAccessFile file;
    private final Field[] fields;
    private final int numberOfRecords;
    private final int headerLength;
    private final byte[] record;
    private int recordIndex = -1;

    public Table(String path) throws IOException, TableCorruptException {
        if (path == null) {
            throw new FileNotFoundException("tabella non trovata");
        }
        tableName = path;
        file = new RandomAccessFile(path, "r");
        byte[] header = new byte[32];
        file.read(header);
        numberOfRecords = littleEndian(header, 4, 4);
        headerLength = littleEndian(header, 8, 2);
        int recordLength = littleEndian(header, 10, 2);
        if (file.length() < Math.max(headerLength, 33)) {
            file.close();
            throw new TableCorruptException("intestazione incompleta: " + path);
        }

        List<Field> list = new ArrayList<Field>();
        int offset = 1;
        byte[] descriptor = new byte[32];
        while (true) {
            if (file.getFilePointer() >= headerLength) {
                file.close();
                throw new TableCorruptException("descrittori dei campi senza terminatore: " + path);
            }
            int first = file.read();
            if (first == 0x0D) {
                break;
            }
            descriptor[0] = (byte) first;
            file.readFully(descriptor, 1, 31);
            int nameLength = 0;
            while (nameLength < 11 && descriptor[nameLength] != 0) {
                nameLength++;
            }
            String name = new String(descriptor, 0, nameLength, CHARSET).trim().toUpperCase();
            int length = descriptor[16] & 0xFF;
            list.add(new Field(name, (char) descriptor[11], length, descriptor[17] & 0xFF, offset));
            offset += length;
        }
        fields = list.toArray(new Field[0]);
        if (offset != recordLength || file.length() < headerLength + (long) numberOfRecords * recordLength) {
            file.close();
            throw new TableCorruptException("lunghezza dei record errata: " + path);
        }
        record = new byte[recordLength];
        goTop();
    }

    private static int littleEndian(byte[] b, int from, int size) {
        int value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (b[from + i] & 0xFF);
        }
        return value;
    }

    public Field[] getFields() {
        return fields;
    }

    /** @return i record del file, cancellati compresi */
    public int getNumberOfRecords() {
        return numberOfRecords;
    }

    private boolean readFrom(int index) throws IOException {
        for (int i = index; i < numberOfRecords; i++) {
            file.seek(headerLength + (long) i * record.length);
            file.readFully(record);
            if (record[0] != '*') {
                recordIndex = i;
                return true;
            }
        }
        return false;
    }

    public void goTop() throws IOException {
        readFrom(0);
    }

    /** @return false dopo l'ultimo record */
    public boolean nextRecord() throws IOException {
        return readFrom(recordIndex + 1);
    }

    public void close() throws IOException {
        file.close();
    }

    private Field getField(String name, char type) throws FieldNotFoundException, FieldTypeException {
        for (Field field : fields) {
            if (field.fieldName.equalsIgnoreCase(name)) {
                if (field.dataType != type) {
                    throw new FieldTypeException();
                }
                return field;
            }
        }
        throw new FieldNotFoundException();
    }

    private String getRaw(String name, char type) throws FieldNotFoundException, FieldTypeException {
        Field field = getField(name, type);
        return new String(record, field.offset, field.fieldLength, CHARSET);
    }

    public String getFieldString(String name) throws FieldNotFoundException, FieldTypeException {
        return getRaw(name, 'C').replaceAll("[ \\x00]+$", "");
    }

    public BigDecimal getFieldNumeric(String name) throws FieldNotFoundException, FieldTypeException {
        String value = getRaw(name, 'N').trim();
        return value.isEmpty() ? null : new BigDecimal(value);
    }

    public Date getFieldDate(String name) throws FieldNotFoundException, FieldTypeException {
        String value = getRaw(name, 'D').trim();
        if (value.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("data non valida: " + value, e);
        }
    }

    public Integer getFieldInt(String name) throws FieldNotFoundException, FieldTypeException {
        return littleEndian(record, getField(name, 'I').offset, 4);
    }

    public Boolean getFieldBoolean(String name) throws FieldNotFoundException, FieldTypeException {
        switch (getRaw(name, 'L').charAt(0)) {
            case 'T': case 't': case 'Y': case 'y':
                return Boolean.TRUE;
            case 'F': case 'f': case 'N': case 'n':
                return Boolean.FALSE;
            default:
                return null;
        }
    }
}
