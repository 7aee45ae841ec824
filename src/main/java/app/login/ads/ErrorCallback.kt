/*
 * Routes an error string by kind: 0 treats the binding as LoginManager, 1 as AdFrameView, and
 * anything else as AuthRepository. The binding must match its kind, or the cast throws
 * ClassCastException.
 */
package app.login.ads

import android.content.Context
import app.auth.AuthRepository
import ads.webview.AdFrameView

class ErrorCallback {
    // Selects how the binding is treated when an error arrives
    val kind: Int
    val binding: Any

    constructor(binding: Any, kind: Int) {
        this.kind = kind
        this.binding = binding
    }

    /**
     * Always sets kind to 2; onEnd and context are not stored.
     */
    constructor(binding: AuthRepository, onEnd: Any?, context: Context?) {
        this.kind = 2
        this.binding = binding
    }

    fun onError(error: String) {
        when (kind) {
            0 -> (binding as LoginManager).logger
            // Only kind 1 passes the error text on, and only when the listener is non-null.
            1 -> (binding as AdFrameView).listener?.processInput(error)
            else -> binding as AuthRepository
        }

    }
}
