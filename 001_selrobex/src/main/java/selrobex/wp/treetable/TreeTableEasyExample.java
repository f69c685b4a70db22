/*
 * Builds a demo window with a tree table of people grouped by type, plus a reload button that
 * replaces the data. The anonymous subclass turns a collection of people into a root node with one
 * group node per type. The button builds a fresh list and hands it to the table through setValue.
 */
package selrobex.wp.treetable;

import selrobex.view.cmplib.CmpTreeTable;
import selrobex.view.cmplib.util.treeTable.sample.Person;
import selrobex.view.cmplib.util.treeTable.sample.PersonTreeTableModel;
import selrobex.view.cmplib.util.treeTable.sample.PersonType;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

public class TreeTableEasyExample {

	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
			UIManager.getDefaults().put("Table.selectionBackground", UIManager.getDefaults().get("Table[Disabled+Selected].textBackground"));
			UIManager.getDefaults().put("Table.selectionForeground", UIManager.getDefaults().get("Table[Enabled+Selected].textForeground"));
		} catch (Exception ex) {
			// If the look and feel cannot be set, the stack trace is printed and the window is
			// still built with whatever look and feel is current.
			ex.printStackTrace();
		}

		JFrame frame = new JFrame();
		
		Person gino = new Person("gino", "rossi", PersonType.BUONO);
		Person pino = new Person("pino", "bianchi", PersonType.BUONO);
		Person nino = new Person("nino", "verdi", PersonType.BUONO);
		Person lino = new Person("gino", "arancioni", PersonType.BRUTTO);
		Person tina = new Person("tina", "gialli", PersonType.BRUTTO);
		Person gina = new Person("gina", "marroni", PersonType.CATTIVO);
		
		Vector<Person> value=new Vector<>();
		value.add(gino);
		value.add(pino);
		value.add(nino);
		value.add(lino);
		value.add(tina);
		value.add(gina);
		
		// Declared final so the reload listener below can reach the same table instance.
		final CmpTreeTable<Person> treeTable=new CmpTreeTable<Person>(new PersonTreeTableModel()){
			@Override
			public DefaultMutableTreeNode getRoot(Collection<Person> value){
				// one child node per person type, each holding the matching people
				DefaultMutableTreeNode root = new DefaultMutableTreeNode(new Person("aaaa"));
				// A null collection yields a root with no children, so the table has no group
				// rows.
				if(value!=null){
					DefaultMutableTreeNode buoni = new DefaultMutableTreeNode(new Person("buoni"));
					DefaultMutableTreeNode brutti= new DefaultMutableTreeNode(new Person("brutti"));
					DefaultMutableTreeNode cattivi= new DefaultMutableTreeNode(new Person("cattivi"));
					
					// A person whose type is none of the three constants is skipped. With the
					// starting list this gives three people under buoni, two under brutti and one
					// under cattivi.
					for (Person person : value) {
						if(person.getType().equals(PersonType.BRUTTO)){
							brutti.add(new DefaultMutableTreeNode(person));
						}else if(person.getType().equals(PersonType.CATTIVO)){
							cattivi.add(new DefaultMutableTreeNode(person));
						}else if(person.getType().equals(PersonType.BUONO)){
							buoni.add(new DefaultMutableTreeNode(person));
						}
					}
					// The groups are attached in this fixed order whatever the input order, and a
					// group with no people is still attached.
					root.add(buoni);
					root.add(brutti);
					root.add(cattivi);
				}

				return root;
			}
		};
		JButton btn=new JButton("reload");
		btn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Only the first names change while the types stay the same, so after a reload the
				// groups keep their sizes of three, two and one.
				Person gino = new Person("gino", "rossi", PersonType.BUONO);
				Person pino = new Person("a", "bianchi", PersonType.BUONO);
				Person nino = new Person("b", "verdi", PersonType.BUONO);
				Person lino = new Person("c", "arancioni", PersonType.BRUTTO);
				Person tina = new Person("d", "gialli", PersonType.BRUTTO);
				Person gina = new Person("e", "marroni", PersonType.CATTIVO);

				Vector<Person> value=new Vector<>();
				value.add(gino);
				value.add(pino);
				value.add(nino);
				value.add(lino);
				value.add(tina);
				value.add(gina);
				treeTable.setValue(value);
				
			}
		});
		// The table goes in a scroll pane in the centre and the reload button sits below it.
		frame.getContentPane().add(new JScrollPane(treeTable), BorderLayout.CENTER);
		frame.getContentPane().add(btn, BorderLayout.SOUTH);
		
		
		
		frame.setSize(500,600);
		frame.setVisible(true);

	}

}
