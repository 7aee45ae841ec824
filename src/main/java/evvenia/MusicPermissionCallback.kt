package evvenia

import androidx.core.app.ActivityCompat
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity

/** "Allow" in the merge editor's music permission dialog: asks for the permissions reading music needs (request 1). */
class MusicPermissionCallback(val activity: EvveNiaActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        ActivityCompat.requestPermissions(activity, activity.appHelper.permissions, 1)
        return null
    }
}
