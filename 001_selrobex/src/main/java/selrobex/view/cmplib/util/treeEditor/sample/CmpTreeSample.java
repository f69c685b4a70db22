/*
 * Demo window that shows a Persona with two Indirizzi in a CmpTree, edits the leaves through
 * PropertyPanel cells, and uses a debug button to dump the tree's current value into a text area.
 * On the way in, each Persona becomes a list of PropertyNodes: "nome" and "cognome" leaves, plus
 * one "indirizzi" node per address whose value is a Vector of "via" and "cap" nodes.
 * getModelFromTranslatedClass reverses that mapping into a new Persona. initComponents must run
 * before the constructor touches cmpTree1, because that call creates it.
 */
package selrobex.view.cmplib.util.treeEditor.sample;

import selrobex.view.cmplib.CmpComboBox;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableEditor.MetaDataManagerEditor;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;
import selrobex.view.cmplib.util.treeEditor.PropertyNode;
import selrobex.view.cmplib.util.treeEditor.PropertyNodeEditor;
import selrobex.view.cmplib.util.treeEditor.PropertyNodeRenderer;

import java.util.Collection;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.SwingConstants;

public class CmpTreeSample extends javax.swing.JFrame {

    /**
     * Creates new form CmpTreeSample
     */
    public CmpTreeSample() {
        // Creates cmpTree1 and the other widgets; everything below depends on them existing.
        initComponents();

        Persona p = new Persona();
        p.setNome("mario");
        p.setCognome("rossi");
        p.getIndirizzi().addElement(new Indirizzo("via esempio, 1", "10001"));
        p.getIndirizzi().addElement(new Indirizzo("via prova, 2", "10001"));
        Vector<Persona> v = new Vector<>();
        v.addElement(p);
        // The tree takes a Vector of Persona objects, and each element is turned into nodes by
        // getTranslatedClassFromModel.
        cmpTree1.setValue(v);
        cmpTree1.setCellRenderer(new PropertyNodeRenderer() {
            @Override
            public CmpTableColumnProperties getValueColumnProperties(String property) {
                // Each leaf property gets its own width, alignment and editor; for example "cap"
                // gets a centered column edited with a two-item combo box.
                if (property.equals("nome")) {
                    return new CmpTableColumnProperties(100, "", new StringRenderer(SwingConstants.LEFT), new MetaDataManagerEditor(new CmpString(200, true)));
                } else if (property.equals("cognome")) {
                    return new CmpTableColumnProperties(150, "", new StringRenderer(SwingConstants.LEFT), new MetaDataManagerEditor(new CmpString(200, false)));
                } else if (property.equals("via")) {
                    return new CmpTableColumnProperties(170, "", new StringRenderer(SwingConstants.LEFT), new MetaDataManagerEditor(new CmpString(100, true)));
                } else if (property.equals("cap")) {
                    CmpComboBox cmb = new CmpComboBox();
                    cmb.addItem("10001");
                    cmb.addItem("10002");
                    return new CmpTableColumnProperties(100, "", new StringRenderer(SwingConstants.CENTER), new MetaDataManagerEditor(cmb));
                }
                // Any other property name, such as "indirizzi", gets null column properties.
                return null;
            }
        });
        // Leaf editing goes through a PropertyNodeEditor bound to this same tree.
        cmpTree1.setCellEditor(new PropertyNodeEditor(cmpTree1));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        cmpTree1 = new selrobex.view.cmplib.CmpTree<Persona>() {
            @Override
            public Collection<PropertyNode> getTranslatedClassFromModel(Persona persona) {
                // For the sample Persona this yields four nodes: nome, cognome and two "indirizzi"
                // nodes, each holding a via node and a cap node.
                Vector<PropertyNode> result = new Vector<>();
                result.addElement(new PropertyNode("nome", persona.getNome()));
                result.addElement(new PropertyNode("cognome", persona.getCognome()));
                for (Indirizzo indirizzo : persona.getIndirizzi()) {
                    Vector<PropertyNode> indirizzi = new Vector<>();

                    indirizzi.addElement(new PropertyNode("via", indirizzo.getVia()));
                    indirizzi.addElement(new PropertyNode("cap", indirizzo.getCap()));

                    // Each address becomes a separate node with the same name "indirizzi", and the
                    // reverse mapping builds one Indirizzo per such node.
                    result.addElement(new PropertyNode("indirizzi", indirizzi));
                }
                return result;
            }

            @Override
            public Persona getModelFromTranslatedClass(Collection<PropertyNode> c) {
                // A new Persona is built rather than updating the original; nodes with
                // unrecognised names are skipped.
                Persona persona = new Persona();
                for (PropertyNode propertyNode : c) {
                    String property = propertyNode.getProperty();
                    if (property.equals("nome")) {
                        persona.setNome(castPropertyNodeValue(String.class, propertyNode));
                    } else if (property.equals("cognome")) {
                        persona.setCognome(castPropertyNodeValue(String.class, propertyNode));
                    } else if (property.equals("indirizzi")) {
                        // Addresses are appended in node order, so their order survives a round
                        // trip through the tree.
                        Indirizzo indirizzo = new Indirizzo();
                        // Relies on the value being the Vector of PropertyNodes built in
                        // getTranslatedClassFromModel; any other value type would fail this cast.
                        Vector<PropertyNode> indirizzi = (Vector<PropertyNode>) propertyNode.getValue();
                        for (PropertyNode i : indirizzi) {
                            property = i.getProperty();
                            if (property.equals("via")) {
                                indirizzo.setVia(castPropertyNodeValue(String.class, i));
                            } else if (property.equals("cap")) {
                                indirizzo.setCap(castPropertyNodeValue(String.class, i));
                            }
                        }
                        persona.getIndirizzi().addElement(indirizzo);
                    }
                }
                return persona;
            }

        };
        cmpButton1 = new selrobex.view.cmplib.CmpButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        cmpTextArea1 = new selrobex.view.cmplib.CmpTextArea();

        // Closing the window ends the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jScrollPane1.setViewportView(cmpTree1);

        cmpButton1.setText("debug");
        cmpButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpButton1ActionPerformed(evt);
            }
        });

        cmpTextArea1.setColumns(20);
        cmpTextArea1.setRows(5);
        jScrollPane2.setViewportView(cmpTextArea1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both scroll panes may grow to fill the window (maximum Short.MAX_VALUE), while the
        // button keeps its preferred size beside the text area.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmpButton1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically only the tree's scroll pane stretches; the text area keeps a fixed preferred
        // height below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(cmpButton1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cmpButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmpButton1ActionPerformed
        // Shows the tree's current value as text; String.valueOf prints "null" if there is no
        // value.
        cmpTextArea1.setValue(String.valueOf(cmpTree1.getValue()));

    }//GEN-LAST:event_cmpButton1ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // If Nimbus cannot be set, the stack trace is printed and the default look and feel
            // stays in use.
            javax.swing.UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");

            // Copies Nimbus's state-specific colors into the generic table selection keys, so
            // selected table cells use those colors.
            javax.swing.UIManager.getDefaults().put("Table.selectionBackground", javax.swing.UIManager.getDefaults().get("Table[Disabled+Selected].textBackground"));
            javax.swing.UIManager.getDefaults().put("Table.selectionForeground", javax.swing.UIManager.getDefaults().get("Table[Enabled+Selected].textForeground"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The window is built and shown on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    new CmpTreeSample().setVisible(true);

        }
              });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private selrobex.view.cmplib.CmpButton cmpButton1;
    private selrobex.view.cmplib.CmpTextArea cmpTextArea1;
    private selrobex.view.cmplib.CmpTree cmpTree1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    // End of variables declaration//GEN-END:variables
}
