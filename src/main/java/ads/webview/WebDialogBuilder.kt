/*
 * Builds an AdFrameView for an activity: it inflates the web-view layout, configures the embedded
 * WebView, copies the builder's title and listener onto the frame, and ties the frame's release to
 * the activity's lifecycle. Set title and listener before calling build, since build reads them
 * once and later changes do not reach a frame already built. DialogCleanup is the observer that
 * releases the frame when the activity is destroyed.
 */
package ads.webview

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.purchase.PurchaseHelper

class WebDialogBuilder {
    val activity: AppCompatActivity
    @JvmField
    var listener: PurchaseHelper? = null
    var title: String = ""

    constructor(activity: AppCompatActivity) {
        this.activity = activity
    }

    fun build(): AdFrameView {
        val host = activity
        val dialog = AdFrameView(host, null)
        dialog.serverUrl = ""
        val inflated = View.inflate(host, R.layout.dialog_webview, null)
        dialog.view = inflated
        dialog.hasError = true
        val webViewComponent = inflated.findViewById<WebView>(R.id.WebView)
        dialog.webView = webViewComponent
        val settings = webViewComponent.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        dialog.addView(dialog.view)
        dialog.serverUrl = title
        val purchaseHelper = listener
        dialog.listener = purchaseHelper
        // DialogCleanup releases the web view when the screen is destroyed.
        host.lifecycle.addObserver(DialogCleanup(dialog))
        return dialog
    }

    /**
     * The same instance is always equal; otherwise only another builder with an equal activity
     * matches, so listener and title are ignored, in line with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        var equal = true
        if (this !== other) {
            if (other !is WebDialogBuilder) return false
            equal = activity == other.activity
        }
        return equal
    }

    override fun hashCode(): Int {
        return activity.hashCode()
    }

    override fun toString(): String {
        return "Builder(activity=" + activity + ')'
    }
}

/** Releases the ad frame (its web view and request) when the screen that holds it is destroyed. */
class DialogCleanup(private val frame: AdFrameView) : androidx.lifecycle.DefaultLifecycleObserver {
    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        frame.release()
    }
}
