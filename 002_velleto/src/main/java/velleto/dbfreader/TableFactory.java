package velleto.dbfreader;

/**
 *
 * Classe di istanziamento di Table.
 *
 */
public class TableFactory {

    public static Table getInstance(String tableName) {
        return null;
    }
}
