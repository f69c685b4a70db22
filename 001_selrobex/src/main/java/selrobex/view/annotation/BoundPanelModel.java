/*
 * Runtime annotation holding one required model class, given as a raw Class, readable through
 * reflection.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface BoundPanelModel {
 
  public Class modelClass();
  
}
