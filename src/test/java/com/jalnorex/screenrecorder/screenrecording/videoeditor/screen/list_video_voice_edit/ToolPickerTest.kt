/*
 * Opens ListVideoToolActivity2 with a tool number in EXTRA_VALUE_EDIT and feeds its view model a
 * folder listing of generated videos. Taps go straight to the adapter's onItemClick callback.
 * next() presses the Next button and returns the intent started, or null if none was. The tests
 * check the activity each number opens and its extras: 5 the GIF tool, 1 the voice changer, 4 the
 * audio extractor, 6 merge. They also check two refusals: a video without an audio track for tools
 * 1 and 4, and a name containing # or %.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit

import android.Manifest
import android.content.Intent
import app.adapter.VideoListAdapter
import app.model.ItemFolderGallery
import app.model.VideoInfo
import app.recording.StoragePaths
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp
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

/** Job 18: the editor tab opens the picker with EXTRA_VALUE_EDIT; the picked video goes to that tool. */
@RunWith(RobolectricTestRunner::class)
class ToolPickerTest {
    /**
     * The application context, used both for the videos and for every picker intent.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One-second videos made before each test, one with an audio track and one without.
     */
    private lateinit var withSound: File
    private lateinit var silent: File
    /**
     * Recorder service bound before each test and destroyed after it.
     */
    private lateinit var recorder: ServiceController<*>

    @Before
    fun setUp() {
        recorder = LaunchApp.bindRecorderService()
        // Grants both the legacy storage permissions and the media permissions, covering whichever
        // set the picker checks for.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO)
        withSound = ToolVideos.deviceVideo(context, "a.mp4", 1)
        silent = ToolVideos.deviceVideo(context, "b.mp4", 1, silent = true)
    }

    @After fun tearDown() { recorder.destroy() }

    /** The picker for tool [tool] (RecordFragment.openEditor), showing the recordings folder with [videos]. */
    private fun picker(tool: Int, vararg videos: File): ListVideoToolActivity2 {
        // Runs the activity through resume and attaches its window, so the list can lay out rows.
        val activity = Robolectric.buildActivity(ListVideoToolActivity2::class.java,
            Intent(context, ListVideoToolActivity2::class.java).putExtra("EXTRA_VALUE_EDIT", tool)).setup().visible().get()
        // What the folder scan finds on a device (Robolectric's media store is empty).
        val list = ArrayList(videos.map { VideoInfo(fileName = it.path, title = it.name, timestamp = 1000, dateText = "2026-01-02 03:04:05",
            duration = (it.length() / 1024).toInt()) })
        // Each VideoInfo's duration is the file length divided by 1024 with integer division, so
        // 20480 bytes gives 20. Setting folders makes the view model publish the files of the
        // listed folder.
        activity.viewModel.folders.value = listOf(ItemFolderGallery("Recordings", StoragePaths.getRecordingPath(activity), 0, list, false))
        // Waits until the published files list holds one entry per given video.
        ToolVideos.await { activity.viewModel.files.value?.takeIf { it.size == videos.size } }
        return activity
    }

    /**
     * Calls the adapter's click callback directly with the position and whether the press was
     * long, so no row view is needed.
     */
    private fun ListVideoToolActivity2.tap(position: Int, long: Boolean = false) {
        (videoAdapterLazy.value as VideoListAdapter).onItemClick!!.invoke(position, long)
    }

    /**
     * nextStartedActivity removes the intent it returns, so a second call yields null unless
     * another start happened.
     */
    private fun ListVideoToolActivity2.next(): Intent? {
        getBinding().txtNext.performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun thePickedVideoGoesToTheChosenTool() {
        val activity = picker(5, withSound, silent)
        // Both rows are drawn in the window (the list's layout manager lays them out).
        val list = activity.getBinding().rcvListVideo
        // The await returns the child count once it is 2, and the assertion checks that value.
        assertEquals(2, ToolVideos.await { list.childCount.takeIf { it == 2 } })
        // Each row must be shown, have a height and end within the list's bounds.
        for (i in 0 until 2) list.getChildAt(i).let { assertTrue(it.isShown && it.height > 0 && it.bottom <= list.height) }
        activity.tap(0)
        activity.tap(1) // a short tap replaces the selection
        // Tool 5 forwards the path and name of the last tapped video as the trim extras.
        val gif = activity.next()!!
        assertEquals(VideoToGifActivity::class.java.name, gif.component!!.className)
        assertEquals(silent.path, gif.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM"))
        assertEquals("b.mp4", gif.getStringExtra("EXTRA_VIDEO_NAME_FOR_TRIM"))

        // A fresh picker per tool; the voice changer receives the whole VideoInfo parcelable
        // rather than a path string.
        val voice = picker(1, withSound).apply { tap(0) }.next()!!
        assertEquals(VoiceChangeActivity::class.java.name, voice.component!!.className)
        assertEquals(withSound.path, voice.getParcelableExtra<VideoInfo>("EXTRA_VIDEO")!!.fileName)

        assertEquals(ValsaZoActivity::class.java.name, picker(4, withSound).apply { tap(0) }.next()!!.component!!.className)
    }

    @Test
    fun mergeTakesEveryClipInTheOrderPicked() {
        val activity = picker(6, withSound, silent)
        // Long presses build a multi-selection in press order: position 1, then position 0.
        activity.tap(1, long = true)
        activity.tap(0, long = true)
        val merge = activity.next()!!
        assertEquals(EvveNiaActivity::class.java.name, merge.component!!.className)
        // The order follows the presses rather than the list, so the silent clip comes first.
        assertEquals(listOf(silent.path, withSound.path),
            merge.getParcelableArrayListExtra<VideoInfo>("EXTRA_VIDEO")!!.map { it.fileName })
        // A long press on a picked clip takes it out again.
        activity.tap(1, long = true)
        assertEquals(listOf(withSound.path), activity.viewModel.selectedData.value!!.map { it.fileName })
    }

    @Test
    fun toolsThatWorkOnSoundRefuseASilentVideo() {
        // Tools 1 and 4 both need an audio track.
        for (tool in listOf(1, 4)) {
            val activity = picker(tool, silent)
            activity.tap(0)
            // Tapping a silent video shows this toast, and Next then starts no activity.
            assertEquals(activity.getString(R.string.not_have_audio_track), ShadowToast.getTextOfLatestToast())
            assertNull(activity.next())
        }
        // The GIF needs no sound.
        assertEquals(VideoToGifActivity::class.java.name, picker(5, silent).apply { tap(0) }.next()!!.component!!.className)
    }

    @Test
    fun aNameWithHashOrPercentIsRefused() {
        // A file name containing both % and #.
        val odd = ToolVideos.deviceVideo(context, "50%#.mp4", 1)
        val activity = picker(5, odd)
        activity.tap(0)
        assertEquals(activity.getString(R.string.cant_duplicate_file), ShadowToast.getTextOfLatestToast())
        assertNull(activity.next())
    }
}
