/*
 * Builds a demo window that pairs a CmpFadingLabel with a small label showing a lower-cased
 * comment, above a header drawn on a CmpWavesPane. The constructor first lets initComponents
 * create and lay out every field, then starts the waves pane, gives the fading label a captions
 * array and a comments array, and listens for its "comment" property. Each such change is copied,
 * lower-cased, into jLabel1. main sets the Nimbus look and feel before building the frame on the
 * event dispatch thread.
 */
package selrobex.wp;

import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.animated.CmpFadingLabel;
import selrobex.view.cmplib.animated.CmpWavesPane;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Test of CmpFadingLabel
 */
public class FaderFrm extends JFrame {


	private CmpLabel cmpLabel1;

	private CmpFadingLabel fadingLabel2;

	private JLabel jLabel1;

	private JLabel jLabel3;

	private JLabel jLabel4;

	private JLabel jLabel6;

	private CmpWavesPane cmpWavesPane1;


	/**
	 * Constructor for the FaderFrm object
	 */
	public FaderFrm() {
		// Must run first: every following statement dereferences fields that initComponents
		// creates, and would throw NullPointerException before it.
		initComponents();
		cmpWavesPane1.setRunning(true);
		// The fourteen captions line up, position by position, with the fourteen comments set
		// next.
		fadingLabel2.setCaptions(new String[]{
				"报刊亭",
				"新聞販売店",
				"بائع جرائد",
				"판매대",
				"דוכן עיתונים",
				"\u0905\u0916\u093c\u092c\u093e\u0930 \u092c\u0947\u091a\u0928\u0947 \u0915\u093e \u0905\u0921\u094d\u0921\u093e",
				"\u05e7\u05d9\u05d0\u05b8\u05e1\u05e7",
				"avīžu kiosks",
				"Газетны кіёск",
				"περίπτερο",
				"kiosk",
				"newsstand",
				"marchand de journaux",
				"kranten winkel"
		});
		fadingLabel2.setComments(new String[]{"Cinese (semplificato)",
				"Giapponese",
				"Arabo",
				"Coreano",
				"Ebraico",
				"Hindi",
				"Yiddish",
				"Lettone",
				"Bielorusso",
				"Greco",
				"Croato",
				"Inglese",
				"Francese",
				"Olandese"
		});
		// Only the "comment" property is observed; the new value is cast to String, so a null
		// value would fail in toLowerCase and a non-String one in the cast.
		fadingLabel2.addPropertyChangeListener("comment", new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// For example a fired value "Francese" replaces the initial "italiano" with
				// "francese".
				jLabel1.setText(((String) evt.getNewValue()).toLowerCase());
			}
		});
	}


	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		// All seven components are created before any is configured or placed, because both
		// GroupLayouts below refer to them.
		fadingLabel2 = new selrobex.view.cmplib.animated.CmpFadingLabel();
		jLabel3 = new JLabel();
		jLabel1 = new JLabel();
		cmpWavesPane1 = new CmpWavesPane();
		cmpLabel1 = new CmpLabel();
		jLabel6 = new JLabel();
		jLabel4 = new JLabel();

		// Closing this window ends the whole JVM, not just the frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		fadingLabel2.setForeground(Color.gray);
		fadingLabel2.setHorizontalAlignment(SwingConstants.LEFT);
		fadingLabel2.setText("edicola");
		fadingLabel2.setVerticalAlignment(SwingConstants.BOTTOM);
		// Style 0 is Font.PLAIN; the same holds for the other fonts built in this method.
		fadingLabel2.setFont(new Font("DejaVu Sans", 0, 18));
		fadingLabel2.setHorizontalTextPosition(SwingConstants.LEADING);
		fadingLabel2.setVerifyInputWhenFocusTarget(false);

		jLabel3.setFont(new Font("DejaVu Sans", 0, 14));
		jLabel3.setForeground(new Color(130, 215, 126));
		jLabel3.setText("explorer");
		jLabel3.setVerticalAlignment(SwingConstants.TOP);

		jLabel1.setFont(new Font("DejaVu Sans", 0, 10));
		jLabel1.setForeground(Color.lightGray);
		jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel1.setText("italiano");

		cmpWavesPane1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

		cmpLabel1.setForeground(Color.darkGray);
		cmpLabel1.setText("edicola");
		cmpLabel1.setFont(new Font("DejaVu Sans", 0, 36));

		jLabel6.setFont(new Font("DejaVu Sans", 0, 16));
		jLabel6.setForeground(new Color(130, 215, 126));
		jLabel6.setText("explorer");
		jLabel6.setVerticalAlignment(SwingConstants.TOP);

		// Places cmpLabel1 and jLabel6 side by side on a shared baseline; the top gap prefers 27
		// pixels but may grow without limit, so extra height pushes the pair to the bottom of the
		// pane.
		GroupLayout cmpWavesPane1Layout = new GroupLayout(cmpWavesPane1);
		cmpWavesPane1.setLayout(cmpWavesPane1Layout);
		cmpWavesPane1Layout.setHorizontalGroup(
				cmpWavesPane1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(cmpWavesPane1Layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel6)
								.addContainerGap(144, Short.MAX_VALUE))
		);
		cmpWavesPane1Layout.setVerticalGroup(
				cmpWavesPane1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(cmpWavesPane1Layout.createSequentialGroup()
								.addContainerGap(27, Short.MAX_VALUE)
								.addGroup(cmpWavesPane1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel6))
								.addContainerGap())
		);

		jLabel4.setFont(new Font("DejaVu Sans", 0, 12));
		jLabel4.setForeground(Color.gray);
		jLabel4.setText("programma per estrarre informazioni dall'archivio INFORIV");

		// All content stacks along one leading edge; only cmpWavesPane1 stretches to the full
		// width, and jLabel1 is held at 177 pixels wide.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(fadingLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGroup(layout.createSequentialGroup()
												.addComponent(jLabel3)
												.addGap(6, 6, 6)
												.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
										.addComponent(jLabel4)
										.addComponent(cmpWavesPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap())
		);
		// The gap before fadingLabel2 prefers 291 pixels and absorbs any extra height, so the
		// 46-pixel fading label and the 14-pixel footer row stay at the bottom of the window.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(cmpWavesPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel4)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 291, Short.MAX_VALUE)
								.addComponent(fadingLabel2, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel3)
										.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
								.addContainerGap())
		);

		// Sizes the frame from the preferred sizes above, so the 291-pixel gap is part of the
		// initial height.
		pack();
	}


	/**
	 * Entry point
	 *
	 * @param args arguments
	 */
	public static void main(String[] args) {
		try {
			// Set before any component exists so the frame is built with Nimbus; if it cannot be
			// loaded the trace is printed and the default look and feel stays.
			UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		// The frame is created and shown on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {

			public void run() {
				new FaderFrm().setVisible(true);
			}
		});
	}
}
