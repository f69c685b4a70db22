/*
 * Tab header component showing a title and a small close button; clicking the button removes the
 * tab whose header is this panel.
 */
package selrobex.view.cmplib.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class CmpTabButton extends JPanel implements ActionListener {

	private JTabbedPane tabbed;

	public CmpTabButton(JTabbedPane tabbed, String label) {
		super(new BorderLayout());
		this.tabbed = tabbed;

		setOpaque(false);

		JLabel title = new JLabel(label);
		title.setOpaque(false);
		add(title, BorderLayout.CENTER);

		// Width is the title's pixel width plus 25, leaving room for the 16-pixel button; a
		// 60-pixel title gives an 85x16 header.
		setPreferredSize(new Dimension(getFontMetrics(title.getFont()).stringWidth(label) + 25, 16));

		JButton b = new JButton();
		b.setFocusable(false);
		b.setOpaque(false);
		b.setPreferredSize(new Dimension(16, 16));
		b.setBorderPainted(false);
		// With no border or fill, only the icon shows, switching on rollover and press.
		b.setContentAreaFilled(false);
		b.addActionListener(this);
		b.setIcon(new ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/vista_close_enabled.png")));
		b.setRolloverIcon(new ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/vista_close_rollover.png")));
		b.setPressedIcon(new ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/vista_close_pressed.png")));
		add(b, BorderLayout.EAST);
	}

	public void actionPerformed(ActionEvent e) {
		// Needs the panel installed with setTabComponentAt; otherwise indexOfTabComponent returns
		// -1 and remove throws.
		tabbed.remove(tabbed.indexOfTabComponent(this));
	}
}
