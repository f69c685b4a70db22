package velleto.view;

import selrobex.view.cmplib.CmpLabel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * La scheda "benvenuto" della finestra principale.
 */
public class WelcomePane extends JPanel {

    public WelcomePane() {
        super(new BorderLayout());
        CmpLabel lblBenvenuto = new CmpLabel();
        lblBenvenuto.setText("<html><center><h2>edicola explorer</h2>scegli una query dai menu Magazzino, Arrivi e Rese</center></html>");
        lblBenvenuto.setHorizontalAlignment(SwingConstants.CENTER);
        add(lblBenvenuto, BorderLayout.CENTER);
    }
}
