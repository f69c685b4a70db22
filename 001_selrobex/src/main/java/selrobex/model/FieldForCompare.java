package selrobex.model;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marca um campo para ser usado na operacao de comparacao.<br />
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface FieldForCompare {
}
