package selrobex.util;

import java.awt.Desktop;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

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
		} catch (IOException e) {
			e.printStackTrace();
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects "jar!entry" for the entries ending with suffix of every jar in the folder and its
	 * subfolders, and extracts them under dir when dir is not null.
	 * @param jarFilter the jars to read; null reads every .jar file
	 */
	public static void getFilesInsideAllJarsOfAFolder(Vector<String> result, File folder, String suffix, FileFilter jarFilter, String dir)
			throws IOException {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				getFilesInsideAllJarsOfAFolder(result, file, suffix, jarFilter, dir);
			} else if (jarFilter != null ? jarFilter.accept(file) : getExtension(file).equalsIgnoreCase("jar")) {
				JarFile jar = new JarFile(file);
				try {
					for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
						JarEntry entry = e.nextElement();
						if (entry.getName().endsWith(suffix)) {
							result.addElement(file.getPath() + "!" + entry.getName());
							if (dir != null) {
								File target = new File(dir, entry.getName());
								target.getParentFile().mkdirs();
								InputStream in = jar.getInputStream(entry);
								try {
									Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
								} finally {
									in.close();
								}
							}
						}
					}
				} finally {
					jar.close();
				}
			}
		}
	}
}
