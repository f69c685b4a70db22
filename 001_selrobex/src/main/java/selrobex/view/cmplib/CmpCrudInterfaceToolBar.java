/*
 * Bottom toolbar for a record-editing panel. A separator runs above one row that holds three
 * status labels on the left and the submit, new, undo and remove buttons on the right. The buttons
 * have no target until setViewPanel is called, so that call must come before any click.
 * setViewPanel sets the starting enabled states and listens to the panel's property changes to
 * keep buttons and labels in step with the record. It also replaces the captions with
 * resource-bundle text and binds keyboard shortcuts on the panel that act only while the matching
 * button is enabled.
 */
package selrobex.view.cmplib;

import selrobex.ArkhamHead;
import selrobex.util.LockingInfo;
import selrobex.util.StringUtils;
import selrobex.view.AbstractViewPanel;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class CmpCrudInterfaceToolBar extends JPanel implements SwingCommon, FocusTraversalManager {

    /**
     * Target of every button and every shortcut. It is null until setViewPanel runs, and each
     * handler calls it directly, so a click before that call throws a NullPointerException.
     */
    private AbstractViewPanel viewPanel;    
    private CmpButton btnInitView;
    private CmpButton btnRemove;
    private CmpButton btnSubmit;
    private CmpButton btnUndo;
    private JSeparator jSeparator1;
    private CmpLabel lblModified;
    private CmpLabel lblRecLocked;
    private CmpLabel lblRecordMode;

    public CmpCrudInterfaceToolBar() {
        initComponents();
    }

    /**
     * Creates the controls with fixed starting captions, which setViewPanel later replaces, and
     * lays them out with a GroupLayout on this panel.
     */
    private void initComponents() {
        btnUndo = new CmpButton();
        jSeparator1 = new JSeparator();
        btnInitView = new CmpButton();
        btnSubmit = new CmpButton();
        btnRemove = new CmpButton();
        lblRecordMode = new CmpLabel();
        lblModified = new CmpLabel();
        lblRecLocked = new CmpLabel();

        btnUndo.setText("annulla");
        btnUndo.setFocusable(false);
        btnUndo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUndoActionPerformed(evt);
            }
        });

        btnInitView.setText("nuovo");
        btnInitView.setFocusable(false);
        btnInitView.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInitViewActionPerformed(evt);
            }
        });

        // Unlike undo, new and remove, the submit button is left focusable.
        btnSubmit.setText("conferma");
        btnSubmit.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubmitActionPerformed(evt);
            }
        });

        // Remove starts with the look-and-feel's default button foreground; setViewPanel later
        // gives it a red custom foreground.
        btnRemove.setForeground(UIManager.getDefaults().getColor("Button.foreground"));
        btnRemove.setText("elimina");
        btnRemove.setFocusable(false);
        btnRemove.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });

        lblRecordMode.setForeground(new java.awt.Color(0, 0, 255));
        // The record-mode label starts with the add icon, and the listener swaps it when a
        // recordStatus event arrives.
        lblRecordMode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/ppointAdd.png")));

        lblModified.setForeground(new java.awt.Color(0, 0, 255));
        lblModified.setIcon(new javax.swing.ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/ppointModified.png")));

        lblRecLocked.setForeground(new java.awt.Color(0, 0, 255));
        lblRecLocked.setIcon(new javax.swing.ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/ppointLock.png")));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the separator spans the full width. Under it the labels sit at the leading
        // edge, and a gap that can stretch without limit pushes the four buttons to the trailing
        // edge, so any extra width goes into that gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblRecordMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblModified, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblRecLocked, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 86, Short.MAX_VALUE)
                .addComponent(btnSubmit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnInitView, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnUndo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnRemove, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically the separator comes first, then all seven controls share one row, centred on
        // each other.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lblRecordMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSubmit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnInitView, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnUndo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnRemove, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblModified, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblRecLocked, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }

    /**
     * Each button handler passes straight to the matching viewPanel method and adds no checks of
     * its own.
     */
    private void btnUndoActionPerformed(ActionEvent evt) {
        viewPanel.undo();
    }

    private void btnInitViewActionPerformed(java.awt.event.ActionEvent evt) {
        viewPanel.initView();
    }
    
    private void btnSubmitActionPerformed(ActionEvent evt) {
        viewPanel.save();
    }

    private void btnRemoveActionPerformed(ActionEvent evt) {
        viewPanel.remove();
    }

    public AbstractViewPanel getViewPanel() {
        return viewPanel;
    }

    /**
     * Connects this toolbar to one panel. Undo, submit and remove start disabled, the modified
     * label starts disabled and the lock label hidden; the listener changes them from then on.
     * Each call adds another listener and rebinds the keys on the panel passed in, and a panel
     * passed earlier keeps the listener it was given.
     */
    public void setViewPanel(AbstractViewPanel viewPanel) {
        this.viewPanel = viewPanel;
        
        btnUndo.setEnabled(false);
        
        btnSubmit.setEnabled(false);
        btnSubmit.setCustomForeground(Color.blue);
        
        btnRemove.setEnabled(false); 
        btnRemove.setCustomForeground(Color.red);

        lblModified.setEnabled(false);
        lblRecLocked.setVisible(false);
               
        // One listener handles every property name. It runs each matching branch in turn, then
        // recomputes the new button whatever the event was.
        viewPanel.addPropertyChangeListener(new PropertyChangeListener() {
            
            public void propertyChange(PropertyChangeEvent evt) {
                String property = evt.getPropertyName();
                
                // Starts from the panel's own flag, so the new-button rule at the end has a value
                // even for events other than controllerChanged.
                boolean modelChanged = viewPanel.isModelChanged(); 
                
                if (property.equals("lockingInfo")) {
                    // The new value must be a non-null LockingInfo, since getStatus is called on
                    // it. The lock label is visible only when the status is LOCKED_EXTERNAL.
                    LockingInfo lockingInfo = (LockingInfo) evt.getNewValue();
                    // Impostazione della visibilità delle informazioni locking
                    lblRecLocked.setVisible((lockingInfo.getStatus() == ArkhamHead.LOCKED_EXTERNAL));
                }
                if (property.equals("controllerChanged")) {
                    // The event's value overrides the panel flag for the rest of this call and
                    // drives the modified label, undo and submit together. The cast expects a
                    // Boolean, and unboxing a null value would throw.
                    modelChanged = (Boolean) evt.getNewValue();
                    lblModified.setEnabled(modelChanged);
                    lblModified.setToolTipText(ArkhamHead.ARKHAM_RESBUNDLE.getString("RECORD_MODIFIED"));
                    btnUndo.setEnabled(modelChanged);
                    
                    btnSubmit.setEnabled(modelChanged);
                }
                
                 if (property.equals("recordStatus")) {
                    // RECORD_INSERT is passed as the second argument of StringUtils.getShort.
                    // Remove is enabled only for RECORD_UPDATE; any other status, including
                    // RECORD_INSERT, disables it.
                    short recordStatus = StringUtils.getShort(evt.getNewValue(), ArkhamHead.RECORD_INSERT);

                    btnRemove.setEnabled((recordStatus == ArkhamHead.RECORD_UPDATE));
                    
                    // Both icons are loaded again on each recordStatus event. Insert is chosen
                    // only for RECORD_INSERT; every other status shows the edit icon and the
                    // RECORD_UPDATE tooltip.
                    ImageIcon iconInsert = new ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/ppointAdd.png")); 
                    ImageIcon iconModified= new ImageIcon(getClass().getResource("/selrobex/view/cmplib/resource/ppointEdit.png"));
                    
                    lblRecordMode.setIcon((recordStatus == ArkhamHead.RECORD_INSERT) ? iconInsert : iconModified);
                    lblRecordMode.setToolTipText((recordStatus == ArkhamHead.RECORD_INSERT) ? ArkhamHead.ARKHAM_RESBUNDLE.getString("RECORD_INSERT") : ArkhamHead.ARKHAM_RESBUNDLE.getString("RECORD_UPDATE"));
                }
               
                 // Obbligo al commit in modalità insert
                 boolean boo = (viewPanel.getRecordStatus() == ArkhamHead.RECORD_INSERT) ? modelChanged : true; 
                 System.out.println("viewPanel.getRecordStatus() = "+viewPanel.getRecordStatus()+"  modelChanged = "+modelChanged);
                 // In insert mode, new is enabled only once the model has changed; in any other
                 // status it is always enabled. The status comes from viewPanel.getRecordStatus,
                 // not from the event. Example: RECORD_INSERT with modelChanged false disables it,
                 // and RECORD_UPDATE enables it whatever modelChanged is.
                 btnInitView.setEnabled(boo); 
            }
        });
        
        // Replaces the captions set in initComponents with text from ARKHAM_RESBUNDLE.
        btnInitView.setText(ArkhamHead.ARKHAM_RESBUNDLE.getString("TOOLBAR_CAPTION_INIT"));
        btnSubmit.setText(ArkhamHead.ARKHAM_RESBUNDLE.getString("TOOLBAR_CAPTION_SAVE"));
        btnUndo.setText(ArkhamHead.ARKHAM_RESBUNDLE.getString("TOOLBAR_CAPTION_UNDO"));
        btnRemove.setText(ArkhamHead.ARKHAM_RESBUNDLE.getString("TOOLBAR_CAPTION_REMOVE"));

        // Bindings go into the panel's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so a shortcut fires
        // while focus is anywhere inside the panel. The keystroke text comes from the bundle, and
        // KeyStroke.getKeyStroke returns null for a string it cannot parse.
        viewPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(ArkhamHead.ARKHAM_RESBUNDLE.getString("KEYSTROKE_INIT")), "initAction");
         viewPanel.getActionMap().put("initAction", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Checking the button makes the shortcut follow the same enable rules as a click.
                // Save, undo and remove repeat the same guard.
                if (btnInitView.isEnabled())
                    viewPanel.initView();
            }
        });
        
        viewPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(ArkhamHead.ARKHAM_RESBUNDLE.getString("KEYSTROKE_SAVE")), "saveAction");
         viewPanel.getActionMap().put("saveAction", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (btnSubmit.isEnabled())
                    viewPanel.save();
            }
        });
        
        viewPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(ArkhamHead.ARKHAM_RESBUNDLE.getString("KEYSTROKE_UNDO")), "undoAction");
         viewPanel.getActionMap().put("undoAction", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (btnUndo.isEnabled())
                    viewPanel.undo();
            }
        });
        
        viewPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(ArkhamHead.ARKHAM_RESBUNDLE.getString("KEYSTROKE_REMOVE")), "removeAction");
        viewPanel.getActionMap().put("removeAction", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (btnRemove.isEnabled())
                    viewPanel.remove();
            }
        });
    }
    
    public CmpButton getBtnUndo() {
        return btnUndo;
    }

    /**
     * Returns the remove button under this name; these getters let callers change the buttons
     * directly.
     */
    public CmpButton getBtnElimina() {
        return btnRemove;
    }

    public CmpButton getBtnInitView() {
        return btnInitView;
    }

    public CmpButton getBtnSubmit() {
        return btnSubmit;
    }

    /**
     * Toggles only this panel's own enabled flag. Swing's setEnabled does not pass down to child
     * components, so the buttons keep the states the listener gave them.
     */
    @Override
    public void setEditable(boolean editable) {
        this.setEnabled(editable);
    }

    @Override
    public boolean isEditable() {
        return this.isEnabled();
    }

    /**
     * The toolbar shows no text of its own, so the SwingCommon text setter is a no-op.
     */
    @Override
    public void setText(String s) {
        // Do nothing
    }
}
