package velleto.dbfreader;

/**
 *
 * Classe di istanziamento di Table.
 *
 */
public class TableFactory {

    public static Table getInstance(String tableName) {
    	Table table=null;
        return table;
    }
}
