package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import app.compress.dialog.ClickDispatcher
import app.dispatch.ActionRunnable
import app.remoteconfig.BaseActivity
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import java.io.File

/**
 * The result of a trim, cut, compress or voice change: its name and first frame, play, share and
 * home. Callers pass EXTRA_VIDEO_OUTPUT and SCREEN_SUCCESS (which tool made it); the clicks go to
 * ClickDispatcher kind 4.
 */
class EditVideoPreviewActivity : BaseActivity<ViewDataBinding>() {
    @JvmField var outputPath: String? = null
    @JvmField var successSource: String? = null
    /** Set while the screen must ignore clicks. */
    @JvmField var isActivityAlive = false
    /** Set by EditVideoPreviewActivity_ViewBinding. */
    @JvmField var txtVideoName: AppCompatTextView? = null
    @JvmField var btnPlay: ImageView? = null
    @JvmField var thumbnail: AppCompatImageView? = null
    @JvmField var layoutAds: LinearLayout? = null
    @JvmField var layoutPlay: LinearLayout? = null
    @JvmField var imgPreviewGif: AppCompatImageView? = null

    override fun getLayoutResId(): Int = R.layout.activity_edit_video_preview

    override fun setupViews() {
        outputPath = intent.getStringExtra("EXTRA_VIDEO_OUTPUT")
        successSource = intent.getStringExtra("SCREEN_SUCCESS")
        val path = outputPath
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        findViewById<TextView>(R.id.txt_video_name).text = File(path).name.replace("eRecord_item_", "")
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.thumbnail))
        val clicks = ClickDispatcher(this, 4)
        for (id in intArrayOf(R.id.action_home_little, R.id.play_video, R.id.share_video, R.id.action_home)) {
            findViewById<View>(id).setOnClickListener(clicks)
        }
        EditVideoPreviewActivity_ViewBinding(this, window.decorView)
    }

    /**
     * The binding's buttons: play plays the result as play_video does; edit opens it in the trim
     * editor, edit_gif in video to GIF, more in the tool picker.
     */
    fun onClick(v: View) {
        if (isActivityAlive) return
        when (v.id) {
            R.id.btn_play -> findViewById<View>(R.id.play_video).performClick()
            R.id.txt_edit -> openWith(SellaZoVideoActivity::class.java)
            R.id.txt_edit_gif -> openWith(VideoToGifActivity::class.java)
            R.id.txt_more -> startActivity(Intent(this, ListVideoToolActivity2::class.java))
        }
    }

    private fun openWith(screen: Class<*>) {
        val intent = Intent(this, screen)
        intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", outputPath)
        intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", app.util5.getFileNameWithoutExtension(outputPath))
        startActivity(intent)
    }

    override fun initData() {
        if (outputPath != null) {
            Thread(ActionRunnable(this, 2)).start()
        }
    }

    fun goToMainActivity() {
        restartToMain()
    }
}
