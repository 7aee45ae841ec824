package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music

import android.content.Intent
import app.ui.binding.ValsaZoPlayerBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract.MusicPreview
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingsJobTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Job 17: the picker opens ValsaZoActivity on a video; Next extracts the chosen span's audio and opens its preview. */
@RunWith(RobolectricTestRunner::class)
class ValsaZoJobTest {
    private val context = RuntimeEnvironment.getApplication()

    private lateinit var recorder: ServiceController<*>

    @Before fun setUp() { recorder = LaunchApp.bindRecorderService() }
    @After fun tearDown() { recorder.destroy() }

    @Test
    fun nextExtractsTheAudioOfTheSpan() {
        val video = ToolVideos.deviceVideo(context, "talk.mp4", 4)
        // The extras VideoNavigator.openWithVideo passes.
        val activity = Robolectric.buildActivity(ValsaZoActivity::class.java,
            Intent(context, ValsaZoActivity::class.java)
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", video.path)
                .putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", video.name)).setup().get()
        // The seek bar reports its handles: start at 1 s, end at 3 s.
        activity.onSeekStarted(1000)
        activity.onSeekPosition(3000)
        activity.binding<ValsaZoPlayerBinding>().titleText.performClick()
        // Its dialog, once laid out, shows the bar, the percentage, Cancel and OK, each sized, inside the window and apart.
        val dialog = activity.unlockDialog!!
        for (i in 0 until 20) if (dialog.window!!.decorView.width == 0) shadowOf(android.os.Looper.getMainLooper()).runOneTask()
        SettingsJobTest.assertShownInsideApart(dialog.window!!.decorView, dialog.findViewById(R.id.file_progress),
            dialog.findViewById(R.id.tv_config_name), dialog.findViewById(R.id.loading_overlay_binding_07ab), dialog.findViewById(R.id.text_view_4))
        assertEquals(context.getString(R.string.cancel), dialog.findViewById<android.widget.TextView>(R.id.loading_overlay_binding_07ab)!!.text.toString())

        val preview = ToolVideos.await { shadowOf(activity).nextStartedActivity }
        assertNotNull(preview)
        assertEquals(MusicPreview::class.java.name, preview!!.component!!.className)
        val audio = preview.getStringExtra("PATH_EXTRACT_MUSIC")!!
        assertEquals("audio", ToolVideos.probe(audio, "stream=codec_type"))
        assertEquals(2.0, ToolVideos.probe(audio, "format=duration").toDouble(), 0.3)

        val shown = Robolectric.buildActivity(MusicPreview::class.java, preview).setup().get()
        assertFalse(shown.isFinishing)
    }

    /**
     * A video whose name has a space, cut from between whole seconds: the extracted file, named after
     * it, is made all the same, and 1.005 s is not taken as 1.5 s.
     */
    @Test
    fun aSpanOfAVideoWithASpaceInItsNameKeepsItsLength() {
        val video = ToolVideos.deviceVideo(context, "my talk.mp4", 4)
        val activity = Robolectric.buildActivity(ValsaZoActivity::class.java,
            Intent(context, ValsaZoActivity::class.java)
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", video.path)
                .putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", video.name)).setup().get()
        activity.onSeekStarted(1005)
        activity.onSeekPosition(3000)
        activity.binding<ValsaZoPlayerBinding>().titleText.performClick()
        val preview = ToolVideos.await { shadowOf(activity).nextStartedActivity }
        val audio = preview!!.getStringExtra("PATH_EXTRACT_MUSIC")!!
        assertEquals(2.0, ToolVideos.probe(audio, "format=duration").toDouble(), 0.2)
    }
}
