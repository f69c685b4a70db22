/*
 * Runtime annotation pairing a required class with the strings for the selected and not-selected
 * states, both optional.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface CheckBoxValues {
  
  //Values
  
  public Class className();
  
  public String selectedValue() default "";
  
  public String notSelectedValue() default "";
  
}
