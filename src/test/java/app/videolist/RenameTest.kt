/*
 * Drives the rename of a recording in the video list through the real adapter and dialog listener,
 * with MediaIndex as the media store. Each test first calls adapter, which writes real files in
 * the recordings folder and registers each under the same id in MediaIndex and in its row. It then
 * renames a row, either by calling the dialog's click listener directly or through the row menu
 * and the shown dialog, and checks the disk and the row.
 */
package app.videolist

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.model.VideoInfo
import app.prefs.AppPreferences
import app.recorder.ui.VideoListFragment
import app.recording.StoragePaths
import app.util5.ActionHelper
import app.util5.ImageLoader
import app.util5.ScreenshotUtilsKt
import app.util5.TimeFormatter
import app.util5.VideoFileHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import net.TaggedHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 8, rename of a recording in the list: the name typed, clashes, and what changes on disk. */
@RunWith(RobolectricTestRunner::class)
class RenameTest {

    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The recordings folder is created up front so the test files can be written into it.
     */
    private val folder = File(StoragePaths.getRecordingPath(host)).apply { mkdirs() }

    private fun adapter(vararg names: String): VideoListAdapter {
        // MediaIndex is registered at the media store authority so the adapter's media store calls
        // reach it, and the shared map is cleared so files from an earlier test do not show up.
        Robolectric.setupContentProvider(MediaIndex::class.java, MediaStore.AUTHORITY)
        MediaIndex.files.clear()
        val rows = ArrayList<VideoInfo>()
        names.forEachIndexed { i, name ->
            val file = File(folder, name).apply { writeBytes(ByteArray(2048)) }
            // Row i gets id i + 1 both here and in its content URI, so update on that URI finds
            // this file.
            MediaIndex.files[i + 1L] = file
            rows.add(VideoInfo().apply {
                title = name
                fileName = file.path
                localImagePath = file.path
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, i + 1L)
            })
        }
        // One launcher with an empty callback fills both launcher parameters, and no result comes
        // back in these tests.
        val launcher = host.activityResultRegistry.register("rename", ActivityResultContracts.StartIntentSenderForResult()) {}
        return VideoListAdapter(host, rows, VideoListFragment(), null, AppPreferences(host), launcher, launcher,
            VideoFileHelper(host), StoragePaths, ImageLoader(host), TimeFormatter(), ScreenshotUtilsKt(), ActionHelper(host))
    }

    /** What the user types in the rename dialog of row [position], then OK. */
    private fun rename(adapter: VideoListAdapter, position: Int, typed: String) {
        val input = EditText(host).apply { setText(typed) }
        // -1 is DialogInterface.BUTTON_POSITIVE, the OK button.
        RenameDialogClickListener(TaggedHandler(LinearLayout(host), input), adapter.items[position] as VideoInfo, adapter,
            position, host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).onClick(null, -1)
    }

    @Test
    fun aNewNameRenamesTheFileAndTheRow() {
        val adapter = adapter("clip.mp4")
        // The name is typed without an extension, and the asserts below expect the old .mp4 to be
        // kept.
        rename(adapter, 0, "holiday")
        assertTrue(File(folder, "holiday.mp4").exists())
        assertFalse(File(folder, "clip.mp4").exists())
        val row = adapter.items[0] as VideoInfo
        assertEquals("holiday.mp4", row.title)
        assertEquals(File(folder, "holiday.mp4").path, row.localImagePath)
    }

    @Test
    fun theRowMenusRenameOpensTheDialogAndItsOkRenamesTheFile() {
        val adapter = adapter("clip.mp4")
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(host), 0) as ItemHolder
        app.voice.ui.ActionClickListener(android.widget.PopupWindow(host), holder, 0, 1).invoke(holder.itemView)
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        val input = dialog.findViewById<EditText>(R.id.edtName)
        input.setText("holiday")
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted to the main looper before the disk is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(File(folder, "holiday.mp4").exists())
        assertFalse(File(folder, "clip.mp4").exists())
    }

    @Test
    fun aTakenNameOrTheSameNameChangesNothing() {
        val adapter = adapter("a.mp4", "b.mp4")
        rename(adapter, 0, "b")
        // "b" clashes with the other row's b.mp4, so a toast shows and neither the file nor the
        // title changes.
        assertEquals(host.getString(R.string.rename_dialog_click_listener_01f8), ShadowToast.getTextOfLatestToast())
        assertTrue(File(folder, "a.mp4").exists())
        assertEquals("a.mp4", (adapter.items[0] as VideoInfo).title)

        // Only the letter case differs: counted as no change.
        rename(adapter, 1, "B.MP4")
        assertTrue(File(folder, "b.mp4").exists())
        assertEquals("b.mp4", (adapter.items[1] as VideoInfo).title)
    }
}
