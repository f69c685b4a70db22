/*
 * Turns the field list of a DBF table into a column model, a CREATE TABLE statement and a
 * parameterised INSERT, then binds each record's values to that INSERT. The three SQL helpers walk
 * the fields in the same order and keep only the five type codes declared as constants. This keeps
 * the insert's column list, its placeholders and the bound parameters aligned, and a field with
 * any other type is left out of all three.
 */
package velleto.utils;

import velleto.dbfreader.Field;
import velleto.dbfreader.Table;
import velleto.model.ModDBFColumn;
import velleto.model.ModDBFTable;

import java.sql.PreparedStatement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.Date;

public class DBFUtils {

	/** The Constant TYPE_CHARACTER. */
	final public static char TYPE_CHARACTER = 'C';

	/** The Constant TYPE_NUMERIC. */
	final public static char TYPE_NUMERIC = 'N';

	/** The Constant TYPE_DATE. */
	final public static char TYPE_DATE = 'D';

	/** The Constant TYPE_INTEGER. */
	final public static char TYPE_INTEGER = 'I';

	/** The Constant TYPE_LOGICAL. */
	final public static char TYPE_LOGICAL = 'L';

	private static long timeSet;

	/**
	 * For debugging.
	 * 
	 * @param ms the start time to set, or null to print the elapsed time
	 * @param msg the msg
	 */
	public static void debug(Long ms, String msg) {
		// A non-null start time is stored and printed as a time of day; a null one prints the time
		// elapsed since the stored value.
		if(ms != null) {
			timeSet = ms;
		}

		System.out.println(MessageFormat.format("{0, time, HH:mm:ss} {1}", (ms != null ? timeSet : System.currentTimeMillis() - timeSet), msg));
	}
	
	public static ModDBFTable getModDBFTable(Table table, String tableName) {
		ModDBFTable modDBFTable = new ModDBFTable(tableName);

		// A null table yields a model with the given name and no columns.
		if(table != null) {
			Field[] fields = table.getFields();

			for(Field field : fields) {
				ModDBFColumn modDBFColumn = new ModDBFColumn(field.fieldName, field.dataType);
				modDBFTable.getColumns().addElement(modDBFColumn);
			}
		}

		return modDBFTable;
	}

	public static String getCreateTableSQLScript(Table table, String tableName) {
		String sql = "CREATE table " + tableName + " (";

		Field[] fields = table.getFields();

		// c counts emitted columns, so the comma-newline separator goes only between columns
		// actually written, even when skipped types come first.
		int c = 0;
		for(int i = 0; i < fields.length; i++) {
			Field field = fields[i];

			String wstr = (c > 0 ? ", \n" : "") + "\"" + field.fieldName + "\"";
			switch(field.dataType) {
			case DBFUtils.TYPE_CHARACTER:
				sql += wstr + " CHAR(" + field.fieldLength + ")";
				c++;
				break;
			case DBFUtils.TYPE_DATE:
				sql += wstr + " DATE";
				c++;
				break;
			case DBFUtils.TYPE_INTEGER:
				sql += wstr + " INTEGER";
				c++;
				break;
			case DBFUtils.TYPE_LOGICAL:
				sql += wstr + " BOOLEAN";
				c++;
				break;
			case DBFUtils.TYPE_NUMERIC:
				// Precision is length plus decimals: a field of length 8 with 2 decimals becomes
				// NUMERIC(10, 2).
				sql += wstr + " NUMERIC(" + (field.fieldLength + field.decimalCount) + ", " + field.decimalCount + ")";
				c++;
				break;
			}
		}
		sql += ") ";

		return sql;
	}

	public static String getInsertSQLScript(Table table, String tableName) {
		String sql = "INSERT INTO " + tableName + " (";

		Field[] fields = table.getFields();

		int c = 0;
		for(int i = 0; i < fields.length; i++) {
			Field field = fields[i];

			String wstr = (c > 0 ? ", \n" : "") + "\"" + field.fieldName + "\"";
			switch(field.dataType) {
			case DBFUtils.TYPE_CHARACTER:
			case DBFUtils.TYPE_DATE:
			case DBFUtils.TYPE_INTEGER:
			case DBFUtils.TYPE_LOGICAL:
			case DBFUtils.TYPE_NUMERIC:
				sql += wstr;
				c++;
				break;
			}
		}
		sql += ") VALUES (";

		// One placeholder per column written above; two kept fields give "VALUES (?,?)".
		for(int i = 0; i < c; i++) {
			sql += (i > 0 ? "," : "") + "?";
		}
		sql += ")";

		return sql;
	}
	
	/**
	 * Sets the parameters of the insert from the current record.
	 * @return false if a field of the record cannot be read, so the record is not to be inserted
	 */
	public static boolean mngPreparedStatement(Table table, PreparedStatement ps) {

		try {
			Field[] fields = table.getFields();

			// JDBC parameters are 1-based and c advances only for kept types, matching the
			// placeholder positions of getInsertSQLScript.
			int c = 1;
			for(int i = 0; i < fields.length; i++) {
				Field field = fields[i];

				switch(field.dataType) {
				case DBFUtils.TYPE_CHARACTER:
					ps.setObject(c, table.getFieldString(field.fieldName));
					c++;
					break;
				case DBFUtils.TYPE_DATE:
					Date d = table.getFieldDate(field.fieldName);
					// An empty date is bound as SQL NULL of type DATE; otherwise the value is
					// converted to java.sql.Date from its milliseconds.
					if(d == null) {
						ps.setNull(c, Types.DATE);
					}
					else {
						ps.setObject(c, new java.sql.Date(table.getFieldDate(field.fieldName).getTime()));	
					}
					
					c++;
					break;
				case DBFUtils.TYPE_INTEGER:
					ps.setObject(c, table.getFieldInt(field.fieldName));
					c++;
					break;
				case DBFUtils.TYPE_LOGICAL:
					ps.setObject(c, table.getFieldBoolean(field.fieldName));
					c++;
					break;
				case DBFUtils.TYPE_NUMERIC:
					ps.setObject(c, table.getFieldNumeric(field.fieldName));
					c++;
					break;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
