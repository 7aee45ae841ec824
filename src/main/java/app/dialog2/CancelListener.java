/*
 * Single callback for a cancel request, invoked by CancelClickAction kind 0.
 */
package app.dialog2;

public interface CancelListener {
    void onCancel();
}
