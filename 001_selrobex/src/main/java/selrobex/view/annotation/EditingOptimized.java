/*
 * Runtime marker annotation without members; reflection can only check whether it is present.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface EditingOptimized {
  
}
