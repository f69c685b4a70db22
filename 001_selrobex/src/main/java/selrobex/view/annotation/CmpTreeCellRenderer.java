/*
 * Runtime annotation naming a renderer class; its bound restricts it to types that are subtypes of
 * BoundComponent.
 */
package selrobex.view.annotation;

import selrobex.view.interfaces.BoundComponent;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface CmpTreeCellRenderer {
  
  //Values
  
  public Class<? extends BoundComponent> renderer();
  
}
