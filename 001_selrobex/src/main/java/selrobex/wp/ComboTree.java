/*
 * Demo entry point: opens a frame with a combo box whose string items are replaced by a
 * CustomComboModel and which uses TreeComboEditor instances as editor and renderer.
 */
package selrobex.wp;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;

public class ComboTree {

    public static void main(String[] args) {
        JComboBox c = new JComboBox<>(new String[] {"Hello", "there"});
        c.setModel(new CustomComboModel());
        c.setEditor(new TreeComboEditor());
        c.setRenderer(new TreeComboEditor());

        JFrame frame = new JFrame();
        frame.add(c, BorderLayout.NORTH);
        frame.pack();
        frame.setVisible(true);

    }
}
