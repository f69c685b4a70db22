/*
 * Runtime annotation pairing two required classes, a CollectionModel subtype and a
 * BasicComboRenderer subtype, both checked at compile time by their bounds.
 */
package selrobex.view.annotation;

import selrobex.model.CollectionModel;
import selrobex.view.cmplib.util.comboRenderer.BasicComboRenderer;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ComboFiller {
 
  public Class<? extends CollectionModel> collectionModel();
  
  public Class<? extends BasicComboRenderer> renderer();
  
}
