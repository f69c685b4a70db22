/*
 * Runtime annotation naming a model class, which the compiler restricts to subclasses of Swing's
 * AbstractTableModel.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.swing.table.AbstractTableModel;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface CmpTableModelValue {
  
  //Values
  
  public Class<? extends AbstractTableModel> modelClass();
  
}
