/*
 * Runtime annotation with one required boolean flag; it has no default, so every use must set
 * enabled.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ControllerChangedEnabled {
  
  //Values
  
  public boolean enabled();
  
}
