package selrobex.wp;

import java.util.Enumeration;

import javax.swing.DefaultComboBoxModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Modello di combo con gli elementi di un albero, in ordine di visita (padre prima dei figli).
 */
public class CustomComboModel extends DefaultComboBoxModel<Object> {

    public CustomComboModel() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("edicola");
        DefaultMutableTreeNode riviste = new DefaultMutableTreeNode("riviste");
        riviste.add(new DefaultMutableTreeNode("settimanali"));
        riviste.add(new DefaultMutableTreeNode("mensili"));
        root.add(riviste);
        root.add(new DefaultMutableTreeNode("quotidiani"));
        for (Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
            addElement(e.nextElement());
        }
    }
}
