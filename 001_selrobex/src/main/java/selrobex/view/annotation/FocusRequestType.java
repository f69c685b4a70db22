/*
 * Two constants used as the required type member of FocusRequest.
 */
package selrobex.view.annotation;

public enum FocusRequestType {
  
  ON_INSERT,
  ON_UPDATE;
  
}
