package velleto.dbfreader;

import java.io.IOException;

/**
 *
 * Classe di istanziamento di Table.
 *
 */
public class TableFactory {

    public static Table getInstance(String tableName) throws IOException, TableCorruptException {
    	Table table=new Table(tableName);
        return table;
    }
}
