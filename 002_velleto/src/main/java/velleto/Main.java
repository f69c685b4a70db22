/*
 * Reads a DBF table, prints its field layout and record count, then copies every record into an
 * in-memory Derby table and runs a test query. The constructor drives the whole run. Three helpers
 * walk the same field list with the same type switch: one builds CREATE TABLE, one builds INSERT,
 * one binds values. Because they share that switch, columns, placeholders and bound values stay
 * aligned, and fields of other types are skipped by all three.
 */
package velleto;

import velleto.dbfreader.Field;
import velleto.dbfreader.Table;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class Main {


  /**
   * These are the only type codes the three switches handle.
   */
  public static final char TYPE_CHARACTER = 'C';
  public static final char TYPE_NUMERIC = 'N';
  public static final char TYPE_DATE = 'D';
  public static final char TYPE_INTEGER = 'I';
  public static final char TYPE_LOGICAL = 'L';

  /**
   * @param args the command line arguments
   */
  public static void main(String[] args) {

    new Main();
  }

  /**
   * Maps each handled field to a SQL type. For example, a C field of length 10 becomes CHAR(10),
   * and an N field of length 8 with 2 decimals becomes NUMERIC(8, 2). The counter c adds the
   * separator only after the first emitted column.
   */
  private String getCreateTableSQLScript(Table table, String tableName){

    String sql ="CREATE table " + tableName + " (";

    Field[] fields  = table.getFields();
    int c=0;
    for(int i=0;i<fields.length;i++){

      Field field = fields[i];

      String wstr  = (c>0 ? ", \n": "") + field.fieldName;

      switch(field.dataType){

        case TYPE_CHARACTER : sql += (wstr + " CHAR(" + field.fieldLength + ")");c++;break;
        case TYPE_NUMERIC : sql += (wstr + " NUMERIC(" + field.fieldLength + ", " + field.decimalCount + ")");c++;break;
        case TYPE_DATE : sql += (wstr + " DATE");c++;break;
        case TYPE_INTEGER : sql += (wstr + " INTEGER");c++;break;
        case TYPE_LOGICAL : sql += (wstr + " BOOLEAN");c++;break;
      }
    }

    sql+=") ";

    System.out.println(sql + "\nGestiti " + c);

    return sql;
  }
  /**
   * Lists the same columns in the same order as the CREATE script, then adds one "?" per listed
   * column, so three handled fields give VALUES (?,?,?).
   */
  private String getInsertSQLScript(Table table, String tableName){

    String sql = "INSERT INTO " + tableName + " (";

    Field[] fields  = table.getFields();
    int c=0;
    for(int i=0;i<fields.length;i++){

      Field field = fields[i];

      String wstr  = (c>0 ? ", \n": "") + field.fieldName;

      switch(field.dataType){

        case TYPE_CHARACTER :
        case TYPE_NUMERIC :
        case TYPE_DATE :
        case TYPE_INTEGER :
        case TYPE_LOGICAL :sql += wstr; c++;break;
      }
    }
    sql += ") VALUES (";

    for(int i=0;i<c;i++){
      sql+=(i>0?",":"")+"?";
    }
    sql+=")";


    System.out.println(sql + "\nGestiti " + c);

    return sql;
  }
  /**
   * Binds the current record starting at index 1, the first JDBC parameter. Any exception returns
   * false, and the caller then skips inserting that record.
   */
  private boolean setInsertParameters(Table table, PreparedStatement ps){
    try{

      Field[] fields  = table.getFields();
    int c=1;
    for(int i=0;i<fields.length;i++){

      Field field = fields[i];

      switch(field.dataType){

        case TYPE_CHARACTER : ps.setObject(c,table.getFieldString(field.fieldName));c++;break;
        case TYPE_NUMERIC :ps.setObject(c,table.getFieldNumeric(field.fieldName));c++;break;
        // A null date is bound as SQL NULL with the DATE type. Otherwise the value is rebuilt as
        // java.sql.Date from its millisecond time.
        case TYPE_DATE :if (table.getFieldDate(field.fieldName) == null) ps.setNull(c, java.sql.Types.DATE);
          else ps.setObject(c, new Date(table.getFieldDate(field.fieldName).getTime()));c++;break;
        case TYPE_INTEGER :ps.setObject(c,table.getFieldInt(field.fieldName));c++;break;
        case TYPE_LOGICAL :ps.setObject(c,table.getFieldBoolean(field.fieldName));c++;break;
      } 
    } 
    }catch(Exception e){e.printStackTrace();return false;}
    return true;
  }

  public Main() {

    try {

// creo oggetto DBF leggendo la struttura della tabella
      Table table = new Table("./data/NUMERI.DBF");

// stampo i campi presenti nella tabella

      for (Field field : table.getFields()) {
        System.out.println(field.fieldName + "\t\t" + field.dataType + "\t\t" + field.fieldLength + "\t\t" + field.decimalCount);
      }
// visualizzo il conteggio dei campi


      System.out.println("numero campi " + table.getFields().length);
// visualizzo il conteggio dei record
      System.out.println(table.getNumberOfRecords());



//  JDBC
// elenco dei tipi dati in uso in DBF
// C = Character
// N = Numeric
// D = Date
// I = Integer
// L = Logical 

// creo la tabella in derby
      Connection c = DriverManager.getConnection("jdbc:derby:memory:patient;create=true");

      // The memory URL with create=true makes the database on first use, so the table lasts only
      // for this run. The statement s serves both the CREATE and the final query.
      Statement s = c.createStatement();

// creo codice sql per tabella in derby
      s.execute(getCreateTableSQLScript(table, "numeri"));

// genero codice sql per inserimento dati 
      String insertSql = getInsertSQLScript(table, "numeri");
//preparo statement
      PreparedStatement ps = c.prepareStatement(insertSql);

// scrivo i dati
      do {

        // The insert runs before nextRecord, so the record the Table is on at the start is written
        // first.
        if (setInsertParameters(table,ps)) ps.executeUpdate();
      } while (table.nextRecord());

// chiudo l'oggetto Table
      table.close();


// query globale di prova
      String selectSql = "SELECT id_titolo, titolo, num_copert, dat_uscita, sot_titolo, prz_copert, fornito, resopv, venduto, periodic, dat_resa, dat_ultima, fornito-venduto-resopv AS GIACENZA FROM numeri WHERE (((sot_titolo)<>'copia garantita') AND ((prz_copert)>0) AND ((fornito)>0) AND ((periodic)<>'01') AND ((dat_resa)>'12/30/1899') AND ((dat_ultima)>'12/30/1899')) ";
      // Only the first selected column, id_titolo, is printed for each row.
      ResultSet rs = s.executeQuery(selectSql);
      while (rs.next()) {
        System.out.println(rs.getObject(1));
      } // fine prova query



      s.close();

    } catch (Exception ex) {
      // Any failure ends the run here after printing the stack trace.
      ex.printStackTrace();
    }
  }
}
