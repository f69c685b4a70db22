/*
 * Runtime annotation with two boolean options: autofill defaults to false, disabledWhenUpdateMode
 * defaults to true.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface PrimaryKey {
  
  //Values
  
  public boolean autofill() default false;
  
  public boolean disabledWhenUpdateMode() default true;
  
}
