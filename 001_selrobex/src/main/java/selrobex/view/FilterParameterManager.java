/*
 * Filter-row panel with a label above one row of controls: a filter check box, an AND/OR combo, a
 * NOT check box, a comparison-operator combo and a case-sensitivity check box. The constructor
 * registers a listener on the application-wide keyboard focus manager, so the label follows
 * whichever component owns focus anywhere in the application, not just inside this panel; the
 * listener is removed while the panel is out of a shown window.
 */
package selrobex.view;

import selrobex.view.interfaces.BoundComponent;

import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class FilterParameterManager extends javax.swing.JPanel {

  private PropertyChangeListener focusListener;

  /**
   * Creates new form FilterParameterManager
   */
  public FilterParameterManager() {

    initComponents();
    
    // The listener goes on the current global manager until removeNotify; each instance adds its
    // own, so every instance updates its label on every focus change.
    KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    
    focusListener = new PropertyChangeListener(){
      
      @Override
      public void propertyChange(PropertyChangeEvent e){

        String prop = e.getPropertyName();

        // Other focus properties, such as focusedWindow or permanentFocusOwner, are ignored.
        if (("focusOwner".equals(prop))) {
          
          Object component = e.getNewValue();
          
          // The new value is null when focus leaves all components, and a focused component that
          // is not a BoundComponent also counts as no focus.
          if(e.getNewValue() == null || ! (component instanceof BoundComponent)) {
            cmpLabel1.setText("*** NO FOCUS ***");
          }
          else{
            
            BoundComponent boundComponent = (BoundComponent) component;
            
            // Concatenating with an empty string turns a null value into the text null; a value of
            // 42 shows as 42.
            cmpLabel1.setText(boundComponent.getValue()+"");
            
            // Prints the same value to standard output each time a BoundComponent gains focus.
            System.out.println("[KeyboardFocusManager] *** FOCUS GAINED *** value = " + boundComponent.getValue());
            
          }

        }
        
      }
      
    };
    focusManager.addPropertyChangeListener(focusListener);

  }

  @Override
  public void addNotify() {
    super.addNotify();
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(focusListener);
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(focusListener);
  }

  @Override
  public void removeNotify() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(focusListener);
    super.removeNotify();
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {

    cmpLabel1 = new selrobex.view.cmplib.CmpLabel();
    cmpCheckBox1 = new selrobex.view.cmplib.CmpCheckBox();
    cmpComboBox1 = new selrobex.view.cmplib.CmpComboBox();
    cmpCheckBox2 = new selrobex.view.cmplib.CmpCheckBox();
    cmpComboBox2 = new selrobex.view.cmplib.CmpComboBox();
    cmpCheckBox3 = new selrobex.view.cmplib.CmpCheckBox();

    cmpLabel1.setText("cmpLabel1");

    cmpCheckBox1.setText("filtra");
    // Not focusable, so clicking it does not take focus and the label keeps the last bound
    // component's value.
    cmpCheckBox1.setFocusable(false);

    // Two fixed choices; a DefaultComboBoxModel built from an array selects index 0, so AND starts
    // selected.
    cmpComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"AND", "OR"}));

    cmpCheckBox2.setText("NOT");

    // Seven fixed operator strings, with the first, ==, selected initially.
    cmpComboBox2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"==", ">", ">=", "<", "like_incipitale", "like_contenuto", "like_terminale"}));

    cmpCheckBox3.setText("case sensitive");

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // The label spans the full width from a preferred 411; below it the five controls run left to
    // right with related gaps and a fixed 5-pixel trailing gap, and the AND/OR combo is pinned at
    // 61 wide.
    layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(cmpLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(cmpCheckBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cmpComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, 61, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cmpCheckBox2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cmpComboBox2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cmpCheckBox3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(5, 5, 5)));
    // The control row aligns on the text baseline, and a flexible gap at the bottom absorbs extra
    // height.
    layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(cmpLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(cmpCheckBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(cmpComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(cmpCheckBox2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(cmpComboBox2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(cmpCheckBox3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
  }

  // Variables declaration
  private selrobex.view.cmplib.CmpCheckBox cmpCheckBox1;
  private selrobex.view.cmplib.CmpCheckBox cmpCheckBox2;
  private selrobex.view.cmplib.CmpCheckBox cmpCheckBox3;
  private selrobex.view.cmplib.CmpComboBox cmpComboBox1;
  private selrobex.view.cmplib.CmpComboBox cmpComboBox2;
  /**
   * The only component whose content changes after construction, through the focus listener.
   */
  private selrobex.view.cmplib.CmpLabel cmpLabel1;
}
