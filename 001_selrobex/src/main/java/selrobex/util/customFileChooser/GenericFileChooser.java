package selrobex.util.customFileChooser;

import javax.swing.JFileChooser;

public class GenericFileChooser {

	/** A file chooser showing the files with the given extensions. */
	public static JFileChooser getFileChooser(String description, String[] extensions) {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.setFileFilter(new ExtensionFileFilter(description, extensions));
		return fileChooser;
	}
}
