package selrobex.view.cmplib.util.syntaxhighlight;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

public class NumberedEditorKit extends StyledEditorKit {
	/**
	 * Return a view factory which creates the chained views for which support
	 * line numbers
	 */
	public ViewFactory getViewFactory() {
		return new NumberedViewFactory();
	}
}
