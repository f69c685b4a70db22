/*
 * Runtime annotation carrying one required FocusRequestType, either ON_INSERT or ON_UPDATE, with
 * no default.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface FocusRequest {
  
  //Values
  
  public FocusRequestType type();
  
}
