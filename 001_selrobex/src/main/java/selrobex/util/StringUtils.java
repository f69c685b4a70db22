package selrobex.util;

public class StringUtils {

	/** Pads s on the right with fill up to width. */
	public static String rcfill(String s, int width, String fill) {
		StringBuilder sb = new StringBuilder(getSafeString(s));
		while (sb.length() < width) {
			sb.append(fill);
		}
		return sb.toString();
	}

	/** Pads s on the left with fill up to width. */
	public static String lcfill(String s, int width, String fill) {
		StringBuilder sb = new StringBuilder(getSafeString(s));
		while (sb.length() < width) {
			sb.insert(0, fill);
		}
		return sb.toString();
	}

	/** s repeated n times. */
	public static String getCharSeq(String s, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(s);
		}
		return sb.toString();
	}

	/** "" for null, else toString(). */
	public static String getSafeString(Object o) {
		return o == null ? "" : o.toString();
	}

	/** true when s is made of digits only. */
	public static boolean isNumeric(String s) {
		return s != null && s.matches("[0-9]+");
	}

	public static short getShort(Object o, short dflt) {
		return o instanceof Short ? (Short) o : dflt;
	}

	public static String getFirstUpperString(String s) {
		if (s == null || s.isEmpty()) {
			return s;
		}
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}
}
