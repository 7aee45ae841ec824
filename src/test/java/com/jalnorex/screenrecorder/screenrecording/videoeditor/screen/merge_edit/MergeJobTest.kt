package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import androidx.cardview.widget.CardView
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import app.ui.binding.PreviewBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.adapter.VideoListAdapter
import app.evvenia.EvveNiaCallbacks
import app.model.ItemFolderGallery
import app.model.VideoInfo
import app.permission.AudioPermissionDialog
import app.recording.StoragePaths
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.GalleryTabsTest
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import evvenia.MusicSelectionHandler
import library.MusicLibraryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** Job 12: the picker hands the clips to EvveNiaActivity; Save opens the preview, which merges them. */
@RunWith(RobolectricTestRunner::class)
class MergeJobTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var recorder: ServiceController<*>

    @Before
    fun setUp() {
        recorder = LaunchApp.bindRecorderService()
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO)
    }

    @After fun tearDown() { recorder.destroy() }

    /** The editor tab's picker for merging (tool 6) with [videos] long-pressed in turn: the intent its Next starts. */
    private fun pick(vararg videos: File): Intent {
        val picker = Robolectric.buildActivity(ListVideoToolActivity2::class.java,
            Intent(context, ListVideoToolActivity2::class.java).putExtra("EXTRA_VALUE_EDIT", 6)).setup().get()
        // What the folder scan finds on a device (size in KB, length in ms); Robolectric's media store is empty.
        val list = ArrayList(videos.map { VideoInfo(fileName = it.path, title = it.name, duration = (it.length() / 1024).toInt(), timestamp = ToolVideos.lengthMs(it),
            dateText = "2026-01-02 03:04:05") })
        picker.viewModel.folders.value = listOf(ItemFolderGallery("Recordings", StoragePaths.getRecordingPath(picker), 0, list, false))
        ToolVideos.await { picker.viewModel.files.value?.takeIf { it.size == videos.size } }
        videos.indices.forEach { (picker.videoAdapterLazy.value as VideoListAdapter).onItemClick!!.invoke(it, true) }
        picker.getBinding().txtNext.performClick()
        return shadowOf(picker).nextStartedActivity
    }

    /** Save in the editor; the preview it opens; the merged file once the preview has exported it. */
    private fun save(editor: EvveNiaActivity): String {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.binding.audioDoneText.performClick() // the view EvveNiaActivity wires to its save action (17)
        val intent = ToolVideos.await { shadowOf(editor).nextStartedActivity }
        assertEquals(EvveNiaPreviewActivity::class.java.name, intent!!.component!!.className)
        val preview = Robolectric.buildActivity(EvveNiaPreviewActivity::class.java, intent).setup().get()
        // The export ends in the "video exported" dialog; its button shows the file on the preview.
        val done = ToolVideos.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        // Its bar, which the dialog colours, is full.
        assertEquals(100, done.findViewById<android.widget.ProgressBar>(R.id.pBar).run { if (isIndeterminate) -1 else progress })
        done.findViewById<View>(R.id.tv_btn).performClick()
        assertEquals(File(preview.outputPath).name, (preview.getBinding() as PreviewBinding).titleText.text.toString())
        // The top bar with back and the name stays once the export has hidden the ad panel.
        org.junit.Assert.assertTrue((preview.getBinding() as PreviewBinding).titleText.isShown)
        return preview.outputPath
    }

    /** Two clips with their own tones, 2 s at 300 Hz and 3 s at 500 Hz, on mounted storage with 400 MB free. */
    private fun clips(seconds: Int = 2, more: Int = 1): Array<File> {
        val clips = arrayOf(ToolVideos.deviceVideo(context, "a.mp4", seconds, toneHz = 300),
            ToolVideos.deviceVideo(context, "b.mp4", seconds + more, toneHz = 500))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        return clips
    }

    @Test
    fun saveMergesTheClipsInTheOrderPicked() {
        val editor = Robolectric.buildActivity(EvveNiaActivity::class.java, pick(*clips())).setup().get()
        val merged = save(editor)
        assertEquals(5.0, ToolVideos.probe(merged, "format=duration").toDouble(), 0.3)
        assertEquals(300.0, ToolVideos.pitch(merged, 0.2, 1.5), 15.0)
        assertEquals(500.0, ToolVideos.pitch(merged, 2.5, 2.0), 15.0)
    }

    @Test
    fun aBundledTrackBecomesTheSoundOfTheMerge() {
        // The device's media player knows each file's length (Robolectric's reads none): ffprobe measures it.
        val source = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ToolVideos.lengthMs(File(source.get(it) as String)).toInt(), 0) }
        val editor = Robolectric.buildActivity(EvveNiaActivity::class.java, pick(*clips())).setup().visible().get()
        editor.binding.speedLayout.performClick() // the add-music panel (action 9)
        editor.binding.addMusicButton.performClick() // its music sheet (action 4)
        val library = editor.controller!!.libraryFragment!!
        ToolVideos.await { library.musicAdapter?.takeIf { it.itemCount > 0 } }
        shadowOf(Looper.getMainLooper()).idle()
        val row = library.binding.musicList.findViewHolderForAdapterPosition(0) as MusicSelectionHandler.TrackHolder
        assertEquals("Tone A", row.titleText.text.toString()) // assets/music/tone_1.mp3, 6 s at 440 Hz
        row.useText.performClick()
        ToolVideos.await { editor.currentAudioPath.takeIf { it.isNotEmpty() } }
        editor.binding.doneButton.performClick() // the panel's Done (action 11) applies the track

        val merged = save(editor)
        assertEquals(5.0, ToolVideos.probe(merged, "format=duration").toDouble(), 0.3)
        assertEquals(440.0, ToolVideos.pitch(merged, 1.0, 3.0), 15.0)
    }

    @Test
    fun theMusicSheetsPagesComeBackAfterARotation() {
        val built = Robolectric.buildActivity(EvveNiaActivity::class.java, pick(*clips())).setup().visible()
        built.get().binding.speedLayout.performClick()
        built.get().binding.addMusicButton.performClick()
        ToolVideos.await { built.get().controller!!.libraryFragment!!.musicAdapter?.takeIf { it.itemCount > 0 } }
        built.recreate() // the framework makes the saved pages again, with no arguments
        val page = built.get().supportFragmentManager.fragments.filterIsInstance<MusicLibraryFragment>().single()
        assertNotNull(ToolVideos.await { page.musicAdapter?.takeIf { it.itemCount > 0 } })
    }

    /** The editor with the bundled "Tone A" (6 s at 440 Hz) used in its add-music panel, not yet applied. */
    private fun withToneA(): EvveNiaActivity {
        val source = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ToolVideos.lengthMs(File(source.get(it) as String)).toInt(), 0) }
        val editor = Robolectric.buildActivity(EvveNiaActivity::class.java, pick(*clips())).setup().visible().get()
        editor.binding.speedLayout.performClick()
        editor.binding.addMusicButton.performClick()
        val library = editor.controller!!.libraryFragment!!
        ToolVideos.await { library.musicAdapter?.takeIf { it.itemCount > 0 } }
        shadowOf(Looper.getMainLooper()).idle()
        (library.binding.musicList.findViewHolderForAdapterPosition(0) as MusicSelectionHandler.TrackHolder).useText.performClick()
        ToolVideos.await { editor.currentAudioPath.takeIf { it.isNotEmpty() } }
        return editor
    }

    @Test
    fun doneTappedAgainKeepsTheAppliedMusic() {
        val editor = withToneA()
        editor.binding.doneButton.performClick()
        // The panel opened again and closed with Done, nothing new picked.
        editor.binding.speedLayout.performClick()
        editor.binding.doneButton.performClick()
        assertEquals(440.0, ToolVideos.pitch(save(editor), 1.0, 3.0), 15.0)
    }

    @Test
    fun theCutPanelCutsTheSpanPicked() {
        val editor = withToneA()
        editor.binding.doneButton.performClick()
        val applied = editor.currentAudioPath
        editor.binding.removeMusicButton.performClick() // the cut panel (action 12)
        EvveNiaCallbacks(editor, 1).onRangeSelected(1L, 4L) // its range bar let go at 1 s and 4 s
        editor.binding.trimMusicLayout.doneButton.performClick() // its Apply (action 15)
        val cut = ToolVideos.await { editor.currentAudioPath.takeIf { it != applied } }!!
        assertEquals(3.0, ToolVideos.probe(cut, "format=duration").toDouble(), 0.2)
    }

    @Test
    fun musicOfAFormatTheCutCannotCopyIsConvertedFirst() {
        val source = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ToolVideos.lengthMs(File(source.get(it) as String)).toInt(), 0) }
        val editor = Robolectric.buildActivity(EvveNiaActivity::class.java, pick(*clips())).setup().visible().get()
        editor.binding.speedLayout.performClick()
        editor.binding.addMusicButton.performClick()
        // Music taken from a video keeps its format, here FLAC: AudioCutter converts it to AAC,
        // CutCompleteCallback then cuts the converted file.
        val flac = File(context.cacheDir, "tone.flac")
        ToolVideos.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", flac.path)
        editor.onValsaZoResult(Intent().putExtra("PATH_EXTRACT_MUSIC", flac.path).putExtra("DURATION_EXTRACT_MUSIC", 4000L))
        val cut = ToolVideos.await { editor.currentAudioPath.takeIf { it.isNotEmpty() } }!!
        assertEquals("aac", ToolVideos.probe(editor.languageHelper.getCutAudioPath(), "format=format_name"))
        assertEquals("aac", File(cut).extension)
        assertEquals(440.0, ToolVideos.pitch(cut), 15.0)
    }

    @Test
    fun addMusicWithoutThePermissionAsksForIt() {
        val editor = Robolectric.buildActivity(EvveNiaActivity::class.java, pick(*clips())).setup().visible().get()
        shadowOf(context).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        editor.binding.speedLayout.performClick()
        editor.binding.addMusicButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The permission dialog's Allow (MusicPermissionCallback) asks for what reading music needs.
        val dialog = editor.supportFragmentManager.findFragmentByTag("showDraw") as AudioPermissionDialog
        dialog.binding.title.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(editor).lastRequestedPermission
        assertEquals(1, request.requestCode)
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())
    }

    @Test
    fun tenMinutesOrMoreInAllAreRefused() {
        val editor = Robolectric.buildActivity(EvveNiaActivity::class.java, pick(*clips(300, 0))).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.binding.audioDoneText.performClick()
        assertEquals(editor.getString(R.string.evve_nia_click_listener_05eb), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(editor).nextStartedActivity)
    }

    @Test
    fun aCancelledMergeClosesThePreview() {
        val editor = Robolectric.buildActivity(EvveNiaActivity::class.java, pick(*clips())).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.binding.audioDoneText.performClick()
        val preview = Robolectric.buildActivity(EvveNiaPreviewActivity::class.java, ToolVideos.await { shadowOf(editor).nextStartedActivity }).setup().get()
        (preview.getBinding() as app.ui.binding.ActivityPreviewBinding).helper.btnCancel!!.performClick()
        // The confirm dialog's yes (its title row) stops the merge and closes the preview.
        val confirm = ((preview.progressDialog!!.lazyLayout as Lazy<*>).value as app.ui.binding.FrameTextBinding).titleText
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        org.junit.Assert.assertTrue(preview.isFinishing)
    }

    @Test
    fun addVideoOpensThePickerWhoseClipJoinsTheClips() {
        val editor = Robolectric.buildActivity(EvveNiaActivity::class.java, pick(*clips())).setup().get()
        // A third clip in the recordings folder, which the media store lists.
        val third = File(StoragePaths.getRecordingPath(context), "c.mp4")
        ToolVideos.deviceVideo(context, "c.mp4", 1).copyTo(third.apply { parentFile!!.mkdirs() }, true)
        GalleryTabsTest.MediaStoreFake.files.apply { clear(); add(third.path) }
        Robolectric.setupContentProvider(GalleryTabsTest.MediaStoreFake::class.java, MediaStore.AUTHORITY)
        editor.binding.backButton.performClick() // the add-video button (EvveNiaClickListener kind 2)
        val open = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ListVideoActivity::class.java.name, open.intent.component!!.className)
        val picker = Robolectric.buildActivity(ListVideoActivity::class.java, open.intent).setup().visible().get()
        val list = picker.getBinding().rcvListVideo
        val row = ToolVideos.await { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is CardView && it.isShown } }!!
        // The rows ignore a tap within 500 ms of elapsedRealtime 0 (their last-click time); a device has been up
        // far longer than Robolectric's clock, which starts at 100 ms each test: let a second pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.findViewById<View>(R.id.linear).performClick()
        picker.getBinding().txtNext.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // It goes in before the list's last item, the add button's place.
        val clips = ToolVideos.await { editor.videos.takeIf { it.size == 4 } }!!
        assertEquals(third.path, clips[2].fileName)
    }
}
