/*
 * Runtime annotation with one required boolean, enabled, which has no default value.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ViewUpdatedEnabled {
  
  //Values
  
  public boolean enabled();
  
}
