/*
 * Stand-in for the newsstand management program that writes the dBase archives read by velleto:
 * it writes a small sample archive folder (NUMERI.DBF, CONTO_DP.DBF, RIFORN.DBF with the columns the
 * queries in velleto/model read, and the 42 other tables that AppHead.initDBFTable opens, one row each).
 *
 *     java stubs/SampleArchive.java FOLDER
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Arrays;

public class SampleArchive {

	private static final Charset CHARSET = Charset.forName("windows-1252");

	/** NUMERI.DBF columns: name, type, length, decimals */
	static final String[] NUMERI = {"ID_NUMERO N 8 0", "ID_TITOLO N 8 0", "TITOLO C 30 0", "SOT_TITOLO C 30 0",
			"NUM_COPERT C 10 0", "PERIODIC C 2 0", "DAT_USCITA D 8 0", "DAT_RESA D 8 0", "DAT_ULTIMA D 8 0",
			"DAT_ULTIMI D 8 0", "PRZ_COPERT N 8 2", "PRZ_NETTO N 9 4", "PRZ_CESS N 9 4", "SCONTO_RIV N 6 2",
			"FORNITO N 6 0", "FORNITODL N 6 0", "RESOPV N 6 0", "VENDUTO N 6 0", "RIFORNIMEN N 6 0", "ESAURITO L 1 0"};

	/**
	 * The rows of NUMERI; the one titled CANCELLATO is written as a deleted record.
	 * id_numero, id_titolo, titolo, sot_titolo, num_copert, periodic, uscita, resa, ultima, ultimi,
	 * prz_copert, prz_netto, prz_cess, sconto_riv, fornito, fornitodl, resopv, venduto, rifornimen, esaurito
	 */
	static final Object[][] NUMERI_ROWS = {
			{1, 10, "TOPOLINO", "", "3001", "07", "20100303", "20100320", "20100325", null, "3.00", "2.4000", "2.2000", "20.00", 10, 10, 4, 6, 0, false},
			{2, 20, "DIABOLIK", "", "650", "12", "20100110", "20100415", null, null, "3.50", "2.8000", "2.6000", "20.00", 5, 5, 0, 5, 2, true},
			{3, 20, "DIABOLIK", "", "651", "12", "20100210", "20100301", "20100330", null, "3.50", "2.8000", "2.6000", "20.00", 6, 6, 3, 3, 1, false},
			{4, 30, "FOCUS", "", "200", "12", "20110501", null, null, null, "4.90", "3.9000", "3.6000", "20.00", 4, 4, 0, 1, 0, null},
			{5, 40, "QUATTRORUOTE", "", "77", "12", "20110601", null, null, null, "5.00", "4.0000", "3.7000", "20.00", 3, 3, 0, 1, 0, false},
			{6, 50, "ZZ SPECCHIO", "", "12", "07", "20110601", null, null, null, "1.00", "0.8000", "0.7000", "20.00", 2, 2, 0, 0, 0, false},
			{7, 60, "GENTE", "COPIA GARANTITA", "18", "07", "20110601", null, null, null, "2.00", "1.6000", "1.5000", "20.00", 2, 2, 0, 0, 0, false},
			{8, 70, "ARTE", "", "5", "24", "20110301", "20110601", null, null, "6.00", "4.5000", "4.2000", "25.00", 2, 2, 1, 1, 0, false},
			{9, 80, "CORRIERE", "", "101", "01", "20110301", "20110302", null, null, "1.50", "1.2000", "1.1000", "20.00", 8, 8, 2, 6, 0, false},
			{10, 90, "CANCELLATO", "", "1", "12", "20110101", null, null, null, "9.00", "7.0000", "6.0000", "20.00", 9, 9, 0, 0, 0, false},
	};

	/** CONTO_DP.DBF: the issues sold on deposit account */
	static final Object[][] CONTO_DP_ROWS = {{1}, {4}};

	/** the other tables of the archive, each with one row */
	static final String[] OTHERS = {"AGENZIE", "FINDFAST", "NAZIONALITA", "RGIRI_CL", "TITOLI", "CLIENTI", "GIRI_CL",
			"OPERATORI", "RGIRI", "VARIAZ", "DELSETUP", "GIRI", "PRENOTAZ", "RGIRI_NU", "VERSAM", "EDICOLA", "LINGUE",
			"PRODOTTI", "RIFO_MSG", "EDITORI", "MSG_PV", "PROFESSIONI", "TIPICLIE", "AN_BLACKLIST", "ESTRATTO",
			"MANC_ECC", "RESA", "VENDITE", "AN_SCONTI", "ESTR_FIN", "MSG_DL", "RICHIEST", "VEND_MOV", "BOLLE",
			"ESTR_MOV", "FONDO_BO", "PAGAM_CL", "RILEVAM", "CORR_MOV", "FORNITUR", "RECV_LOG", "USCITE"};

	public static void main(String[] args) throws IOException {
		File folder = new File(args.length > 0 ? args[0] : "data");
		write(folder);
		System.out.println("sample archive written in " + folder.getAbsolutePath());
	}

	/** Writes the sample archive into the folder, creating it. */
	public static void write(File folder) throws IOException {
		folder.mkdirs();
		writeTable(new File(folder, "NUMERI.DBF"), NUMERI, NUMERI_ROWS, NUMERI_ROWS.length - 1);
		writeTable(new File(folder, "CONTO_DP.DBF"), new String[]{"ID_NUMERO N 8 0"}, CONTO_DP_ROWS, -1);
		writeTable(new File(folder, "RIFORN.DBF"), new String[]{"ID_NUMERO N 8 0", "QUANTITA I 4 0", "CONFERMATO L 1 0"},
				new Object[][]{{2, 2, true}, {3, 1, null}}, -1);
		for (String name : OTHERS) {
			writeTable(new File(folder, name + ".DBF"), new String[]{"ID N 6 0", "DESCR C 20 0"},
					new Object[][]{{1, name.toLowerCase()}}, -1);
		}
	}

	/**
	 * Writes a dBase III table; values are Integer/String for N, String yyyyMMdd for D, Boolean for L,
	 * Integer for I, null for a blank value. The row at index deleted is marked as deleted.
	 */
	public static void writeTable(File file, String[] fields, Object[][] rows, int deleted) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int recordLength = 1;
		for (String field : fields) {
			recordLength += Integer.parseInt(field.split(" ")[2]);
		}
		int headerLength = 32 + 32 * fields.length + 1;
		byte[] header = new byte[32];
		header[0] = 0x03;
		header[1] = 110;
		header[2] = 1;
		header[3] = 1;
		putInt(header, 4, rows.length, 4);
		putInt(header, 8, headerLength, 2);
		putInt(header, 10, recordLength, 2);
		out.write(header);
		for (String field : fields) {
			String[] f = field.split(" ");
			byte[] descriptor = new byte[32];
			byte[] name = f[0].getBytes(CHARSET);
			System.arraycopy(name, 0, descriptor, 0, name.length);
			descriptor[11] = (byte) f[1].charAt(0);
			descriptor[16] = (byte) Integer.parseInt(f[2]);
			descriptor[17] = (byte) Integer.parseInt(f[3]);
			out.write(descriptor);
		}
		out.write(0x0D);
		for (int r = 0; r < rows.length; r++) {
			out.write(r == deleted ? '*' : ' ');
			for (int i = 0; i < fields.length; i++) {
				String[] f = fields[i].split(" ");
				out.write(format(f[1].charAt(0), Integer.parseInt(f[2]), Integer.parseInt(f[3]), rows[r][i]));
			}
		}
		out.write(0x1A);
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(out.toByteArray());
		}
	}

	private static byte[] format(char type, int length, int decimals, Object value) {
		byte[] b = new byte[length];
		Arrays.fill(b, (byte) ' ');
		if (type == 'I') {
			putInt(b, 0, value == null ? 0 : (Integer) value, 4);
			return b;
		}
		String text;
		if (value == null) {
			text = type == 'L' ? "?" : "";
		} else if (type == 'L') {
			text = (Boolean) value ? "T" : "F";
		} else if (type == 'N') {
			text = new BigDecimal(value.toString()).setScale(decimals).toPlainString();
			text = " ".repeat(length - text.length()) + text;
		} else {
			text = value.toString();
		}
		byte[] t = text.getBytes(CHARSET);
		System.arraycopy(t, 0, b, 0, t.length);
		return b;
	}

	private static void putInt(byte[] b, int from, int value, int size) {
		for (int i = 0; i < size; i++) {
			b[from + i] = (byte) (value >>> (8 * i));
		}
	}
}
