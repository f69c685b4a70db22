/*
 * Stand-alone frame that shows the same grouped person tree table as ContactsView, but with no
 * view model: its button passes a Vector of persons straight to the tree table's setValue. The
 * constructor builds the components and clears the table. main installs the Nimbus look and feel,
 * adjusts its table selection colours and then opens the frame on the Swing event thread. Closing
 * the frame exits the process.
 */
package selrobex.view.cmplib.util.treeTable.sample;

import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpTreeTable;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * WARNING! Don't use this code in product version. It has been created for
 * trial and study coding only.
 */
public class SampleFrm extends JFrame {

    private CmpButton cmpButton1;
    private CmpTreeTable cmpTreeTable1;
    private JScrollPane jScrollPane2;

    public SampleFrm() {
        // initComponents must run first, because it creates cmpTreeTable1, which is used just
        // below.
        initComponents();

        // trucco
        cmpTreeTable1.setValue(null);
        //-------------------------------------

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        jScrollPane2 = new JScrollPane();
        // Same getRoot as in ContactsView: a root Person "/" and, for a non-null collection, the
        // groups buoni, brutti and cattivi, always added in that order, each holding the persons
        // of its type in collection order.
        cmpTreeTable1 = new CmpTreeTable<Person>(new PersonTreeTableModel()) {

            @Override
            public DefaultMutableTreeNode getRoot(Collection<Person> value) {
                DefaultMutableTreeNode root = new DefaultMutableTreeNode(new Person("/"));
                if (value != null) {
                    DefaultMutableTreeNode buoni = new DefaultMutableTreeNode(new Person("buoni"));
                    DefaultMutableTreeNode brutti = new DefaultMutableTreeNode(new Person("brutti"));
                    DefaultMutableTreeNode cattivi = new DefaultMutableTreeNode(new Person("cattivi"));
                    for (Person person : value) {
                        if (person.getType().equals(PersonType.BRUTTO)) {
                            brutti.add(new DefaultMutableTreeNode(person));
                        } else if (person.getType().equals(PersonType.CATTIVO)) {
                            cattivi.add(new DefaultMutableTreeNode(person));
                        } else if (person.getType().equals(PersonType.BUONO)) {
                            buoni.add(new DefaultMutableTreeNode(person));
                        }
                    }
                    root.add(buoni);
                    root.add(brutti);
                    root.add(cattivi);
                }
                return root;

            }
        };
        cmpButton1 = new CmpButton();

        // Closing this window ends the whole process through System.exit.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jScrollPane2.setViewportView(cmpTreeTable1);

        cmpButton1.setText("set value");
        cmpButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmpButton1ActionPerformed(evt);
            }
        });

        // The scroll pane fills the content pane and grows in both directions, with the set-value
        // button right-aligned below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 286, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // pack sizes the frame to the layout's preferred sizes: the scroll pane's 286 by 231, plus
        // the button and the container gaps.
        pack();
    }// </editor-fold>                        

    /**
     * Builds six persons, three BUONO, two BRUTTO and one CATTIVO, and sets them directly on the
     * tree table, so its groups get 3, 2 and 1 children; each click sets a new Vector.
     */
    private void cmpButton1ActionPerformed(ActionEvent evt) {
        Person gino = new Person("gino", "rossi", PersonType.BUONO);
        Person pino = new Person("a", "bianchi", PersonType.BUONO);
        Person nino = new Person("b", "verdi", PersonType.BUONO);
        Person lino = new Person("c", "arancioni", PersonType.BRUTTO);
        Person tina = new Person("d", "gialli", PersonType.BRUTTO);
        Person gina = new Person("e", "marroni", PersonType.CATTIVO);

        Vector<Person> value = new Vector<Person>();
        value.add(gino);
        value.add(pino);
        value.add(nino);
        value.add(lino);
        value.add(tina);
        value.add(gina);

        cmpTreeTable1.setValue(value);
    }

    public static void main(String args[]) {
        try {
            // The look and feel is loaded by class name; if that fails, the exception is printed,
            // the two colour lines are skipped and the frame still opens with the default look.
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");               
            // These lines read Nimbus state keys, which hold values only once Nimbus is installed,
            // so they must follow setLookAndFeel; they copy those state colours into the plain
            // table selection keys.
            UIManager.getDefaults().put("Table.selectionBackground",UIManager.getDefaults().get("Table[Disabled+Selected].textBackground"));
            UIManager.getDefaults().put("Table.selectionForeground",UIManager.getDefaults().get("Table[Enabled+Selected].textForeground"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The frame is created and shown on the event dispatch thread, as Swing components
        // require.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new SampleFrm().setVisible(true);
            }
        });
    }
}
