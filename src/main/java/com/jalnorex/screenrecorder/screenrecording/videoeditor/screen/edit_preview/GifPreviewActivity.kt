/*
 * Shows a finished GIF whose path arrives in the "EXTRA_VIDEO_OUTPUT" extra, and closes at once if
 * that extra is missing or empty. initData registers the file with the media scanner, puts its
 * name (without the "eRecord_item_" prefix) in the title, hides the play controls and loads the
 * GIF into an image view with Glide. Home, title and share clicks reach GifPreviewActionHandler
 * with codes 0, 1 and 2, both through data-binding listeners and through onClick. returnToMain
 * restarts MainActivity as the root of a fresh task.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview

import app.remoteconfig.appStateHolder
import app.remoteconfig.configureWindow
import androidx.databinding.ViewDataBinding
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.ui.PlayerView
import app.actions.BackPressedHandler
import app.actions.GifPreviewActionHandler
import app.analytics.Analytics
import app.extensions.bindClickWithArg
import app.extensions.hideView
import app.extensions.showView
import app.remoteconfig.BaseActivity
import app.ui.binding.VideoPreviewBinding
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import java.io.File

class GifPreviewActivity : BaseActivity<ViewDataBinding>() {
    /**
     * Read from the intent in initData. A null or empty value finishes the activity before any
     * view is filled.
     */
    var outputPath: String? = null
    /** Set by GifPreviewActivity_ViewBinding. */
    @JvmField var txtVideoName: AppCompatTextView? = null
    @JvmField var playerView: PlayerView? = null
    @JvmField var layoutPlay: LinearLayout? = null
    @JvmField var imgPreviewGif: AppCompatImageView? = null

    override fun getLayoutResId(): Int = R.layout.gif_preview_activity

    /**
     * Unchecked cast of the base binding to whatever type the caller names, so a wrong type
     * argument fails with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> binding(): T = getBinding() as T

    override fun setupViews() {
        // Back presses go to BackPressedHandler with this activity and code 0, tied to this
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, NO_FLAG_VALUE))
    }

    override fun initData() {
        Analytics.logEvent("Video2GIF_Preview_Show")
        configureWindow(this, true)

        outputPath = intent.getStringExtra("EXTRA_VIDEO_OUTPUT")
        outputPath?.let { path ->
            if (path.isNotEmpty()) {
                // Registers the new file with the media scanner so it is visible to other apps.
                appStateHolder.scanMediaFile(path)
                val file = File(path)
                val itemRecorderName = file.name
                // Only the prefix is removed and the extension stays, e.g. "eRecord_item_clip.gif"
                // becomes "clip.gif".
                binding<VideoPreviewBinding>().titleText.text = itemRecorderName.replace("eRecord_item_", "")
                intent.getStringExtra("SCREEN_SUCCESS")

                // A GIF is shown as an animated image rather than played, so the play layout is
                // hidden and the image view shown.
                binding<VideoPreviewBinding>().layoutPlay.hideView()
                binding<VideoPreviewBinding>().imgPreviewGif.showView()
                val imgPreviewGif = binding<VideoPreviewBinding>().imgPreviewGif
                // Glide is bound to this activity, so the load stops when the activity is
                // destroyed.
                Glide.with(this@GifPreviewActivity)
                    .load(path)
                    .into(imgPreviewGif)

                // The second argument picks the action: 0 home, 1 title, 2 share, the same codes
                // onClick uses.
                binding<VideoPreviewBinding>().llHome.bindClickWithArg(GifPreviewActionHandler(this, 0))
                binding<VideoPreviewBinding>().imgHomeTitle.bindClickWithArg(GifPreviewActionHandler(this, 1))
                binding<VideoPreviewBinding>().llShare.bindClickWithArg(GifPreviewActionHandler(this, 2))
                // The ButterKnife binding's listeners take the same clicks through onClick.
                GifPreviewActivity_ViewBinding(this, window.decorView)
            } else {
                finish()
            }
        } ?: finish()
    }

    override fun onShown() {}

    override fun onHidden() {}

    /** The ButterKnife listeners' target: home, title and share as above; a GIF has nothing to play. */
    fun onClick(view: View) {
        // Views with other ids fall through and do nothing.
        when (view.id) {
            R.id.ll_home -> GifPreviewActionHandler(this, 0).invoke(view)
            R.id.img_home_title -> GifPreviewActionHandler(this, 1).invoke(view)
            R.id.ll_share -> GifPreviewActionHandler(this, 2).invoke(view)
        }
    }

    fun returnToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the whole back stack, so MainActivity becomes the only
        // screen; finish() then ends this one as well.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    companion object {
        private const val NO_FLAG_VALUE = 0
    }
}
