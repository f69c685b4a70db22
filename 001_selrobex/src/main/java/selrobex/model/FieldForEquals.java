package selrobex.model;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Notifica que este campo será usado no teste dos metodos "equals"<br />
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface FieldForEquals {
}
