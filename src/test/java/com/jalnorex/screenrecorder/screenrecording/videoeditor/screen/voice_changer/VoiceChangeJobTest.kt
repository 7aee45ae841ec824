package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.model.VideoInfo
import app.recording.StoragePaths
import app.ui.binding.PlayerControlsBaseBinding
import app.util5.PaywallConfigs
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 15: the picker opens VoiceChangeActivity on a video; a chosen voice is exported and previewed. */
@RunWith(RobolectricTestRunner::class)
class VoiceChangeJobTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var recorder: ServiceController<*>

    @Before
    fun setUp() {
        recorder = LaunchApp.bindRecorderService()
        PaywallConfigs.configs.clear()
        File(StoragePaths.getRecordingPath(context)).mkdirs() // the app's recordings folder, as after a recording
    }

    @After fun tearDown() { recorder.destroy() }

    /** The screen as the picker opens it (tool 1) on a short video with a 440 Hz tone, once ffprobe has read it. */
    private fun open(video: File): VoiceChangeActivity {
        val picked = VideoInfo(fileName = video.path, title = video.name, timestamp = 3000)
        val activity = Robolectric.buildActivity(VoiceChangeActivity::class.java,
            Intent(context, VoiceChangeActivity::class.java).putExtra("EXTRA_VIDEO", picked)).setup().visible().get()
        ToolVideos.await { activity.isExporting.takeIf { it } }
        return activity
    }

    private val VoiceChangeActivity.controls get() = getBinding() as PlayerControlsBaseBinding

    private fun VoiceChangeActivity.chooseVoice(position: Int) =
        controls.thumbnailList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun eachFreeVoiceGivesAVideoWithOtherSound() {
        val video = ToolVideos.deviceVideo(context, "talk.mp4", 2)
        assertEquals(440.0, ToolVideos.pitch(video.path), 15.0)
        val first = open(video)
        // Saving with the original voice changes nothing: the screen asks for a voice.
        first.controls.currentTimeView.performClick()
        assertEquals(first.getString(R.string.string_00000003), ShadowToast.getTextOfLatestToast())
        assertNull(first.exportJob)

        // Every other voice of the list (anonymous, deep, alien, baby, bull, child, other), each
        // saved from the screen as the picker opens it, comes out at its own pitch.
        first.getVoiceList().drop(1).forEachIndexed { i, voice ->
            val activity = open(video)
            activity.chooseVoice(i + 1)
            activity.controls.currentTimeView.performClick()
            val done = ToolVideos.await { activity.progressDialog?.takeIf { it.isShowing } }!!
            done.findViewById<View>(R.id.txt_process_vl).performClick()
            val preview = shadowOf(activity).nextStartedActivity
            assertEquals(EditVideoPreviewActivity::class.java.name, preview.component!!.className)
            val changed = preview.getStringExtra("EXTRA_VIDEO_OUTPUT")!!
            assertTrue(changed != video.path)
            assertEquals(2.0, ToolVideos.probe(changed, "format=duration").toDouble(), 0.3)
            assertEquals(voice.name, 440.0 * voice.pitch, ToolVideos.pitch(changed), 440.0 * voice.pitch * 0.05)
            File(changed).delete()
        }
    }

    @Test
    fun aFailedExportFallsBackToTheOriginal() {
        val video = ToolVideos.deviceVideo(context, "talk.mp4", 2)
        val activity = open(video)
        video.delete() // gone by the time it is saved: ffmpeg fails
        activity.chooseVoice(1)
        activity.controls.currentTimeView.performClick()
        val done = ToolVideos.await { activity.progressDialog?.takeIf { it.isShowing } }!!
        done.findViewById<View>(R.id.txt_process_vl).performClick()
        assertEquals(video.path, shadowOf(activity).nextStartedActivity.getStringExtra("EXTRA_VIDEO_OUTPUT"))
    }

    @Test
    fun aCancelledExportShowsNoDoneDialog() {
        // Ten minutes of sound (on a tiny picture) take ffmpeg seconds, so the cancel lands while it works.
        val activity = open(ToolVideos.deviceVideo(context, "long.mp4", 600, size = "32x32"))
        activity.chooseVoice(1)
        activity.controls.currentTimeView.performClick()
        // Once ffmpeg reports progress, its cancel is tapped and confirmed (the dialog's title row).
        ToolVideos.await { activity.controls.playerTimeBar.progressIndicator.progress.takeIf { it > 0 } }!!
        activity.controls.playerTimeBar.cancelButton.performClick()
        val confirm = ((activity.loadingDialog!!.lazyLayout as Lazy<*>).value as app.ui.binding.FrameTextBinding).titleText
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        Thread.sleep(2000)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNull(activity.progressDialog)
    }

    @Test
    fun aProVoiceStaysBehindItsPaywallUnpaid() {
        // Remote config puts the voice changer's export behind the EditUnlockPro paywall.
        context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("new_paywall_config",
            """[{"fromScreen":"EditUnlockPro","on":true,"positionPaywall":1,"listProduct":[{"productId":"sub_1week_7days_2024","time":"week","type":"subs"}]}]""").commit()
        val activity = open(ToolVideos.deviceVideo(context, "talk.mp4", 3))
        activity.chooseVoice(1)
        activity.controls.currentTimeView.performClick()
        val paywall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaywallPopupActivity::class.java.name, paywall.intent.component!!.className)
        assertEquals("EditUnlockPro", paywall.intent.getStringExtra("EXTRA_IAP_SCREEN"))
        // Closed unpaid: nothing is exported.
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        assertNull(activity.exportJob)
    }
}
