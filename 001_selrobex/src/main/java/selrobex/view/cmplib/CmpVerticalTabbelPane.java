/*
 * A tabbed pane, with tabs on the right by default, whose titles are drawn by VTextIcon objects
 * instead of plain text. Each addTab wraps the title in a VTextIcon built from the pane and
 * rotate_hint. It combines that with the given icon, or a blank image resource when none is given,
 * into a CompositeIcon. It then passes a null title to JTabbedPane, so only the composite icon
 * shows.
 */
package selrobex.view.cmplib;

import selrobex.view.cmplib.util.CompositeIcon;
import selrobex.view.cmplib.util.VTextIcon;

import java.awt.Component;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

public class CmpVerticalTabbelPane extends JTabbedPane {

    private int rotate_hint = 2;
    private int icon_position = 1;
    private ImageIcon empty_icon = new ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/imgblank16.gif"));
    private Vector v_text_icons = new Vector();

    public CmpVerticalTabbelPane() {
        super(JTabbedPane.RIGHT);
    }

    /**
     * rotate_hint is passed unchanged to each VTextIcon, so it affects only tabs added after
     * construction.
     */
    public CmpVerticalTabbelPane(int rotate_hint) {
        super(JTabbedPane.RIGHT);
        this.rotate_hint = rotate_hint;
    }

    public CmpVerticalTabbelPane(int tabPlacement, int rotate_hint) {
        super(tabPlacement);
        this.rotate_hint = rotate_hint;
    }

    @Override
    public void addTab(String title, Icon icon, Component c, String tip) {

        VTextIcon vti0 = new VTextIcon(this, title, rotate_hint);
        CompositeIcon ci_icon = new CompositeIcon(icon, vti0, icon_position);

        // Every text icon created is kept in this list, in the order its tab was added.
        v_text_icons.add(vti0);

        super.addTab(null, ci_icon, c, tip);
    }

    @Override
    public void addTab(String title, Icon icon, Component c) {
        VTextIcon vti0 = new VTextIcon(this, title, rotate_hint);
        CompositeIcon ci_icon = new CompositeIcon(icon, vti0, icon_position);

        v_text_icons.add(vti0);
        super.addTab(null, ci_icon, c);
    }

    @Override
    public void addTab(String title, Component c) {
        VTextIcon vti0 = new VTextIcon(this, title, rotate_hint);
        CompositeIcon ci_icon = new CompositeIcon(empty_icon, vti0, icon_position);
        v_text_icons.add(vti0);

        super.addTab(null, ci_icon, c);
    }

    @Override
    public Component add(String title, Component c) {
        // Routed to the two-argument addTab, so titles added through add also get the blank icon
        // and the vertical text.
        addTab(title, c);
        return (c);
    }

    @Override
    public void setEnabledAt(int index, boolean enabled) {
        super.setEnabledAt(index, enabled);
    }
}
