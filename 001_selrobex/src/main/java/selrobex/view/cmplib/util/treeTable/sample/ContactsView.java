/*
 * Sample panel that edits a Contacts value through two fields: a string field for the note and a
 * tree table that shows the persons grouped under one node per PersonType. The constructor builds
 * the components, clears the tree table, hides the changed-state label and listens for the panel's
 * own "controllerChanged" property events to show or hide that label. The "set value" button
 * builds a fixed Contacts and hands it to the inherited setValue, while "debug" and "undo" forward
 * to inherited methods of AbstractViewPanel. The editability and text methods required by the base
 * class throw, so callers must not use them on this panel.
 */
package selrobex.view.cmplib.util.treeTable.sample;

import selrobex.view.AbstractViewPanel;
import selrobex.view.annotation.BindingProperty;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpString;
import selrobex.view.cmplib.CmpTreeTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * WARNING! Don't use this code in product version. It has been created for
 * trial and study coding only.
 */
public class ContactsView extends AbstractViewPanel<Contacts, Void> {

    private CmpButton cmpButton1;
    private CmpButton cmpButton2;
    private CmpButton cmpButton3;
    private CmpLabel cmpLabel1;
    private CmpLabel cmpLabel2;
    /**
     * The binding name "note" matches the Contacts property that cmpButton1ActionPerformed fills
     * through setNote.
     */
    @BindingProperty(name = "note") 
    private CmpString cmpString1;
    /**
     * The binding name "persons" matches the collection that cmpButton1ActionPerformed passes to
     * setPersons.
     */
    @BindingProperty(name = "persons")
    private CmpTreeTable cmpTreeTable1;
    private JScrollPane jScrollPane1;

    public ContactsView() {        
        // Components must exist before the lines below, which use cmpTreeTable1 and cmpLabel2 and
        // would otherwise hit null fields.
        initComponents();        
        // trucco
        cmpTreeTable1.setValue(null);
        //---------------------------------
        cmpLabel2.setVisible(false);
        // Listens on this panel itself, not on a child component. Only a "controllerChanged" event
        // has an effect: its new value must be a non-null Boolean, because the cast unboxes it,
        // and true shows the "modificato" label while false hides it again.
        this.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                String property = evt.getPropertyName();
                if (property.equals("controllerChanged")) {
                    boolean modelChanged = (boolean) evt.getNewValue();
                    cmpLabel2.setVisible(modelChanged);
                }
            }
        });

    }

    /**
     * Builds every component and the GroupLayout, and runs once from the constructor. The tree
     * table is an anonymous subclass whose getRoot turns the persons collection into a three-level
     * tree of root, group nodes and persons.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        cmpTreeTable1 = new CmpTreeTable<Person>(new PersonTreeTableModel()) {

            @Override
            public DefaultMutableTreeNode getRoot(Collection<Person> value) {
                // Every tree has a root holding a Person named "/"; with a null value only this
                // root is returned, with no group nodes under it.
                DefaultMutableTreeNode root = new DefaultMutableTreeNode(new Person("/"));
                if (value != null) {
                    DefaultMutableTreeNode buoni = new DefaultMutableTreeNode(new Person("buoni"));
                    DefaultMutableTreeNode brutti = new DefaultMutableTreeNode(new Person("brutti"));
                    DefaultMutableTreeNode cattivi = new DefaultMutableTreeNode(new Person("cattivi"));
                    // Each person goes under exactly one group node according to its type, and
                    // keeps its collection order within that group. With the six persons built by
                    // cmpButton1ActionPerformed (three BUONO, two BRUTTO, one CATTIVO), buoni gets
                    // 3 children, brutti 2 and cattivi 1.
                    for (Person person : value) {
                        if (person.getType().equals(PersonType.BRUTTO)) {
                            brutti.add(new DefaultMutableTreeNode(person));
                        } else if (person.getType().equals(PersonType.CATTIVO)) {
                            cattivi.add(new DefaultMutableTreeNode(person));
                        } else if (person.getType().equals(PersonType.BUONO)) {
                            buoni.add(new DefaultMutableTreeNode(person));
                        }
                    }
                    // The three group nodes are added in this fixed order even when they are
                    // empty, so a non-null but empty collection still gives a root with three
                    // childless groups.
                    root.add(buoni);
                    root.add(brutti);
                    root.add(cattivi);
                }
                return root;

            }
        };
        cmpString1 = new CmpString();
        cmpLabel1 = new CmpLabel();
        cmpButton1 = new CmpButton();
        cmpLabel2 = new CmpLabel();
        cmpButton2 = new CmpButton();
        cmpButton3 = new CmpButton();

        // The tree table sits inside a scroll pane, and it is the scroll pane that the layout
        // places.
        jScrollPane1.setViewportView(cmpTreeTable1);

        cmpLabel1.setText("note");

        cmpButton1.setText("set value");
        // Each button only delegates to its private handler below.
        cmpButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmpButton1ActionPerformed(evt);
            }

        });

        cmpLabel2.setText("modificato");

        cmpButton2.setText("debug");
        cmpButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmpButton2ActionPerformed(evt);
            }

        });

        cmpButton3.setText("undo");
        cmpButton3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmpButton3ActionPerformed(evt);
            }

        });

        // Horizontally, the scroll pane spans the full width, with one row holding the changed
        // label and the undo, debug and set-value buttons, and another row holding the note label
        // and field. Vertically, the scroll pane grows at the top, followed by the note row and
        // then the button row, each baseline aligned.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(cmpLabel2, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 206, Short.MAX_VALUE).addComponent(cmpButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cmpString1, GroupLayout.DEFAULT_SIZE, 559, Short.MAX_VALUE))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cmpString1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cmpLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cmpLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cmpButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cmpButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
    }// </editor-fold>                        

    /**
     * Builds six persons, three BUONO, two BRUTTO and one CATTIVO, wraps them with a fixed note in
     * a new Contacts and passes it to the inherited setValue. Every click builds a fresh Contacts
     * instead of reusing an earlier one.
     */
    private void cmpButton1ActionPerformed(ActionEvent evt) {
        Person gino = new Person("gino", "rossi", PersonType.BUONO);
        Person pino = new Person("a", "bianchi", PersonType.BUONO);
        Person nino = new Person("b", "verdi", PersonType.BUONO);
        Person lino = new Person("c", "arancioni", PersonType.BRUTTO);
        Person tina = new Person("d", "gialli", PersonType.BRUTTO);
        Person gina = new Person("e", "marroni", PersonType.CATTIVO);

        Vector<Person> persons = new Vector<Person>();
        persons.add(gino);
        persons.add(pino);
        persons.add(nino);
        persons.add(lino);
        persons.add(tina);
        persons.add(gina);

        Contacts contacts = new Contacts();
        contacts.setNote("note note note");
        contacts.setPersons(persons);
        setValue(contacts);
    }

    /**
     * debug and undo are inherited; these two handlers only forward the click to them.
     */
    private void cmpButton2ActionPerformed(ActionEvent evt) {
        debug();
    }

    private void cmpButton3ActionPerformed(ActionEvent evt) {
        undo();
    }

    /**
     * This override and the two below throw UnsupportedOperationException on every call, so
     * nothing may rely on toggling editability or setting text on this panel.
     */
    @Override
    public void setEditable(boolean editable) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isEditable() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setText(String text) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
