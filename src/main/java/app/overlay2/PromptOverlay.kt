/*
 * Shows the full-screen error prompt with its not-now and send-feedback buttons. setupLayout
 * stretches the window to match the parent once the base parameters exist. The base constructor
 * calls bindViews right after that. bindViews looks up both text views, wraps them in a binding
 * and attaches OverlayClickListener with index 0 or 1.
 */
package app.overlay2

import android.content.Context
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import views.PartialBackOverlayBT

internal class PromptOverlay(
    context: Context,
    windowManager: WindowManager,
    recorderService: RecorderService
) :
    BaseOverlay(context, windowManager, recorderService) {
    override fun getLayout(): Int = R.layout.partial_back_overlay
    /**
     * Declared lateinit with no initializer, so the value bindViews sets during the base
     * constructor is not overwritten afterwards.
     */
    lateinit var binding: PartialBackOverlayBT

    override fun setupLayout() {
        super.setupLayout()
        // Runs after super has created windowLayoutParams; doing this before super would touch an
        // uninitialized lateinit.
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun bindViews() {
        val root = getChildAt(0)
        var id = R.id.notNowTxt
        val notNowTxt = ViewBindings.findChildViewById<TextView>(root, id)
        if (notNowTxt != null) {
            id = R.id.sendFeedbackTxt
            val sendFeedbackTxt = ViewBindings.findChildViewById<TextView>(root, id)
            if (sendFeedbackTxt != null) {
                binding = PartialBackOverlayBT(root as LinearLayout, notNowTxt, sendFeedbackTxt)
                notNowTxt.setOnClickListener(OverlayClickListener(this, 0))
                (binding.sendFeedbackTxt as TextView).setOnClickListener(OverlayClickListener(this, 1))
                return
            }
        }
        // id holds the last id looked up, so the error names the first view that is missing.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
