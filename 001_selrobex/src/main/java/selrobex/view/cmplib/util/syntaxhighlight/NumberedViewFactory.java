package selrobex.view.cmplib.util.syntaxhighlight;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Viste di un documento stilizzato con il numero di riga a sinistra di ogni paragrafo.
 */
public class NumberedViewFactory implements ViewFactory {

	private static final short NUMBERS_WIDTH = 30;

	public View create(Element elem) {
		String kind = elem.getName();
		if (AbstractDocument.ParagraphElementName.equals(kind)) {
			return new ParagraphView(elem) {
				@Override
				protected void setPropertiesFromAttributes() {
					super.setPropertiesFromAttributes();
					setInsets(getTopInset(), (short) (getLeftInset() + NUMBERS_WIDTH), getBottomInset(), getRightInset());
				}

				@Override
				public void paintChild(Graphics g, Rectangle r, int n) {
					super.paintChild(g, r, n);
					if (n == 0) {
						int line = getElement().getParentElement().getElementIndex(getStartOffset()) + 1;
						g.drawString(String.valueOf(line), r.x - NUMBERS_WIDTH, r.y + r.height - 4);
					}
				}
			};
		}
		if (AbstractDocument.SectionElementName.equals(kind)) {
			return new BoxView(elem, View.Y_AXIS);
		}
		if (StyleConstants.ComponentElementName.equals(kind)) {
			return new ComponentView(elem);
		}
		if (StyleConstants.IconElementName.equals(kind)) {
			return new IconView(elem);
		}
		return new LabelView(elem);
	}
}
