package selrobex.wp;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <P>
 * A class to view all available fonts within JAVA env
 * 
 */
public class AllFontDemo extends JFrame {

    public AllFontDemo() {
        super("All Fonts Demo");
        // create the main panel
        JPanel mainPanel = new JPanel();
        // set the border for top level panel
        mainPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        mainPanel.setBackground(Color.white);
        // Get the current graphics environment.
        // This method returns the GraphicsEnvironment
        // object used by the Java runtime.
        GraphicsEnvironment graphicsEvn = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Returns an array containing the names of all font families
        // available in this GraphicsEnvironment.
        String[] availFonts = graphicsEvn.getAvailableFontFamilyNames();
        // set the grid layout
        mainPanel.setLayout(new GridLayout(availFonts.length / 2, 4));
        setTitle(getTitle() + " [Total Fonts : " + availFonts.length + "]");
        // set elements on container
        String s = "スタンド";
        for (int i = 0; i < availFonts.length; i++) {
            String fontName = availFonts[i];
            // Constructs a Font with the specified font
            // name, style and point size.
            Font f = new Font(fontName, Font.PLAIN, 12);
            // label
            JLabel fontLabel = new JLabel(s + " " + f.canDisplayUpTo(s));
            fontLabel.setFont(f);
            fontLabel.setForeground(Color.blue);
            // ad to the container
            mainPanel.add(new JLabel(fontName + " : "));
            mainPanel.add(fontLabel);
        }
        // JScrollpane
        JScrollPane scrollPane = new JScrollPane(mainPanel);
        // now add container to ContentPane
        getContentPane().add(scrollPane);
    }

    public static void main(String[] argv) {
        AllFontDemo allFontsDemo = new AllFontDemo();
        allFontsDemo.setVisible(true);
        allFontsDemo.pack();
    }
}
