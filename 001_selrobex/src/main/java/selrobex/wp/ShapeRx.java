/*
 * Paints an upward arrow and the text "Which Way? " on a black panel. On the first paint
 * drawShapes builds the arrow from the panel's size at that moment, picks random colours for arrow
 * and text, a random font and a random text position, then starts the Blinker built with this
 * panel. Later paints reuse those choices, and blink(show) only switches whether the text is drawn
 * before repainting.
 */
package selrobex.wp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel drawing an arrow shape with a blinking text in random colors.
 */
public class ShapeRx extends JPanel {

	Blinker blinker = new Blinker(this);
	String[] fonts = {"Serif","Monospaced","Serif","Bold","Serif","Italic","SansSerif","Dialog","DialogInput"};
	Random rx = new Random();
	GeneralPath draw;
	Font font;
	Color[] colors = new Color[2];
	Point loc;
	boolean firstTime = true;
	boolean showText = true;


	public ShapeRx() {
		setBackground(Color.BLACK);
	}


	public void drawShapes(int w, int h, Graphics2D z) {
		// Geometry is computed once, so later resizes keep the first arrow; for a 600 by 600 panel
		// the tip sits at (300,150) and the shaft spans x 270 to 330, y 300 to 450.
		if (firstTime) {
			draw = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
			draw.moveTo(w * 0.5f, h * 0.25f);
			draw.lineTo(w * 0.4f, h * 0.5f);
			draw.lineTo(w * 0.45f, h * 0.5f);
			draw.lineTo(w * 0.45f, h * 0.75f);
			draw.lineTo(w * 0.55f, h * 0.75f);
			draw.lineTo(w * 0.55f, h * 0.5f);
			draw.lineTo(w * 0.6f, h * 0.5f);
			draw.lineTo(w * 0.5f, h * 0.25f);
			colors[0] = new Color(rx.nextInt(256), rx.nextInt(256), rx.nextInt(256));
		}
		z.setColor(colors[0]);
		z.fill(draw);
		if (firstTime) {
			colors[1] = new Color(rx.nextInt(256), rx.nextInt(256), rx.nextInt(256));
			// rx.nextInt(5) picks only among the first five names; the style is a random value
			// from 0 to 9 and the size is always 26.
			font = new Font(fonts[rx.nextInt(5)], rx.nextInt(10), 26);
			// drawString treats this point as the text baseline, with x in 0..399 and y in 0..499,
			// regardless of the panel size.
			loc = new Point(rx.nextInt(400), rx.nextInt(500));
		}
		if (showText) {
			z.setColor(colors[1]);
			z.setFont(font);
			z.drawString("Which Way? ", loc.x, loc.y);
		}

		// Cleared only after all three first-time blocks have run in the same paint, so the
		// Blinker starts just once.
		if (firstTime) {
			firstTime = false;
			blinker.start();
		}
	}


	protected void paintComponent(Graphics g) {
		Graphics2D z = (Graphics2D) g;
		Dimension d = getSize();
		z.setBackground(getBackground());
		// super.paintComponent is not called, so the whole area is cleared to the background
		// colour here.
		z.clearRect(0, 0, d.width, d.height);
		z.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		drawShapes(d.width, d.height, z);
	}


	public void blink(boolean show) {
		showText = show;
		// The arrow is redrawn on every repaint; only the text depends on showText.
		repaint();
	}


	public static void main(String[] arg) {
		ShapeRx x = new ShapeRx();
		JFrame f = new JFrame("Sam's 2d Shape Assignment");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.getContentPane().add("Center", x);
		f.setSize(new Dimension(600, 600));
		f.setVisible(true);
	}


}
