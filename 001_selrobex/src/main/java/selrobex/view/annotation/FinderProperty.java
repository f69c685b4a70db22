/*
 * Runtime annotation bundling four required members: field, operator and parameter strings plus an
 * alpha boolean flag.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface FinderProperty {
  
  //Values
  
  public String field();
  
  public String operator();
  
  public String parameter();
  
  public boolean alpha();
  
}
