package selrobex.view.interfaces;

/**
 * Metodi corrispondenti alla {@see java.awt.Frame}
 * 
 */
public interface FrameCommon {

	void setTitle(String string);

	String getTitle();
}
