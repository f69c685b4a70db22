/*
 * Runtime annotation pairing a required raw class with a required value string, both without
 * defaults.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface RadioButtonValue {
  
  //Values
  
  public Class className();
  
  public String value();
  
}
