/*
 * Mirrors a folder of DBF files into an in-memory Derby database and keeps the user's folder and
 * file choices in small .ini files, all as process-wide static state. readDefaultProperties sets
 * DBFFolder; createMemoryTable then opens one Table per DBF through initDBFTable and creates a
 * matching SQL table for each, named by the short name fields. loadMemoryTable copies only the
 * numeri rows into the database, so it needs tableNumeri opened and the numeri table created
 * first. getQueryResult runs any SQL over the single cached connection and returns the result as
 * plain text. Failures are printed, never thrown, so callers learn of them only through null
 * fields, null returns or missing rows.
 */
package velleto;

import selrobex.util.StringUtils;

import velleto.dbfreader.Table;
import velleto.utils.DBFUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

public class AppHead {

	public static String serialNumber;

	public static String bytecode;

	// default properties filename
	private static final String DEFAULT_PROPERTIES = "res/default.ini";

	/**
	 * Each of these .ini files holds one key; every setter stores a fresh Properties with only
	 * that key, so writing replaces the file's whole content.
	 */
	private static final String DEFAULT_QUERY_FOLDER_PROPERTIES = "res/querytester.ini";

	private static final String DEFAULT_EXCEL_EXPORT_FOLDER_PROPERTIES = "res/excelexport.ini";
	private static final String DEFAULT_EXCEL_IMPORT_FOLDER_PROPERTIES = "res/excelimport.ini";
	private static final String DEFAULT_SOVRASCONTI_PROPERTIES = "res/sovrasconti.ini";

	// default dbf folder
	public static String DBFFolder = ".";

	public static boolean ricercaIncipitale = true;

	// jdbc connection
	private static Connection conn;

	public static boolean onlyCoreDBFloaded = true;

	// DBF static references
	public static Table tableNumeri;
	/**
	 * Each Table field stays null until initDBFTable assigns it, and each is paired in
	 * createMemoryTable with the like-named string below as its SQL table name.
	 */
	public static Table tableContoDP;
	public static Table tableRiforn;
	public static Table tableAgenzie;
	public static Table tableFindfast;
	public static Table tableNazionalita;
	public static Table tableRgiriCl;
	public static Table tableTitoli;
	public static Table tableClienti;
	public static Table tableGiriCl;
	public static Table tableOperatori;
	public static Table tableRGiri;
	public static Table tableVariaz;
	public static Table tableDelsetup;
	public static Table tableGiri;
	public static Table tablePrenotaz;
	public static Table tableRGiriNu;
	public static Table tableVersam;
	public static Table tableEdicola;
	public static Table tableLingue;
	public static Table tableProdotti;
	public static Table tableRifoMsg;
	public static Table tableEditori;
	public static Table tableMsgPv;
	public static Table tableProfessioni;
	public static Table tableTipiClie;
	public static Table tableAnBlacklist;
	public static Table tableEstratto;
	public static Table tableMancEcc;
	public static Table tableResa;
	public static Table tableVendite;
	public static Table tableAnSconti;
	public static Table tableEstrFin;
	public static Table tableMsgDl;
	public static Table tableRichiest;
	public static Table tableVendMov;
	public static Table tableBolle;
	public static Table tableEstrMov;
	public static Table tableFondoBo;
	public static Table tablePagamCl;
	public static Table tableRilevam;
	public static Table tableCorrMov;
	public static Table tableFornitur;
	public static Table tableRecvLog;
	public static Table tableUscite;

	// DBF names
	public static String numeri = "numeri";
	/**
	 * These strings are SQL table names, not file names: the file is conto_dp.dbf but the table is
	 * contodp, and these fields are public and not final, so reassigning one renames the table
	 * that createMemoryTable creates.
	 */
	public static String contodp = "contodp";
	public static String riforn = "riforn";
	public static String agenzie = "agenzie";
	public static String findfast = "findfast";
	public static String nazionalita = "nazionalita";
	public static String rgiricl = "rgiricl";
	public static String titoli = "titoli";
	public static String clienti = "clienti";
	public static String giricl = "giricl";
	public static String operatori = "operatori";
	public static String rgiri = "rgiri";
	public static String variaz = "variaz";
	public static String delsetup = "delsetup";
	public static String giri = "giri";
	public static String prenotaz = "prenotaz";
	public static String rgirinu = "rgirinu";
	public static String versam = "versam";
	public static String edicola = "edicola";
	public static String lingue = "lingue";
	public static String prodotti = "prodotti";
	public static String rifomsg = "rifomsg";
	public static String editori = "editori";
	public static String msgpv = "msgpv";
	public static String professioni = "professioni";
	public static String tipiclie = "tipiclie";
	public static String anblacklist = "anblacklist";
	public static String estratto = "estratto";
	public static String mancecc = "mancecc";
	public static String resa = "resa";
	public static String vendite = "vendite";
	public static String ansconti = "ansconti";
	public static String estrfin = "estrfin";
	public static String msgdl = "msgdl";
	public static String richiest = "richiest";
	public static String vendmov = "vendmov";
	public static String bolle = "bolle";
	public static String estrmov = "estrmov";
	public static String fondobo = "fondobo";
	public static String pagamcl = "pagamcl";
	public static String rilevam = "rilevam";
	public static String corrmov = "corrmov";
	public static String fornitur = "fornitur";
	public static String recvlog = "recvlog";
	public static String uscite = "uscite";

	// case-insensitive lookup of a file in the DBF folder
	private static String getDBFFileName(String name) {
		// A relative DBFFolder, including the default ".", resolves against the process working
		// directory.
		File dbfFolder = new File(DBFFolder);
		File[] fileList = dbfFolder.listFiles();
		for (File dbfFile : fileList) {
			// Only the sought name is trimmed, and the match ignores case, so NUMERI.DBF on disk
			// matches "numeri.dbf"; the first matching entry in listing order wins.
			if (dbfFile.getName().equalsIgnoreCase(name.trim()))
				return dbfFile.getAbsolutePath();
		}
		// Null here means no file matched, and that null goes straight into the Table constructor
		// in initDBFTable.
		return null;
	}

	public static void initDBFTable() {
		try {
			// All opens share one try block, so the first one that throws skips every later file,
			// and those fields keep their earlier values, which are null on the first run.
			tableNumeri = new Table(getDBFFileName("numeri.dbf"));
			// Files with underscores map to field and table names without them, as conto_dp.dbf to
			// tableContoDP and contodp.
			tableContoDP = new Table(getDBFFileName("conto_dp.dbf"));
			tableRiforn = new Table(getDBFFileName("riforn.dbf"));
			tableAgenzie = new Table(getDBFFileName("agenzie.dbf"));
			tableFindfast = new Table(getDBFFileName("findfast.dbf"));
			tableNazionalita = new Table(getDBFFileName("nazionalita.dbf"));
			tableRgiriCl = new Table(getDBFFileName("rgiri_cl.dbf"));
			tableTitoli = new Table(getDBFFileName("titoli.dbf"));
			tableClienti = new Table(getDBFFileName("clienti.dbf"));
			tableGiriCl = new Table(getDBFFileName("giri_cl.dbf"));
			tableOperatori = new Table(getDBFFileName("operatori.dbf"));
			tableRGiri = new Table(getDBFFileName("rgiri.dbf"));
			tableVariaz = new Table(getDBFFileName("variaz.dbf"));
			tableDelsetup = new Table(getDBFFileName("delsetup.dbf"));
			tableGiri = new Table(getDBFFileName("giri.dbf"));
			tablePrenotaz = new Table(getDBFFileName("prenotaz.dbf"));
			tableRGiriNu = new Table(getDBFFileName("rgiri_nu.dbf"));
			tableVersam = new Table(getDBFFileName("versam.dbf"));
			tableEdicola = new Table(getDBFFileName("edicola.dbf"));
			tableLingue = new Table(getDBFFileName("lingue.dbf"));
			tableProdotti = new Table(getDBFFileName("prodotti.dbf"));
			tableRifoMsg = new Table(getDBFFileName("rifo_msg.dbf"));
			tableEditori = new Table(getDBFFileName("editori.dbf"));
			tableMsgPv = new Table(getDBFFileName("msg_pv.dbf"));
			tableProfessioni = new Table(getDBFFileName("professioni.dbf"));
			tableTipiClie = new Table(getDBFFileName("tipiclie.dbf"));
			tableAnBlacklist = new Table(getDBFFileName("an_blacklist.dbf"));
			tableEstratto = new Table(getDBFFileName("estratto.dbf"));
			tableMancEcc = new Table(getDBFFileName("manc_ecc.dbf"));
			tableResa = new Table(getDBFFileName("resa.dbf"));
			tableVendite = new Table(getDBFFileName("vendite.dbf"));
			tableAnSconti = new Table(getDBFFileName("an_sconti.dbf"));
			tableEstrFin = new Table(getDBFFileName("estr_fin.dbf"));
			tableMsgDl = new Table(getDBFFileName("msg_dl.dbf"));
			tableRichiest = new Table(getDBFFileName("richiest.dbf"));
			tableVendMov = new Table(getDBFFileName("vend_mov.dbf"));
			tableBolle = new Table(getDBFFileName("bolle.dbf"));
			tableEstrMov = new Table(getDBFFileName("estr_mov.dbf"));
			tableFondoBo = new Table(getDBFFileName("fondo_bo.dbf"));
			tablePagamCl = new Table(getDBFFileName("pagam_cl.dbf"));
			tableRilevam = new Table(getDBFFileName("rilevam.dbf"));
			tableCorrMov = new Table(getDBFFileName("corr_mov.dbf"));
			tableFornitur = new Table(getDBFFileName("fornitur.dbf"));
			tableRecvLog = new Table(getDBFFileName("recv_log.dbf"));
			tableUscite = new Table(getDBFFileName("uscite.dbf"));
		} catch (Exception e) {
			// The error is only printed, so createMemoryTable goes on to build SQL from whatever
			// tables were opened.
			e.printStackTrace();
		}
	}

	public static void createMemoryTable() {
		try {
			// Every call reopens all the DBF files, so tables reflect the files on disk at that
			// moment.
			initDBFTable();

			DBFUtils.debug(System.currentTimeMillis(), "init table");

			// This is the same cached connection that loadMemoryTable, clearMemoryTable and
			// getQueryResult use, so the tables created here are the ones they see.
			Connection c = AppHead.getConnection();
			DBFUtils.debug(null, "init javadb memory connection");
			Statement s = c.createStatement();

			// Derby rejects CREATE TABLE for a table that already exists, so a second call in the
			// same JVM throws on the first statement and skips all the rest; the error is printed
			// by the catch below.
			s.execute(DBFUtils.getCreateTableSQLScript(tableNumeri, numeri));
			s.execute(DBFUtils.getCreateTableSQLScript(tableContoDP, contodp));
			s.execute(DBFUtils.getCreateTableSQLScript(tableRiforn, riforn));
			s.execute(DBFUtils.getCreateTableSQLScript(tableAgenzie, agenzie));
			s.execute(DBFUtils.getCreateTableSQLScript(tableFindfast, findfast));
			s.execute(DBFUtils.getCreateTableSQLScript(tableNazionalita, nazionalita));
			s.execute(DBFUtils.getCreateTableSQLScript(tableRgiriCl, rgiricl));
			s.execute(DBFUtils.getCreateTableSQLScript(tableTitoli, titoli));
			s.execute(DBFUtils.getCreateTableSQLScript(tableClienti, clienti));
			s.execute(DBFUtils.getCreateTableSQLScript(tableGiriCl, giricl));
			s.execute(DBFUtils.getCreateTableSQLScript(tableOperatori, operatori));
			s.execute(DBFUtils.getCreateTableSQLScript(tableRGiri, rgiri));
			s.execute(DBFUtils.getCreateTableSQLScript(tableVariaz, variaz));
			s.execute(DBFUtils.getCreateTableSQLScript(tableDelsetup, delsetup));
			s.execute(DBFUtils.getCreateTableSQLScript(tableGiri, giri));
			s.execute(DBFUtils.getCreateTableSQLScript(tablePrenotaz, prenotaz));
			s.execute(DBFUtils.getCreateTableSQLScript(tableRGiriNu, rgirinu));
			s.execute(DBFUtils.getCreateTableSQLScript(tableVersam, versam));
			s.execute(DBFUtils.getCreateTableSQLScript(tableEdicola, edicola));
			s.execute(DBFUtils.getCreateTableSQLScript(tableLingue, lingue));
			s.execute(DBFUtils.getCreateTableSQLScript(tableProdotti, prodotti));
			s.execute(DBFUtils.getCreateTableSQLScript(tableRifoMsg, rifomsg));
			s.execute(DBFUtils.getCreateTableSQLScript(tableEditori, editori));
			s.execute(DBFUtils.getCreateTableSQLScript(tableMsgPv, msgpv));
			s.execute(DBFUtils.getCreateTableSQLScript(tableProfessioni, professioni));
			s.execute(DBFUtils.getCreateTableSQLScript(tableTipiClie, tipiclie));
			s.execute(DBFUtils.getCreateTableSQLScript(tableAnBlacklist, anblacklist));
			s.execute(DBFUtils.getCreateTableSQLScript(tableEstratto, estratto));
			s.execute(DBFUtils.getCreateTableSQLScript(tableMancEcc, mancecc));
			s.execute(DBFUtils.getCreateTableSQLScript(tableResa, resa));
			s.execute(DBFUtils.getCreateTableSQLScript(tableVendite, vendite));
			s.execute(DBFUtils.getCreateTableSQLScript(tableAnSconti, ansconti));
			s.execute(DBFUtils.getCreateTableSQLScript(tableEstrFin, estrfin));
			s.execute(DBFUtils.getCreateTableSQLScript(tableMsgDl, msgdl));
			s.execute(DBFUtils.getCreateTableSQLScript(tableRichiest, richiest));
			s.execute(DBFUtils.getCreateTableSQLScript(tableVendMov, vendmov));
			s.execute(DBFUtils.getCreateTableSQLScript(tableBolle, bolle));
			s.execute(DBFUtils.getCreateTableSQLScript(tableEstrMov, estrmov));
			s.execute(DBFUtils.getCreateTableSQLScript(tableFondoBo, fondobo));
			s.execute(DBFUtils.getCreateTableSQLScript(tablePagamCl, pagamcl));
			s.execute(DBFUtils.getCreateTableSQLScript(tableRilevam, rilevam));
			s.execute(DBFUtils.getCreateTableSQLScript(tableCorrMov, corrmov));
			s.execute(DBFUtils.getCreateTableSQLScript(tableFornitur, fornitur));
			s.execute(DBFUtils.getCreateTableSQLScript(tableRecvLog, recvlog));
			s.execute(DBFUtils.getCreateTableSQLScript(tableUscite, uscite));
			DBFUtils.debug(null, "create javadb memory table");
			// The statement is closed only when every CREATE succeeds.
			s.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Before the first connect conn is null, so createStatement throws NullPointerException, which
	 * this catch turns into false just as it does for a closed connection.
	 */
	private static boolean isValidConnection() {
		try {
			Statement s = conn.createStatement();
			s.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static Connection getConnection() {
		if (!isValidConnection()) {
			try {
				// The create=true option makes the in-memory database on first connect; later
				// connections in the same JVM reach the same database and its tables. If
				// connecting fails, conn keeps its old value and that value, possibly null, is
				// returned.
				conn = DriverManager.getConnection("jdbc:derby:memory:patient;create=true");
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		return conn;
	}

	public static void loadMemoryTable() {
		try {
			// Emptying the table first means calling this again replaces the rows instead of
			// adding duplicates.
			clearMemoryTable("numeri");

			// The table name is the literal "numeri", not the numeri field, and only this one
			// table is loaded even though createMemoryTable creates all of them.
			String insertSql = DBFUtils.getInsertSQLScript(tableNumeri, "numeri");
			DBFUtils.debug(null, "init insert sql script " + insertSql);

			PreparedStatement ps = getConnection().prepareStatement(insertSql);
			DBFUtils.debug(null, "start batch INSERT");
			int cnt = 0;

			// The do-while handles the record at the top before the first nextRecord call, so the
			// first record is never skipped.
			tableNumeri.goTop();
			do {
				// The returned flag decides whether the current record is inserted; when it is
				// false the record is counted but no row is written.
				boolean letto = DBFUtils.mngPreparedStatement(tableNumeri, ps);
				// The check runs before the increment, so progress lines appear after 1000, 2000
				// and so on records; with 2500 records it prints 1000 and 2000.
				if (cnt > 0 && cnt % 1000 == 0) {
					System.out.println("\t" + cnt);
				}
				// The count covers every visited record, skipped ones included, so the final "end
				// batch INSERT" number can exceed the rows actually inserted.
				cnt++;
				if (letto) {
					// Each row runs as its own executeUpdate; nothing is queued with addBatch
					// despite the log wording.
					ps.executeUpdate();
				}
			} while (tableNumeri.nextRecord());
			ps.close();
			DBFUtils.debug(null, "end batch INSERT " + cnt);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void clearMemoryTable(String tableName) {
		try {
			// The name is joined straight into the SQL, so it must name an existing table; DELETE
			// with no WHERE removes every row.
			PreparedStatement ps = getConnection().prepareStatement("DELETE FROM " + tableName);
			ps.executeUpdate();
			ps.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void writeDefaultProperties(String dbf_folder) {
		try {
			Properties pri = new Properties();
			// The folder string passes through getSafeString before storing, so what is saved may
			// differ from the argument.
			pri.setProperty("dbf_folder", StringUtils.getSafeString(dbf_folder));
			// If the res folder does not exist, opening the file throws and only the message is
			// printed, leaving DBFFolder as it was.
			pri.store(new FileOutputStream(DEFAULT_PROPERTIES), "");
			// Reading the file back sets DBFFolder from the stored value, the same path
			// readDefaultProperties takes at startup.
			readDefaultProperties();
		} catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		}
	}

	public static void readDefaultProperties() {
		try {
			Properties pro = new Properties();
			pro.load(new FileInputStream(DEFAULT_PROPERTIES));
			String wpath = pro.getProperty("dbf_folder");
			// A missing key falls back to the working directory, while a missing or unreadable
			// file leaves DBFFolder unchanged.
			AppHead.DBFFolder = (wpath != null ? wpath : ".");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static File getDefaultQueryFolder() {
		try {
			Properties pro = new Properties();
			pro.load(new FileInputStream(DEFAULT_QUERY_FOLDER_PROPERTIES));
			String wpath = pro.getProperty("query_folder");
			// A missing key yields the working directory, but a missing or unreadable file yields
			// null, so callers must check for null.
			return new File(wpath != null ? wpath : ".");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static void setDefaultQueryFolder(File dir) {
		try {
			Properties pri = new Properties();
			// The argument must not be null; the absolute path is stored, so the saved folder does
			// not depend on the later working directory.
			pri.setProperty("query_folder", StringUtils.getSafeString(dir
					.getAbsolutePath()));
			pri.store(new FileOutputStream(DEFAULT_QUERY_FOLDER_PROPERTIES), "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static File getDefaultExcelExportFolder() {
		try {
			Properties pro = new Properties();
			pro.load(new FileInputStream(DEFAULT_EXCEL_EXPORT_FOLDER_PROPERTIES));
			String wpath = pro.getProperty("excel_export_folder");
			return new File(wpath != null ? wpath : ".");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static void setDefaultExcelExportFolder(File dir) {
		try {
			Properties pri = new Properties();
			pri.setProperty("excel_export_folder", StringUtils.getSafeString(dir
					.getAbsolutePath()));
			pri.store(new FileOutputStream(DEFAULT_EXCEL_EXPORT_FOLDER_PROPERTIES),
					"");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void setDefaultSovrascontiFile(File xmlFile) {
		try {
			Properties pri = new Properties();
			pri.setProperty("sovrasconti_xml_file", StringUtils.getSafeString(xmlFile
					.getAbsolutePath()));
			pri.store(new FileOutputStream(DEFAULT_SOVRASCONTI_PROPERTIES), "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static File getDefaultSovrascontiFile() {
		try {
			Properties pro = new Properties();
			pro.load(new FileInputStream(DEFAULT_SOVRASCONTI_PROPERTIES));
			String wpath = pro.getProperty("sovrasconti_xml_file");
			// The fallback "." is a directory, not an XML file, so callers get a directory when
			// the key is absent.
			return new File(wpath != null ? wpath : ".");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static File getDefaultExcelImportFolder() {
		try {
			Properties pro = new Properties();
			pro.load(new FileInputStream(DEFAULT_EXCEL_IMPORT_FOLDER_PROPERTIES));
			String wpath = pro.getProperty("excel_import_folder");
			return new File(wpath != null ? wpath : ".");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static void setDefaultExcelImportFolder(File dir) {
		try {
			Properties pri = new Properties();
			pri.setProperty("excel_import_folder", StringUtils.getSafeString(dir
					.getAbsolutePath()));
			pri.store(new FileOutputStream(DEFAULT_EXCEL_IMPORT_FOLDER_PROPERTIES), "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// true if the folder holds the three core DBF files
	public static boolean ctrlDBFFolder(String path) {
		File wdir = new File(path);
		if (wdir.isDirectory()) {
			Vector<String> wstr = new Vector<String>();
			// The names are upper case because each file name is upper-cased before the lookup, so
			// Conto_Dp.dbf becomes CONTO_DP.DBF and matches.
			wstr.addElement("CONTO_DP.DBF");
			wstr.addElement("NUMERI.DBF");
			wstr.addElement("RIFORN.DBF");
			int cnt = 0;
			File[] fileList = wdir.listFiles();
			for (File file : fileList) {
				// The isFile test keeps a subfolder named like one of these files from counting.
				if (file.isFile() && wstr.contains(file.getName().toUpperCase())) {
					cnt++;
				}
				// Checking inside the loop returns as soon as the third match is seen, without
				// scanning the rest of the folder.
				if (cnt == 3)
					return true;
			}
		}
		// False covers a path that is not a directory as well as a folder with fewer than three
		// matches.
		return false;
	}

	public static String getQueryResult(String sql) {
		String result = "";
		try {

			Statement s = AppHead.getConnection().createStatement();

			ResultSet rs = s.executeQuery(sql);

			ResultSetMetaData meta = rs.getMetaData();

			String r1 = "";
			String r2 = "";

			int colcount = meta.getColumnCount();
			for (int col = 1; col <= colcount; col++) {
				String name = meta.getColumnName(col);
				int precision = meta.getPrecision(col);
				int scale = meta.getScale(col);
				// The column width is the larger of the name length and precision plus scale; a
				// DECIMAL(10,2) column named PRICE gets max(5, 12) = 12.
				int w = Math.max(name.length(), precision + scale);
				r1 += StringUtils.rcfill(name, w, " ") + " ";
				// The second header line is w dashes per column, one space apart, giving the
				// underline beneath each padded name.
				r2 += StringUtils.getCharSeq("-", w) + " ";
			}
			result += r1 + "\n" + r2 + "\n\n";

			int rows = 0;
			while (rs.next()) {
				for (int col = 1; col <= colcount; col++) {
					// Data values are not padded to the header widths, and a SQL NULL prints as
					// the text "null" through string concatenation.
					result += rs.getObject(col) + " ";
				}
				result += "\n";
				rows++;
				// The running row count goes to standard output once per row, separate from the
				// returned text.
				System.out.println("" + rows);
			}

			rs.close();
			s.close();
		} catch (Exception ex) {
			// The error message is appended after whatever header and rows were already built, so
			// a partial result comes back with the error at its end.
			result += ex.getMessage();
		}
		return result;
	}
}
