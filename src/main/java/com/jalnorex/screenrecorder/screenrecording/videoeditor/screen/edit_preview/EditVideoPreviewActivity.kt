package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.compress.dialog.ClickDispatcher
import app.dispatch.ActionRunnable
import app.remoteconfig.BaseActivity
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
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
