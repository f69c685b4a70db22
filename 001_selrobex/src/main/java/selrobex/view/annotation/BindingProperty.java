/*
 * Runtime annotation carrying one required binding name, readable by reflection, with no target
 * restriction.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface BindingProperty {
  
  //Values
  
  public String name();
  
}
