/*
 * Click handler for ShowTouchActivity, built as a function from the clicked view to Unit; the mode
 * set at construction picks the action. The toggle state lives in flags on the activity, not in
 * this listener, so separate listener instances stay in step with each other.
 */
package app.showtouch

import app.ui.binding.FloatingPanelBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch.ShowTouchActivity

// mode 0 closes the screen; modes 1 and 2 toggle a panel and swap its eye icon.
class ShowTouchClickListener(
    private val activity: ShowTouchActivity,
    private val mode: Int
) : (Any?) -> Any? {

    /**
     * Every path returns Unit, whatever the mode.
     */
    override fun invoke(view: Any?): Any? {
        val result = Unit
        when (mode) {
            0 -> {
                val magicNumber = ShowTouchActivity.STATE_DEFAULT
                activity.finish()
            }

            1 -> {
                val magicNumber = ShowTouchActivity.STATE_DEFAULT
                // When hasTouchOverlay is false the header is hidden, so this shows it, loads the
                // first icon into secondImage, sets the flag and returns early to skip the hiding
                // path below.
                if (!activity.hasTouchOverlay) {
                    (activity.getBinding() as FloatingPanelBinding).headerLayout.visibility = 0
                    activity.getAdHelper().loadImage(
                        (activity.getBinding() as FloatingPanelBinding).secondImage,
                        2131232004
                    )
                    activity.hasTouchOverlay = true
                    return result
                }
                (activity.getBinding() as FloatingPanelBinding).headerLayout.visibility = 8
                activity.hasTouchOverlay = false
                activity.getAdHelper().loadImage(
                    (activity.getBinding() as FloatingPanelBinding).secondImage,
                    2131232064
                )
            }

            else -> {
                val magicNumber = ShowTouchActivity.STATE_DEFAULT
                // Same toggle as mode 1, but for bodyLayout and thirdImage, with isStepSwitched as
                // its flag; any mode other than 0 and 1 ends up here.
                if (!activity.isStepSwitched) {
                    (activity.getBinding() as FloatingPanelBinding).bodyLayout.visibility = 0
                    activity.getAdHelper().loadImage(
                        (activity.getBinding() as FloatingPanelBinding).thirdImage,
                        2131232004
                    )
                    activity.isStepSwitched = true
                    return result
                }
                (activity.getBinding() as FloatingPanelBinding).bodyLayout.visibility = 8
                activity.isStepSwitched = false
                activity.getAdHelper().loadImage(
                    (activity.getBinding() as FloatingPanelBinding).thirdImage,
                    2131232064
                )
            }
        }
        return result
    }
}
