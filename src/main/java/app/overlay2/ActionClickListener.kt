/*
 * Handles a click on a camera overlay control, with the behavior chosen by `action`. A value of 0
 * tears the overlay down, hides it and unchecks `switchTwo`. Any other value rebinds the camera,
 * with arguments that depend on whether the recorder is paused. Both paths do nothing while
 * `isDebounced()` is true.
 */
package app.overlay2

import android.view.View

class ActionClickListener(
    val overlay: CameraOverlayView,
    val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                if (overlay.isDebounced()) return
                overlay.removeOverlay()
                overlay.hideView()
                overlay.recorderService.controlsBinding().binding.switchTwo.isChecked = false
            }
            else -> {
                if (overlay.isDebounced()) return
                if (overlay.recorderService.isPaused) {
                    overlay.bindCamera(1, false)
                    return
                } else {
                    overlay.bindCamera(0, true)
                    return
                }
            }
        }
    }
}
