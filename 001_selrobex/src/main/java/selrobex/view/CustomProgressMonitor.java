/*
 * ProgressMonitor subclass that keeps a progress controller value and, as soon as it is
 * constructed, starts a new thread running its own run method.
 */
package selrobex.view;

import java.awt.Component;

import javax.swing.ProgressMonitor;

public class CustomProgressMonitor extends ProgressMonitor implements Runnable {
  
  //Variabili
  
  private Integer progressController;

  public CustomProgressMonitor(Component parentComponent, Object message, String note, int min, int max, Integer progressController) {
    
    super(parentComponent, message, note, min, max);
    
    this.progressController = progressController;
    
    new Thread(this).start();
    
  }

  @Override
  public void run() {
  }
  
}
