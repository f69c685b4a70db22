/*
 * Runtime marker annotation with no members, detectable by reflection on annotated elements.
 */
package selrobex.view.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface EmbeddedComponent {
  
}
