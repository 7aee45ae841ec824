package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif

import android.content.Intent
import android.view.View
import app.ui.binding.VideoToGifBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.GifPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File

/** Job 16: the picker opens VideoToGifActivity on a video; Next makes a GIF and opens its preview. */
@RunWith(RobolectricTestRunner::class)
class VideoToGifJobTest {
    private val context = RuntimeEnvironment.getApplication()

    private lateinit var recorder: ServiceController<*>

    @Before fun setUp() { recorder = LaunchApp.bindRecorderService() }
    @After fun tearDown() { recorder.destroy() }

    private fun video(seconds: Int) = ToolVideos.deviceVideo(context, "clip$seconds.mp4", seconds)

    // The extras VideoNavigator.openWithVideo passes.
    private fun start(video: File) = Robolectric.buildActivity(VideoToGifActivity::class.java,
        Intent(context, VideoToGifActivity::class.java)
            .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", video.path)
            .putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", video.name)).setup().get()

    @Test
    fun nextMakesAGifOfTheChosenSpan() {
        val activity = start(video(4))
        val binding = activity.binding as VideoToGifBindingBase
        // The trim bar is built once the video's length is read and reports its own handles when laid out.
        ToolVideos.await { binding.seekBar.seekBarView }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // The seek bar reports its handles: start at 1 s, end at 3 s.
        activity.onSeekStarted(1000)
        activity.onSeekPosition(3000)
        assertTrue(binding.nextText.isEnabled)
        binding.nextText.performClick()
        // While it converts, the dialog says so and the percentage shows in its own view, Cancel keeping its word.
        val dialog = ToolVideos.await { activity.progressDialog }!!.binding as app.ui.binding.AbstractDialogBinding
        assertEquals(context.getString(R.string.converting_to_gif), dialog.titleText.text.toString())
        val percent = dialog.root.findViewById<android.widget.TextView>(R.id.txt_percent)
        assertNotNull(ToolVideos.await { percent.text.toString().takeIf { it != "0%" } })
        assertTrue(percent.text.endsWith("%"))
        assertEquals(context.getString(R.string.cancel), dialog.txtCancel.text.toString())
        val preview = ToolVideos.await { shadowOf(activity).nextStartedActivity }
        assertNotNull(preview)
        assertEquals(GifPreviewActivity::class.java.name, preview!!.component!!.className)
        val gif = preview.getStringExtra("EXTRA_VIDEO_OUTPUT")!!
        assertEquals("gif", ToolVideos.probe(gif, "format=format_name"))
        assertEquals(2.0, ToolVideos.probe(gif, "format=duration").toDouble(), 0.3)

        // The preview shows the GIF.
        val shown = Robolectric.buildActivity(GifPreviewActivity::class.java, preview).setup().get()
        assertFalse(shown.isFinishing)
        assertEquals(File(gif).name, shown.binding<app.ui.binding.VideoPreviewBinding>().titleText.text.toString())
        // Its share (LlShareClickListener) sends the GIF through the chooser.
        shown.findViewById<View>(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.ll_share).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val share = org.robolectric.Shadows.shadowOf(shown).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, share.action)
        assertEquals("image/*", share.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.type)
    }

    @Test
    fun aSpanOfTheLimitOrLongerIsRefused() {
        val activity = start(video(1))
        val binding = activity.binding as VideoToGifBindingBase
        activity.onSeekStarted(0)
        activity.onSeekPosition(20799)
        assertTrue(binding.nextText.isEnabled)
        activity.onSeekPosition(20800)
        assertFalse(binding.nextText.isEnabled)
        assertEquals(View.VISIBLE, binding.txtAlert.visibility)
        // Moving the start up brings the span back under the limit.
        activity.onSeekStarted(100)
        assertTrue(binding.nextText.isEnabled)
    }

    /** A finger on the playing video pauses it (the layout around the player takes the tap) and brings back Play. */
    @Test
    fun aTapOnThePlayingVideoPausesIt() {
        val activity = start(video(4))
        val binding = activity.binding as VideoToGifBindingBase
        binding.actionImage.performClick()
        assertNotNull(ToolVideos.await { activity.player?.isPlaying?.takeIf { it } })
        val at = IntArray(2).also { binding.playerView.getLocationInWindow(it) }
        val x = at[0] + binding.playerView.width / 2f
        val y = at[1] + binding.playerView.height / 2f
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(activity.player!!.playWhenReady)
        assertEquals(View.VISIBLE, binding.actionImage.visibility)
    }
}
