/*
 * Selection window that shows a table filled by a FindManager and reports the user's choice back
 * to that manager. The constructor builds the widgets, swaps in the caller's table model, fills
 * the rows, then defers centring and showing to the event thread. Confirming, by button or by
 * double-click, copies the selected table value into the model before calling the manager's
 * confirm and disposing. The cancel button calls the manager's quit before disposing.
 */
package selrobex.view;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.interfaces.FindManager;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class CmpFindFrame extends javax.swing.JFrame {

  /**
   * Supplies the row filler at construction and receives confirm or quit later; replacing it
   * through setConfirmOrQuit does not refill the table.
   */
  private FindManager manager;

  /**
   * The same model installed on the table; it receives the selected value before the manager's
   * confirm runs.
   */
  private AbstractCmpTableModel tableModel;

  //Variabili

  private javax.swing.JButton btnConfirm;
  private javax.swing.JButton btnQuit;
  private selrobex.view.cmplib.CmpTable cmpTable;
  private javax.swing.JScrollPane jScrollPane1;

  public CmpFindFrame(final Window parent, String title, AbstractCmpTableModel tableModel, FindManager manager) {

    this.tableModel = tableModel;
    this.manager = manager;

    // Must run before setModel and fillRows because cmpTable is only created inside
    // initComponents.
    initComponents();
    setTitle(title);
    cmpTable.setModel(tableModel);
    cmpTable.fillRows(manager.getCmpTableFiller());

    // Centre the frame over the parent window once it has been laid out
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {

        setAlwaysOnTop(true);

        // parent must be non-null and already showing, since getLocationOnScreen throws when the
        // component is not on screen.
        Point pp = parent.getLocationOnScreen();
        Dimension pd = parent.getSize();

        Dimension td = getSize();

        // Example: parent at (100, 50) sized 800x600 and frame 300x400 gives tx = 100 + 400 - 150
        // = 350 and ty = 50 + 300 - 200 = 150, with fractions truncated by the int cast.
        int tx = (int) (pp.x + pd.getWidth() / 2d - td.getWidth() / 2d);
        int ty = (int) (pp.y + pd.getHeight() / 2d - td.getHeight() / 2d);

        setLocation(tx, ty);
        setVisible(true);

      }

    });

  }

  private void initComponents() {

    jScrollPane1 = new javax.swing.JScrollPane();
    cmpTable = new selrobex.view.cmplib.CmpTable();
    btnQuit = new javax.swing.JButton();
    btnConfirm = new javax.swing.JButton();

    // Closing from the title bar only disposes; quit is called only from the cancel button.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

    // Placeholder model, replaced by the caller's model right after initComponents returns.
    cmpTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][]{
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null}
            },
            new String[]{
              "Title 1", "Title 2", "Title 3", "Title 4"
            }
    ));
    cmpTable.addMouseListener(new java.awt.event.MouseAdapter() {

      @Override
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        cmpTableMouseClicked(evt);
      }

    });
    jScrollPane1.setViewportView(cmpTable);

    btnQuit.setText("annulla");
    // Not focusable, so pressing a button leaves keyboard focus on the table.
    btnQuit.setFocusable(false);
    btnQuit.addActionListener(new java.awt.event.ActionListener() {

      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnQuitActionPerformed(evt);
      }

    });

    btnConfirm.setText("conferma");
    btnConfirm.setFocusable(false);
    btnConfirm.addActionListener(new java.awt.event.ActionListener() {

      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnConfirmActionPerformed(evt);
      }

    });

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Buttons sit right-aligned in one row below the scroll pane, which takes all spare width and
    // height beyond its preferred 339 by 325.
    layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(btnConfirm).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnQuit)).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)).addContainerGap()));
    layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(btnConfirm).addComponent(btnQuit)).addContainerGap()));

    pack();
  }

  private void btnQuitActionPerformed(java.awt.event.ActionEvent evt) {

    getConfirmOrQuit().quit();

    dispose();

  }

  private void btnConfirmActionPerformed(java.awt.event.ActionEvent evt) {

    confirm();

  }

  private void confirm() {

    // Order matters: the model must hold the selection before the manager's confirm runs, and
    // dispose comes last.
    tableModel.setSelectedValue(cmpTable.getSelectedValue());

    getConfirmOrQuit().confirm();

    dispose();

  }

  private void cmpTableMouseClicked(java.awt.event.MouseEvent evt) {

    // Only a click counted as exactly two confirms; single clicks just select a row.
    if (evt.getClickCount() == 2) {
      confirm();
    }

  }

  public FindManager getConfirmOrQuit() {
    return manager;
  }

  public void setConfirmOrQuit(FindManager confirmOrQuit) {
    this.manager = confirmOrQuit;
  }

}
