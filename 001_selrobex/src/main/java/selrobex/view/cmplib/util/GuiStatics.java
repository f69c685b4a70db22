/*
 * Shared GUI constants: fonts taken from the look-and-feel's text field font when this class
 * initializes, table sizes and colours, date and time patterns, and focus traversal keys. Most
 * font names and sizes alias that default, so whichever look-and-feel is installed at first use
 * fixes them all.
 */
package selrobex.view.cmplib.util;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.FontUIResource;

public class GuiStatics {

	private static UIDefaults defaults = UIManager.getDefaults();
	/**
	 * Assumes TextField.font is a FontUIResource; a null entry makes class initialization fail.
	 */
	private static FontUIResource font = ((FontUIResource) (defaults.get("TextField.font")));
	public static final String DEFAULT_FONT_NAME = font.getFontName();
	public static final int DEFAULT_FONT_SIZE = font.getSize();
	public static final int DEFAULT_FONT_STYLE = font.getStyle();

	public static final int CMP_HEIGHT = -1;

	public static final int FONT_SIZE = DEFAULT_FONT_SIZE;  
	public static final String FONT_NAME = DEFAULT_FONT_NAME;

	/**
	 * Non-final fields such as this one and the flags below can be changed at runtime, affecting
	 * every reader.
	 */
	public static int TABLE_ROW_HEIGHT = -1;
	public static final int TABLE_FONT_SIZE = DEFAULT_FONT_SIZE;
	public static final String TABLE_FONT_NAME = DEFAULT_FONT_NAME;
	public static final int TABLE_WITDH = 300;
	public static final int TABLE_HEIGHT = 200;
	public static boolean TABLE_ALTERNATE_ROW_ENABLED = false;
	public static Color TABLE_ALTERNATE_ROW_COLOR = new Color(245, 245, 245);
	
	public static final Color NOT_NULLABLE_COMPONENT_LABEL_FOREGROUND = new Color(255,0,0);

	public static final int FETCH_PAGE_SIZE = 500;

	public static final int LABEL_FONT_SIZE = DEFAULT_FONT_SIZE;
	public static final Color FILTERED_BY_COLOR = Color.blue;

	public static final String LABEL_FONT_NAME = DEFAULT_FONT_NAME;

	public static final String BUTTON_FONT_NAME = DEFAULT_FONT_NAME;
	public static final int BUTTON_FONT_SIZE = DEFAULT_FONT_SIZE;
	public static final int CHARACTER_WIDTH = 50;
	
	public static final Border CELL_RENDERER_BORDER = BorderFactory.createEmptyBorder(0, 2, 0, 5);

	/**
	 * Captured at class load, keeping the border the look-and-feel held then.
	 */
	public static final Border CELL_FOCUSED_RENDERER_BORDER = (UIManager.getBorder("Table.focusCellHighlightBorder"));
	public static boolean HIGHTLIGHT_ON_FOCUS_GAINED = false;
	public static Color HIGHTLIGHT_COLOR = Color.orange;
	
	/**
	 * Edit patterns are digits-only forms of the display patterns: 143005 typed displays as
	 * 14:30:05.
	 */
	public static final String TIME_EDIT_FORMAT = "HHmmss";
	public static final String TIME_DISPLAY_FORMAT = "HH:mm:ss";
	public static final int TIME_FIELD_WIDTH = 75;  

	public static final String DATE_EDIT_FORMAT = "ddMMyyyy";
	/**
	 * MMM shows the locale's abbreviated month name.
	 */
	public static final String DATE_DISPLAY_FORMAT = "dd MMM yyyy";
	public static final int DATE_FIELD_WIDTH = 100;

	public static final String TIMESTAMP_EDIT_FORMAT = "ddMMyyyy HHmm";
	public static final String TIMESTAMP_DISPLAY_FORMAT = "dd MMM yyyy HH:mm";
	public static final int TIMESTAMP_FIELD_WIDTH = 140;  

	/**
	 * Shift+Tab and Page Up move focus back; Tab, Enter and Page Down move it forward.
	 */
	public static KeyStroke[] BACKWARD_TRAVERSAL_KEYS_SET   = new KeyStroke[] { KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, false) };
	public static KeyStroke[] FORWARD_TRAVERSAL_KEYS_SET    = new KeyStroke[] { KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0, false), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, false) };
}
