package selrobex.util.customFileChooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Accepts directories and the files with one of the extensions. */
public class ExtensionFileFilter extends FileFilter {

	private final String description;
	private final String[] extensions;

	public ExtensionFileFilter(String description, String[] extensions) {
		this.extensions = extensions;
		this.description = description != null ? description : "*." + String.join(", *.", extensions);
	}

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		for (String ext : extensions) {
			if (f.getName().endsWith("." + ext)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
