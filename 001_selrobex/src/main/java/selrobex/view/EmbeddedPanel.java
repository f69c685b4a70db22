/*
 * Generic panel base holding a model of type T, a manager of type M and references to its
 * enclosing window, view panel and internal frame, each set through the EmbeddedInterface setters.
 * Painting runs the onViewFirstPaint hook once, on the first paintComponent call, for subclasses
 * to override.
 */
package selrobex.view;

import selrobex.view.interfaces.EmbeddedInterface;

import java.awt.Graphics;
import java.awt.Window;

import javax.swing.JPanel;

public class EmbeddedPanel<T, M> extends JPanel implements EmbeddedInterface<T, M> {

  //Variabili
  
  protected T model;

  protected M manager;

  protected Window windowAncestor;

  protected AbstractViewPanel embeddedComponentAncestor;
  
  protected BasicInternalFrame internalFrameAncestor;
  
  private boolean firstPaint = true;
  
  //Funzioni

  @Override
  public void setModel(T model) {
    this.model = model;
  }

  @Override
  public void initDefault() {
  }
  
  @Override
  public void setWindowAncestor(Window windowAncestor) {
    this.windowAncestor = windowAncestor;
  }
  
  @Override
  public void setInternalFrameAncestor(BasicInternalFrame internalFrameAncestor) {
    this.internalFrameAncestor = internalFrameAncestor;
  }
  
  @Override
  public void setManager(M manager) {
    this.manager = manager;
  }

  @Override
  public void setEmbeddedComponentAncestor(AbstractViewPanel embeddedComponentAncestor) {
    this.embeddedComponentAncestor = embeddedComponentAncestor;
  }
  
  @Override
  public void initVarieEdEventuali() {
  }
  
  @Override
  public void paintComponent(Graphics g){
    super.paintComponent(g);
  
    if(firstPaint){      
      onViewFirstPaint();
      // Cleared only after the hook returns, so if onViewFirstPaint throws, the hook runs again on
      // the next paint.
      firstPaint = false;
    }
    
  }
  
  public void onViewFirstPaint(){
  }
  
}
