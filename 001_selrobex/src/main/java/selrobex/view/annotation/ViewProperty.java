/*
 * Runtime annotation carrying one required name string, readable by reflection at run time.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ViewProperty {
  
  //Values
  
  public String name();
  
}
