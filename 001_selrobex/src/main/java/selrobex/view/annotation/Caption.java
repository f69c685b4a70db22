/*
 * Runtime annotation naming a properties file and a property key; both default to the empty string
 * when omitted.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Caption {
  
  //Values
  
  public String fileProperties() default "";
  
  public String property() default "";
  
}
