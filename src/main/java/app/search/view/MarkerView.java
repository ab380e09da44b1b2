/*
 * Declares no methods, so any class can implement it with no obligations.
 */
package app.search.view;

public interface MarkerView {
}
