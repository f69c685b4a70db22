/*
 * Opens a 600×500 window centred on screen, with an SQL syntax-highlighting text pane in the
 * middle, a "Controlla e Crea" button above and an "Exit" button below; both buttons report to the
 * frame itself as listener.
 */
package velleto.test;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import selrobex.view.cmplib.CmpSQLSyntaxHighlightTextPane;

public class Prova extends JFrame implements ActionListener {

	CmpSQLSyntaxHighlightTextPane hight;
	JPanel panel;
	JButton crea, exit;

	public Prova() {
		setTitle("Inserimento dati per una simulazione da testo");
		setSize(600, 500);
		panel = new JPanel(new BorderLayout());

		hight = new CmpSQLSyntaxHighlightTextPane();
		crea = new JButton("Controlla e Crea");
		exit = new JButton("Exit");

		crea.setToolTipText("Verifica i dati e avvia la simulazione");
		exit.setToolTipText("Chiude la finestra");

		panel.add(crea, BorderLayout.NORTH);
		panel.add(exit, BorderLayout.SOUTH);
		panel.add(hight, BorderLayout.CENTER);

		getContentPane().add(panel);

///////////CENTRAMENTO DELLA FINESTRA//////////////////////////////
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// getSize returns the 600×500 set above, so the centring uses those values.
		Dimension frame = getSize();
		setLocation((screen.width - frame.width) / 2, (screen.height - frame.height) / 2);
		

		crea.addActionListener(this);
		exit.addActionListener(this);

	}


	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if(source == crea) {
		}

		if(source == exit) {
			// Ends the whole JVM with status -1.
			System.exit(-1);
		}
	}

	
	public static void main(String[] args) {
		Prova prova = new Prova();

		prova.show();
	}
}
