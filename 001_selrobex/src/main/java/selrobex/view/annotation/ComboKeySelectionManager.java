/*
 * Runtime annotation whose required name member is a class, not a string, bounded to
 * ComboSelectionManager subtypes.
 */
package selrobex.view.annotation;

import selrobex.view.interfaces.ComboSelectionManager;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ComboKeySelectionManager {
  
  //Values
  
  public Class<? extends ComboSelectionManager> name();
  
}
