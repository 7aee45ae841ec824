/*
 * Floating timer overlay. setTime writes a time string into the counter text and replays a scale
 * animation on it with every update. bindViews, called from the base constructor, finds the
 * counter and dot views. It routes touches on the dot to ViewTouchHandler with index 3, and the
 * counter text gets no listener.
 */
package app.overlay2

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import app.capture.ViewTouchHandler
import views.TimerOverlayBT

@SuppressLint("ClickableViewAccessibility")
class TimerOverlay(
    context: Context,
    windowManager: WindowManager,
    recorderService: RecorderService,
) : BaseOverlay(context, windowManager, recorderService) {
    override fun getLayout(): Int = R.layout.new_timer_overlay
    lateinit var binding: TimerOverlayBT
    var startTime: Long = 0

    /**
     * Loaded once on first use and then reused for every update, so all calls to setTime share one
     * Animation object.
     */
    private val scaleAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.scale_animation_timer)
    }

    override fun bindViews() {
        val root = getChildAt(0)
        var id = R.id.txtCountTimer
        val txtCountTimer = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
        if (txtCountTimer != null) {
            id = R.id.timerDot
            val timerDot = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
            if (timerDot != null) {
                binding = TimerOverlayBT(root as LinearLayoutCompat, txtCountTimer, timerDot)
                timerDot.setOnTouchListener(ViewTouchHandler(this, 3))
                return
            }
        }
        // id holds the last id looked up, so the message names the first view that is missing.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setTime(time: String) {
        (binding.txtCountTimer as AppCompatTextView).run {
            text = time
            // Inside this block reset acts on the animation, while clearAnimation and
            // startAnimation resolve to the text view. Each update therefore restarts the scale
            // from the beginning, even if the previous one has not finished.
            scaleAnimation.run {
                reset()
                clearAnimation()
                startAnimation(scaleAnimation)
            }
        }
    }

}
