package selrobex.wp;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Finestra di prova dei caratteri Unicode.
 */
public class UnicodeJFrame extends JFrame {

    public UnicodeJFrame() {
        super("Unicode");
        JTextArea text = new JTextArea("àèéìòù  ÀÈÉÌÒÙ  €\nαβγδ ΩΣΠ\nжизнь\nスタンド 新聞\n");
        text.setEditable(false);
        add(new JScrollPane(text));
    }
}
