/*
 * Two constants that NotNull takes as its required type member.
 */
package selrobex.view.annotation;

public enum NotNullType {
  
  CRITICAL,
  WARNING;
  
}
