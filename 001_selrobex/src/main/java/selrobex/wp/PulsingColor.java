/*
 * Makes a label and the border around a button pulse smoothly between red and blue. initColors
 * fills a 60-entry colour table along a cosine curve; a Swing Timer fires every 20 ms and its
 * TimerListener hands the next table entry to each registered ColorChanger. The one changer
 * registered in the constructor recolours the label and the border, then repaints the button
 * panel. One full pulse is 60 steps of 20 ms, about 1.2 seconds.
 */
package selrobex.wp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

/**
 * Pulsing Color
 */
public class PulsingColor {
	private static final Dimension MAIN_SIZE = new Dimension(500, 300);

	private static final int STEPS = 60;

	/**
	 * Serves both as the green channel of every colour and as the table index for the label's
	 * first colour.
	 */
	private static final int GREEN_VALUE = 0;

	private static final Font LABEL_FONT = new Font("Dialog", Font.BOLD, 48);

	private static final int DELAY = 20;

	private static final String TEXT = "Pulsing Color";

	private static void createAndShowUI() {
		JFrame frame = new JFrame("Sine Wave Blink");
		frame.getContentPane().add(new PulsingColor().getMainPanel());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}


	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {

			public void run() {
				createAndShowUI();
			}
		});
	}

	private Color[] colors = new Color[STEPS];

	private JLabel label = new JLabel(TEXT);

	private JButton colorBtn = new JButton("Color Button");

	private MyLineBorder lineBorder = new MyLineBorder(Color.lightGray, 3, false);

	private JPanel mainPanel = new JPanel();


	public JPanel getMainPanel() {
		return mainPanel;
	}


	public PulsingColor() {
		// Fills the table before colors[GREEN_VALUE] is read below, otherwise the foreground would
		// be null.
		initColors();

		label.setFont(LABEL_FONT);
		label.setForeground(colors[GREEN_VALUE]);

		mainPanel.setBackground(Color.black);
		mainPanel.setPreferredSize(MAIN_SIZE);
		mainPanel.add(label);
		mainPanel.add(new JLabel("  "));
		final JPanel btnPanel = new JPanel(new BorderLayout());
		btnPanel.setBorder(lineBorder);
		btnPanel.add(colorBtn);
		mainPanel.add(btnPanel);

		TimerListener timerListener = new TimerListener();
		timerListener.addColorChanger(new ColorChanger() {

			public void setColor(Color c) {
				label.setForeground(c);
				// Changing the border colour does not repaint by itself, hence the repaint of
				// btnPanel that follows.
				lineBorder.setLineColor(c);
				btnPanel.repaint();
			}

		});
		Timer timer = new Timer(DELAY, timerListener);
		timer.start();
	}


	private void initColors() {
		for (int i = 0; i < colors.length; i++) {
			// Maps i onto 255*(cos(2*pi*i/60)+1)/2: i=0 gives 255 (pure red), i=15 gives 127, i=30
			// gives 0 (pure blue); red plus blue always totals 255.
			int value = (int) ((255 * (Math.cos(Math.PI * 2 * i / colors.length) + 1)) / 2);
			colors[i] = new Color(value, GREEN_VALUE, 255 - value);
		}
	}


	private interface ColorChanger {
		void setColor(Color c);

	}


	private class MyLineBorder extends LineBorder {


		public MyLineBorder(Color c, int i, boolean b) {
			super(c, i, b);
		}


		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			super.paintBorder(c, g, x, y, width, height);
		}


		/**
		 * Writes the protected lineColor inherited from LineBorder, which has no setter.
		 */
		public void setLineColor(Color c) {
			// this field is declared in the superclass
			// LineBorder
			lineColor = c;
		}

	}


	private class TimerListener implements ActionListener {
		private int counter = 0;

		private List<ColorChanger> colorChangerList = new ArrayList<ColorChanger>();


		public void actionPerformed(ActionEvent e) {
			for (ColorChanger cc : colorChangerList) {
				// counter starts at 0, so the first tick reapplies the colour the label already
				// has.
				cc.setColor(colors[counter]);
			}
			counter++;
			// Wraps from 59 back to 0, so the pulse repeats forever.
			counter %= colors.length;
		}


		public void addColorChanger(ColorChanger cc) {
			colorChangerList.add(cc);
		}

	}

}
