/*
 * Declares an empty public class with no fields or methods.
 */
package selrobex.util;

public class JxlDemo {

}
