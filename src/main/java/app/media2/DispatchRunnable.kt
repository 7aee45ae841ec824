/*
 * Performs one action chosen by kind, casting target and payload to the types that branch needs,
 * so a wrong pair throws ClassCastException. Kind 4 opens a browser and 5 ends a capture. Kind 12
 * sets up auto-scroll on a list, and 21 releases rendering surfaces. Any other kind does nothing.
 */
package app.media2

import ads.interstitial.bridge.InterstitialJsBridge
import ads.interstitial.bridge.host
import app.util.AppUtils
import app.analytics.Analytics
import android.graphics.SurfaceTexture
import android.view.Choreographer
import android.view.Surface
import androidx.recyclerview.widget.RecyclerView
import app.capture3.ScreenCaptureController
import app.sellazo.CopyTrimOrReleaseTask
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import onboarding.AutoScrollFrameCallback2
import onboarding.RecyclerTouchListener
import onboarding.ScrollStateListener

// Runs one of several small tasks, selected by kind, on target and payload.
// The kinds nothing constructs, naming members in no version, are in DispatchRunnableUnusedRoles.kt.
class DispatchRunnable(
    val kind: Int,
    val target: Any,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val bridge = target as InterstitialJsBridge
                AppUtils.openInBrowser(bridge.host, payload as String)
            }
            5 -> {
                val input = payload as ScreenCaptureController
                (target as CopyTrimOrReleaseTask).invoke()
                // Runs only after the task's invoke has returned.
                input.finishCapture(false)
            }

            12 -> {
                val show = payload as RecyclerView
                val state = target as PurchaseActivity
                // One shared flag links the touch listener, the scroll listener and the frame
                // callback, so each one sees changes made by the others.
                val ref = kotlin.jvm.internal.Ref.BooleanRef()
                show.addOnItemTouchListener(RecyclerTouchListener(ref, 2))
                show.addOnScrollListener(ScrollStateListener(ref, 2))
                // The callback is stored on the activity before it is posted, so the activity
                // holds the same instance that Choreographer will run.
                state.autoScrollCallback = AutoScrollFrameCallback2(show, ref, 1)
                Choreographer.getInstance().postFrameCallback(state.autoScrollCallback)
            }

            // Releases the Surface first, then the SurfaceTexture.
            21 -> {
                (target as Surface).release()
                (payload as SurfaceTexture).release()
            }

        }
    }
}
