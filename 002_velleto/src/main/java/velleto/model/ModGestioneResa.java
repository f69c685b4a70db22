/*
 * Declares the ModGestioneResa class with no fields or methods.
 */
package velleto.model;

public class ModGestioneResa {
}
