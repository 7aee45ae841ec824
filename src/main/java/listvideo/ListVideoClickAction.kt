package listvideo

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import app.analytics.Analytics
import app.tasks.TaggedCallbacks
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity

/**
 * The merge picker's taps, by [kind]: 0 back, 1 next (hands the picked clips back to the editor, or
 * in extract mode pulls the first one's audio), 2 grant storage access, 3 open or close the folder
 * list, 4 add media (asks again for access when only some media is shared).
 */
class ListVideoClickAction(val activity: ListVideoActivity, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val picked = activity.selectedVideos
                if (picked.isEmpty()) return
                if (activity.isValsaZo) {
                    Analytics.logEvent("ExtractLibraryScr_Next_Clicked")
                    activity.presenter?.extractAudio(1, picked[0].path)
                } else {
                    Analytics.logEvent("LibraryScr_Next_Clicked")
                    val result = Intent()
                    result.putParcelableArrayListExtra("EXTRA_RESULT_VIDEO", ArrayList(picked))
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
            2 -> activity.permissionManager.requestStoragePermissions(activity, 1004, true)
            3 -> activity.toggleFolderList(TaggedCallbacks(0))
            else -> ActivityCompat.requestPermissions(activity, activity.permissionManager.permissions, 1004)
        }
    }
}
