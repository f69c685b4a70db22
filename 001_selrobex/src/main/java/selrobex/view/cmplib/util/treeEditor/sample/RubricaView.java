/*
 * Sample Swing panel that edits a Rubrica: its description is bound to a text field and its list
 * of Persona objects to a tree, through binding names on the fields. The tree flattens each
 * Persona into property/value PropertyNode pairs, nesting one via/cap group per address, and
 * rebuilds a Persona from those pairs. A custom renderer picks width, renderer and editor per
 * property name. Buttons load a sample rubrica, call the inherited debug and undo operations, and
 * a property listener shows the "modificato" label whenever a "controllerChanged" event reports a
 * change.
 */
package selrobex.view.cmplib.util.treeEditor.sample;

import selrobex.view.AbstractViewPanel;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpCheckBox;
import selrobex.view.cmplib.CmpComboBox;
import selrobex.view.cmplib.CmpInteger;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.CmpTree;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableEditor.MetaDataManagerEditor;
import selrobex.view.cmplib.util.tableRenderer.CheckBoxRenderer;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;
import selrobex.view.cmplib.util.treeEditor.PropertyNode;
import selrobex.view.cmplib.util.treeEditor.PropertyNodeEditor;
import selrobex.view.cmplib.util.treeEditor.PropertyNodeRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * The first type argument is the edited model type, Rubrica; the second is Void.
 */
public class RubricaView extends AbstractViewPanel<Rubrica, Void> {

    /** Creates new form RubricaView */
    public RubricaView() {
        // This must run first: every later constructor step dereferences cmpTree1 or cmpLabel2,
        // which are still null until initComponents creates them.
        initComponents();


        // The renderer asks this method for each node's column properties by property name, giving
        // the cell width in pixels, a renderer and a MetaDataManagerEditor-wrapped editor, so the
        // tree cells behave like typed table cells.
        cmpTree1.setCellRenderer(new PropertyNodeRenderer() {
            @Override
            public CmpTableColumnProperties getValueColumnProperties(String property) {
                // The name is compared by equals on the argument, so a node with a null property
                // name would throw here rather than fall through to null.
                if (property.equals("nome")) {
                    return new CmpTableColumnProperties(100, "", new StringRenderer(SwingConstants.LEFT), new MetaDataManagerEditor(new CmpString(200, true)));
                } else if (property.equals("cognome")) {
                    // Identical to the nome branch except for the width (150 instead of 100) and
                    // the boolean passed to CmpString.
                    return new CmpTableColumnProperties(150, "", new StringRenderer(SwingConstants.LEFT), new MetaDataManagerEditor(new CmpString(200, false)));
                } else if (property.equals("via")) {
                    return new CmpTableColumnProperties(170, "", new StringRenderer(SwingConstants.LEFT), new MetaDataManagerEditor(new CmpString(100, true)));
                } else if (property.equals("cap")) {
                    // The cap editor is a combo limited to two fixed codes, so a cap outside that
                    // list cannot be chosen through the editor.
                    CmpComboBox cmb = new CmpComboBox();
                    cmb.addItem("40139");
                    cmb.addItem("40068");
                    return new CmpTableColumnProperties(100, "", new StringRenderer(SwingConstants.CENTER), new MetaDataManagerEditor(cmb));
                } else if (property.equals("eta")) {
                    // Ages are right-aligned integers; the model side boxes eta with
                    // Integer.valueOf so the value matches IntegerRenderer.
                    return new CmpTableColumnProperties(60, "", new IntegerRenderer(SwingConstants.RIGHT), new MetaDataManagerEditor(new CmpInteger()));
                } else if (property.equals("belluomo")) {
                    CmpCheckBox chk = new CmpCheckBox(Boolean.TRUE, Boolean.FALSE);
                    chk.setHorizontalAlignment(SwingConstants.CENTER);
                    return new CmpTableColumnProperties(130, "", new CheckBoxRenderer(Boolean.TRUE), new MetaDataManagerEditor(chk));
                }
                // Any property not listed, such as the "indirizzi" group nodes, gets null, leaving
                // that node without value-column properties from this renderer.
                return null;
            }
        });
        // The editor is given the tree itself so it can work on the tree it edits.
        cmpTree1.setCellEditor(new PropertyNodeEditor(cmpTree1));

        // Hidden at start so "modificato" appears only after a controllerChanged event reports
        // true.
        cmpLabel2.setVisible(false);
        addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                String property = evt.getPropertyName();

                if (property.equals("controllerChanged")) {
                    // Unboxing the new value means a null value in this event would throw a
                    // NullPointerException.
                    boolean modelChanged = (Boolean) evt.getNewValue();
                    cmpLabel2.setVisible(modelChanged);
                }
            }
        });
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        // The anonymous subclass supplies the two-way mapping between a Persona and the node
        // collection the tree shows.
        cmpTree1 = new selrobex.view.cmplib.CmpTree<Persona>() {
            @Override
            public Collection<PropertyNode> getTranslatedClassFromModel(Persona persona) {

                // Order of nodes is nome, cognome, one indirizzi group per address, eta, belluomo;
                // for a person with three addresses that gives 2 + 3 + 2 = 7 top-level nodes.
                Vector<PropertyNode> result = new Vector<PropertyNode>();

                result.addElement(new PropertyNode("nome", persona.getNome()));
                result.addElement(new PropertyNode("cognome", persona.getCognome()));

                for (Indirizzo indirizzo : persona.getIndirizzi()) {
                    // Each address becomes its own nested vector of via and cap nodes, wrapped in
                    // a node named "indirizzi", so several addresses yield several sibling nodes
                    // with the same name.
                    Vector<PropertyNode> indirizzi = new Vector<PropertyNode>();
                    indirizzi.addElement(new PropertyNode("via", indirizzo.getVia()));
                    indirizzi.addElement(new PropertyNode("cap", indirizzo.getCap()));
                    result.addElement(new PropertyNode("indirizzi", indirizzi));
                }

                result.addElement(new PropertyNode("eta", Integer.valueOf(persona.getEta())));
                result.addElement(new PropertyNode("belluomo", Boolean.valueOf(persona.isBelluomo())));

                return result;
            }

            @Override
            public Persona getModelFromTranslatedClass(Collection<PropertyNode> c) {

                // The Persona is built from scratch, so any property missing from the collection
                // keeps the value a new Persona starts with.
                Persona persona = new Persona();

                for (PropertyNode propertyNode : c) {
                    String property = propertyNode.getProperty();

                    if (property.equals("nome")) {
                        persona.setNome(castPropertyNodeValue(String.class, propertyNode));
                    } else if (property.equals("cognome")) {
                        persona.setCognome(castPropertyNodeValue(String.class, propertyNode));
                    } else if (property.equals("eta")) {
                        // intValue is called directly, so a null eta value throws a
                        // NullPointerException instead of defaulting.
                        persona.setEta(castPropertyNodeValue(Integer.class, propertyNode).intValue());
                    } else if (property.equals("belluomo")) {
                        persona.setBelluomo(castPropertyNodeValue(Boolean.class, propertyNode).booleanValue());
                    } else if (property.equals("indirizzi")) {
                        // Each "indirizzi" node produces a new Indirizzo appended in iteration
                        // order, so the address order in the tree is kept in the rebuilt Persona.
                        Indirizzo indirizzo = new Indirizzo();
                        // The unchecked cast assumes the value is the Vector built by
                        // getTranslatedClassFromModel; any other value type fails with a
                        // ClassCastException.
                        Vector<PropertyNode> indirizzi = (Vector<PropertyNode>) propertyNode.getValue();
                        for (PropertyNode i : indirizzi) {
                            // Reusing the outer variable is harmless because the outer loop
                            // reassigns it at the top of each iteration.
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
        cmpString1 = new selrobex.view.cmplib.CmpString();
        cmpLabel1 = new selrobex.view.cmplib.CmpLabel();
        cmpButton1 = new selrobex.view.cmplib.CmpButton();
        cmpButton2 = new selrobex.view.cmplib.CmpButton();
        cmpLabel2 = new selrobex.view.cmplib.CmpLabel();
        cmpButton3 = new selrobex.view.cmplib.CmpButton();

        // The tree sits in a scroll pane so long person lists scroll instead of stretching the
        // panel.
        jScrollPane1.setViewportView(cmpTree1);

        cmpString1.setTextLen(100);

        cmpLabel1.setText("descrizione");

        cmpButton1.setText("debug");
        cmpButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpButton1ActionPerformed(evt);
            }
        });

        cmpButton2.setText("fill");
        cmpButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpButton2ActionPerformed(evt);
            }
        });

        cmpLabel2.setText("modificato");

        cmpButton3.setText("undo");
        cmpButton3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmpButton3ActionPerformed(evt);
            }
        });

        // The scroll pane takes all spare space (at least 467 by 312), with the description row
        // and the button row below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 467, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmpString1, GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(cmpLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 119, Short.MAX_VALUE)
                        .addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(26, 26, 26)
                        .addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(129, 129, 129)
                        .addComponent(cmpButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cmpString1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cmpLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cmpButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }

    /**
     * Builds a rubrica with one person and three addresses, all with cap 40139, one of the two
     * combo choices, so the cap editor can show each value; that person translates into 7
     * top-level tree nodes.
     */
    private void cmpButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        Persona p = new Persona();
        p.setNome("mario");
        p.setCognome("bianchi");
        p.getIndirizzi().addElement(new Indirizzo("via degli esempi, 12", "40139"));
        p.getIndirizzi().addElement(new Indirizzo("via dadas, 29", "40139"));
        p.getIndirizzi().addElement(new Indirizzo("via 111, 128", "40139"));

        Rubrica rubrica = new Rubrica();
        rubrica.setDescrizione("rubrica di prova");
        rubrica.getPersone().addElement(p);

        // setValue replaces the whole model shown by the panel, including whatever the tree held
        // before.
        setValue(rubrica);
    }

    private void cmpButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Delegates to the inherited debug operation.
        debug();
    }

    private void cmpButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        // Delegates to the inherited undo operation.
        undo();

    }

    private selrobex.view.cmplib.CmpButton cmpButton1;
    private selrobex.view.cmplib.CmpButton cmpButton2;
    private selrobex.view.cmplib.CmpButton cmpButton3;
    private selrobex.view.cmplib.CmpLabel cmpLabel1;
    private selrobex.view.cmplib.CmpLabel cmpLabel2;
    /**
     * The binding name ties this field to the Rubrica description, the same value the fill button
     * sets to "rubrica di prova".
     */
    @BindingProperty(name = "descrizione")
    private selrobex.view.cmplib.CmpString cmpString1;
    /**
     * Bound to the persone list; the field is declared with the raw CmpTree type while the
     * instance is created as CmpTree of Persona.
     */
    @BindingProperty(name = "persone")
    private selrobex.view.cmplib.CmpTree cmpTree1;
    private javax.swing.JScrollPane jScrollPane1;

    @Override
    public void setEditable(boolean editable) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isEditable() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setText(String s) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
