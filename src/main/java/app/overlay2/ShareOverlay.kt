/*
 * Shows an overlay whose share and editor buttons go to ShareClickListener with indexes 0 and 1.
 * bindViews runs from the base constructor. It requires four text views in the layout, two of them
 * looked up by raw id, and throws naming the first one missing.
 */
package app.overlay2

import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import app.holder.MultiTypeWrapper

internal class ShareOverlay(
    context: Context,
    windowManager: WindowManager,
    recorderService: RecorderService
) : BaseOverlay(context, windowManager, recorderService) {

    /**
     * lateinit with no initializer, so the binding set during the base constructor survives the
     * subclass's own initialization.
     */
    lateinit var binding: MultiTypeWrapper
    /**
     * These initial values are assigned only after the base constructor has run bindViews, so
     * anything written to them there would be replaced.
     */
    var imagePath: String? = null
    var portrait = false;
    private var pendingWidth = 0
    private var pendingHeight = 0
    override fun bindViews() {
        val root = getChildAt(0)
        var id = R.id.editorBtn
        val editorBtn = ViewBindings.findChildViewById<TextView>(root, id)
        if (editorBtn != null) {
            // Only checked for presence in the layout.
            id = 2131363873
            if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                id = R.id.shareBtn
                val shareBtn = ViewBindings.findChildViewById<TextView>(root, id)
                if (shareBtn != null) {
                    // Only checked for presence in the layout.
                    id = 2131363950
                    if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                        // The binding keeps only the editor and share buttons; the two views
                        // checked by raw id are not stored.
                        binding = MultiTypeWrapper(root as ConstraintLayout, editorBtn, shareBtn)
                        shareBtn.setOnClickListener(ShareClickListener(this, 0))
                        (binding.editorBtn as TextView).setOnClickListener(ShareClickListener(this, 1))
                        return
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getLayout(): Int = R.layout.new_share_overlay

}
