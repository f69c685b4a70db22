/*
 * Opens a UnicodeJFrame window of 350 by 250 pixels; closing it ends the program.
 */
package selrobex.wp;

import javax.swing.JFrame;

public class Unicode {
    public static void main(String[] args) {
       
         UnicodeJFrame unicodeJFrame = new UnicodeJFrame();
            unicodeJFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            unicodeJFrame.setSize(350, 250);
            unicodeJFrame.setVisible(true);
    }
}
