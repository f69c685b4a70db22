/*
 * Runtime annotation carrying one required NotNullType, either CRITICAL or WARNING, with no
 * default.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface NotNull {
 
  //Values
  
  public NotNullType type();
  
}
