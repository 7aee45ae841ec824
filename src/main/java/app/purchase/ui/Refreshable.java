/*
 * Single-method callback for objects that can be asked to refresh themselves.
 */
package app.purchase.ui;

public interface Refreshable {
    void refresh();
}
