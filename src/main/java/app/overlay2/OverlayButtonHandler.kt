package app.overlay2

import app.analytics.Analytics
import android.os.Build
import android.view.View

/**
 * index 0 closes the overlay. Any other value starts capture or prepares it first.
 */
internal class OverlayButtonHandler(private val owner: DrawingOverlay, private val index: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                owner.run {
                    if (isDebounced()) return
                    // The overlay is removed before the event is logged, so logging never delays
                    // the close.
                    removeOverlay()
                    Analytics.logEvent("BrushDlg_Xbutton_Clicked")
                }
            }

            else -> owner.run {
                if (isDebounced()) return
                recorderService.run {
                    // On Android 14 and later, capture starts even if the controller is not yet
                    // prepared. Earlier versions prepare first.
                    if (captureController.isPrepared() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        startCapture(true)
                    } else {
                        prepareCapture(false)
                    }
                }
            }
        }
    }
}
