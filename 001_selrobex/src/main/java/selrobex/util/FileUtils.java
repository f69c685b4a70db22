package selrobex.util;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class FileUtils {

	/** The extension of the file, without the dot; "" when it has none. */
	public static String getExtension(File f) {
		String name = f.getName();
		int i = name.lastIndexOf('.');
		return i < 0 ? "" : name.substring(i + 1);
	}

	/** Opens the file in the application the desktop associates with it. */
	public static void open(File f) {
		try {
			Desktop.getDesktop().open(f);
		} catch (IOException | UnsupportedOperationException e) {
			e.printStackTrace();
		}
	}
}
