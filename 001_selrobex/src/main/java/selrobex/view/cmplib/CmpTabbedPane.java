/*
 * Adds a tab whose header is a CmpTabButton built from this pane and the title, selects it, and
 * returns its index.
 */
package selrobex.view.cmplib;

import selrobex.view.cmplib.util.CmpTabButton;

import java.awt.Component;

import javax.swing.JTabbedPane;

public class CmpTabbedPane extends JTabbedPane {

    public int addClosingTab(String title, Component component) {
        super.addTab(title, component);
        int i = indexOfComponent(component);
        setTabComponentAt(i, new CmpTabButton(this, title));
        setSelectedIndex(i);
        return i;
    }
}
