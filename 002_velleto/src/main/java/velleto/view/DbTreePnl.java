/*
 * Shows a tree of DBF tables and their columns, and typing support for a SQL query pane: choosing
 * a column inserts its lowercased name into that pane at the caret. The constructor builds the
 * tree, a close button and the layout through initComponents. onViewFirstPaint must run after
 * that: it fills the tree with the tables and installs the renderer, the editor and the selection
 * listener. The anonymous CmpTree subclass converts each ModDBFTable into column nodes and back.
 * The selection listener writes into txtQuery, which only the one-argument constructor sets.
 */
package velleto.view;

import selrobex.view.AbstractViewPanel;
import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpSQLSyntaxHighlightTextPane;
import selrobex.view.cmplib.CmpTree;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.treeEditor.PropertyNode;
import selrobex.view.cmplib.util.treeEditor.PropertyNodeEditor;
import selrobex.view.cmplib.util.treeEditor.PropertyNodeRenderer;

import velleto.AppHead;
import velleto.model.ModDBFColumn;
import velleto.model.ModDBFTable;
import velleto.utils.DBFUtils;
import velleto.view.tablemodel.DefaultCellRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Pannello albero del db.
 */
public class DbTreePnl extends AbstractViewPanel {

    /**
     * Closes the window that contains this panel.
     */
    private CmpButton cmpButton1;
    /**
     * Typed on ModDBFTable; each table's child nodes come from the getTranslatedClassFromModel
     * override in initComponents.
     */
    private CmpTree cmpTree1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    /**
     * Target pane for inserted column names; it stays null when the no-argument constructor is
     * used.
     */
    private CmpSQLSyntaxHighlightTextPane txtQuery;

    /**
     * Costruttore.
     */
    public DbTreePnl() {
        // Creates every component before any caller can configure the tree or read the fields.
        initComponents();
    }

    /**
     * Costruttore.
     */
    public DbTreePnl(CmpSQLSyntaxHighlightTextPane txtQuery) {
        // Delegating first guarantees the components exist before the query pane is stored.
        this();
        this.txtQuery = txtQuery;
    }
    
    /**
     * Sul primo paint.
     */
    public void onViewFirstPaint() {
        // The order of elements here is the order of tables in the tree.
        Vector<ModDBFTable> v = new Vector<ModDBFTable>();

        // Each table is built by DBFUtils from a pair of AppHead fields, one prefixed with "table"
        // and one lowercase.
        ModDBFTable numeri = DBFUtils.getModDBFTable(AppHead.tableNumeri, AppHead.numeri);
        ModDBFTable contodp = DBFUtils.getModDBFTable(AppHead.tableContoDP, AppHead.contodp);
        ModDBFTable riforn = DBFUtils.getModDBFTable(AppHead.tableRiforn, AppHead.riforn);
        v.addElement(numeri);
        v.addElement(contodp);
        v.addElement(riforn);
        // With only the core DBFs loaded, the tree lists just the three tables above. Otherwise
        // the 42 tables below follow them in the same fixed order, for 45 in all.
        if(!AppHead.onlyCoreDBFloaded){
            ModDBFTable agenzie = DBFUtils.getModDBFTable(AppHead.tableAgenzie, AppHead.agenzie);
            ModDBFTable findfast = DBFUtils.getModDBFTable(AppHead.tableFindfast, AppHead.findfast);
            ModDBFTable nazionalita = DBFUtils.getModDBFTable(AppHead.tableNazionalita, AppHead.nazionalita);
            ModDBFTable rgiricl = DBFUtils.getModDBFTable(AppHead.tableRgiriCl, AppHead.rgiricl);
            ModDBFTable titoli = DBFUtils.getModDBFTable(AppHead.tableTitoli, AppHead.titoli);
            ModDBFTable clienti = DBFUtils.getModDBFTable(AppHead.tableClienti, AppHead.clienti);
            ModDBFTable giricl = DBFUtils.getModDBFTable(AppHead.tableGiriCl, AppHead.giricl);
            ModDBFTable operatori = DBFUtils.getModDBFTable(AppHead.tableOperatori, AppHead.operatori);
            ModDBFTable rgiri = DBFUtils.getModDBFTable(AppHead.tableRGiri, AppHead.rgiri);
            ModDBFTable variaz = DBFUtils.getModDBFTable(AppHead.tableVariaz, AppHead.variaz);
            ModDBFTable delsetup = DBFUtils.getModDBFTable(AppHead.tableDelsetup, AppHead.delsetup);
            ModDBFTable giri = DBFUtils.getModDBFTable(AppHead.tableGiri, AppHead.giri);
            ModDBFTable prenotaz = DBFUtils.getModDBFTable(AppHead.tablePrenotaz, AppHead.prenotaz);
            ModDBFTable rgirinu = DBFUtils.getModDBFTable(AppHead.tableRGiriNu, AppHead.rgirinu);
            ModDBFTable versam = DBFUtils.getModDBFTable(AppHead.tableVersam, AppHead.versam);
            ModDBFTable edicola = DBFUtils.getModDBFTable(AppHead.tableEdicola, AppHead.edicola);
            ModDBFTable lingue = DBFUtils.getModDBFTable(AppHead.tableLingue, AppHead.lingue);
            ModDBFTable prodotti = DBFUtils.getModDBFTable(AppHead.tableProdotti, AppHead.prodotti);
            ModDBFTable rifomsg = DBFUtils.getModDBFTable(AppHead.tableRifoMsg, AppHead.rifomsg);
            ModDBFTable editori = DBFUtils.getModDBFTable(AppHead.tableEditori, AppHead.editori);
            ModDBFTable msgpv = DBFUtils.getModDBFTable(AppHead.tableMsgPv, AppHead.msgpv);
            ModDBFTable professioni = DBFUtils.getModDBFTable(AppHead.tableProfessioni, AppHead.professioni);
            ModDBFTable tipiclie = DBFUtils.getModDBFTable(AppHead.tableTipiClie, AppHead.tipiclie);
            ModDBFTable anblacklist = DBFUtils.getModDBFTable(AppHead.tableAnBlacklist, AppHead.anblacklist);
            ModDBFTable estratto = DBFUtils.getModDBFTable(AppHead.tableEstratto, AppHead.estratto);
            ModDBFTable mancecc = DBFUtils.getModDBFTable(AppHead.tableMancEcc, AppHead.mancecc);
            ModDBFTable resa = DBFUtils.getModDBFTable(AppHead.tableResa, AppHead.resa);
            ModDBFTable vendite = DBFUtils.getModDBFTable(AppHead.tableVendite, AppHead.vendite);
            ModDBFTable ansconti = DBFUtils.getModDBFTable(AppHead.tableAnSconti, AppHead.ansconti);
            ModDBFTable estrfin = DBFUtils.getModDBFTable(AppHead.tableEstrFin, AppHead.estrfin);
            ModDBFTable msgdl = DBFUtils.getModDBFTable(AppHead.tableMsgDl, AppHead.msgdl);
            ModDBFTable richiest = DBFUtils.getModDBFTable(AppHead.tableRichiest, AppHead.richiest);
            ModDBFTable vendmov = DBFUtils.getModDBFTable(AppHead.tableVendMov, AppHead.vendmov);
            ModDBFTable bolle = DBFUtils.getModDBFTable(AppHead.tableBolle, AppHead.bolle);
            ModDBFTable estrmov = DBFUtils.getModDBFTable(AppHead.tableEstrMov, AppHead.estrmov);
            ModDBFTable fondobo = DBFUtils.getModDBFTable(AppHead.tableFondoBo, AppHead.fondobo);
            ModDBFTable pagamcl = DBFUtils.getModDBFTable(AppHead.tablePagamCl, AppHead.pagamcl);
            ModDBFTable rilevam = DBFUtils.getModDBFTable(AppHead.tableRilevam, AppHead.rilevam);
            ModDBFTable corrmov = DBFUtils.getModDBFTable(AppHead.tableCorrMov, AppHead.corrmov);
            ModDBFTable fornitur = DBFUtils.getModDBFTable(AppHead.tableFornitur, AppHead.fornitur);
            ModDBFTable recvlog = DBFUtils.getModDBFTable(AppHead.tableRecvLog, AppHead.recvlog);
            ModDBFTable uscite = DBFUtils.getModDBFTable(AppHead.tableUscite, AppHead.uscite);
            v.addElement(agenzie);
            v.addElement(findfast);
            v.addElement(nazionalita);
            v.addElement(rgiricl);
            v.addElement(titoli);
            v.addElement(clienti);
            v.addElement(giricl);
            v.addElement(operatori);
            v.addElement(rgiri);
            v.addElement(variaz);
            v.addElement(delsetup);
            v.addElement(giri);
            v.addElement(prenotaz);
            v.addElement(rgirinu);
            v.addElement(versam);
            v.addElement(edicola);
            v.addElement(lingue);
            v.addElement(prodotti);
            v.addElement(rifomsg);
            v.addElement(editori);
            v.addElement(msgpv);
            v.addElement(professioni);
            v.addElement(tipiclie);
            v.addElement(anblacklist);
            v.addElement(estratto);
            v.addElement(mancecc);
            v.addElement(resa);
            v.addElement(vendite);
            v.addElement(ansconti);
            v.addElement(estrfin);
            v.addElement(msgdl);
            v.addElement(richiest);
            v.addElement(vendmov);
            v.addElement(bolle);
            v.addElement(estrmov);
            v.addElement(fondobo);
            v.addElement(pagamcl);
            v.addElement(rilevam);
            v.addElement(corrmov);
            v.addElement(fornitur);
            v.addElement(recvlog);
            v.addElement(uscite);
        }
        
        // Gives "table" values a left-aligned column 100 pixels wide and "column" values one 150
        // pixels wide; any other property gets null from this override.
        cmpTree1.setCellRenderer(new PropertyNodeRenderer(true) {

            public CmpTableColumnProperties getValueColumnProperties(String property) {
                if (property.equals("table")) {
                    return new CmpTableColumnProperties(100, "", new DefaultCellRenderer(SwingConstants.LEFT));
                } else if (property.equals("column")) {
                    return new CmpTableColumnProperties(150, "", new DefaultCellRenderer(SwingConstants.LEFT));
                } else {
                    return null;
                }
            }
        });
        // The editor is bound to this same tree instance.
        cmpTree1.setCellEditor(new PropertyNodeEditor(cmpTree1));
        // The tree takes no keyboard focus; after each insertion the listener hands focus to the
        // query pane.
        cmpTree1.setFocusable(false);
        // Hands the whole vector to the tree at once, so tables appear in the order they were
        // added above.
        cmpTree1.setValue(v);
        cmpTree1.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // Only "currentSelection" events are handled. The casts below require the new
                // value to be a PropertyNode whose value is a ModDBFColumn.
                if (evt.getPropertyName().equals("currentSelection")) {
                    PropertyNode propertyNode = (PropertyNode) evt.getNewValue();
                    ModDBFColumn modDBFColumn = (ModDBFColumn) propertyNode.getValue();
                    // Inserts at the caret rather than appending. For example, a column named
                    // "CODICE" selected while the caret sits after "select " yields "select
                    // codice".
                    txtQuery.insert(modDBFColumn.getName().toLowerCase(), txtQuery.getCaretPosition());
                    // Returns focus to the query pane, so the user can keep typing right after the
                    // inserted name.
                    txtQuery.requestFocusInWindow();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        // Anonymous subclass that converts in both directions between a ModDBFTable and a flat
        // collection of PropertyNode.
        cmpTree1 = new CmpTree<ModDBFTable>()
        {
            // Produces one "column" node per column, in the table's column order, and no "table"
            // node. A table with no columns yields an empty collection.
            public Collection<PropertyNode> getTranslatedClassFromModel(ModDBFTable modDBFTable) {
                Vector<PropertyNode> result = new Vector<PropertyNode>();
                for(ModDBFColumn modDBFColumn : modDBFTable.getColumns())
                {
                    result.addElement(new PropertyNode("column", modDBFColumn));
                }
                return result;
            }
            // Rebuilds a fresh ModDBFTable from nodes. A "table" node sets the name, with a later
            // one overwriting an earlier one. Each "column" node appends a column, so duplicates
            // are added twice, and any other property is ignored.
            @Override
            public ModDBFTable getModelFromTranslatedClass(Collection<PropertyNode> c) {
                ModDBFTable modDBFTable = new ModDBFTable();
                for(PropertyNode propertyNode : c)
                {
                    String property = propertyNode.getProperty();
                    if(property.equals("table"))
                    {
                        modDBFTable.setName(castPropertyNodeValue(String.class, propertyNode));
                    }
                    else if(property.equals("column"))
                    {
                        // Adds the column to the collection returned by getColumns on the new
                        // table.
                        modDBFTable.getColumns().add(castPropertyNodeValue(ModDBFColumn.class, propertyNode));
                    }
                }
                return modDBFTable;
            }
        }
        // Ends the assignment of the anonymous tree subclass.
        ;
        cmpButton1 = new CmpButton();
        jSeparator1 = new JSeparator();

        // The tree scrolls inside this pane, which is what the layout below sizes.
        jScrollPane1.setViewportView(cmpTree1);

        // The button label is Italian for "close"; its action disposes of the window.
        cmpButton1.setText("chiudi");
        cmpButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmpButton1ActionPerformed(evt);
            }
        });

        // Horizontally, the separator and scroll pane stretch from 312 pixels to fill the width,
        // while the button keeps its preferred size, aligned to the trailing edge.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().
                addContainerGap().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE).addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE).addComponent(cmpButton1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                addContainerGap()));
        // Vertically, the scroll pane stretches from 222 pixels and takes all extra height, while
        // the separator and button keep their preferred heights below it.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().
                addContainerGap().
                addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(cmpButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addContainerGap()));
    }//GEN-END:initComponents

    private void cmpButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmpButton1ActionPerformed
        // Disposes of the whole containing window rather than just hiding this panel.
        getContainerWindow().dispose();
    }//GEN-LAST:event_cmpButton1ActionPerformed
}
