package app.dispatch3

import app.permission.AudioPermissionDialog
import app.recorder.RecordFragment
import app.recorder.main.RecordAudioFragment
import app.recorder.ui.VideoListFragment
import app.screenshots.ScreenshotListFragment
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import org.koin.android.ext.android.get

/**
 * Lazily resolves one of the main screen's components, chosen by [serviceType].
 */
class ServiceLookupLambda(
    val activity: MainActivity,
    val serviceType: Int
) : () -> Any? {
    /**
     * The lookup runs again on every invoke, and nothing is cached here. Any serviceType outside 0
     * to 3 resolves AudioPermissionDialog.
     */
    override fun invoke(): Any? {
        return when (serviceType) {
            0 -> activity.get<RecordAudioFragment>()
            1 -> activity.get<VideoListFragment>()
            2 -> activity.get<ScreenshotListFragment>()
            3 -> activity.get<RecordFragment>()
            else -> activity.get<AudioPermissionDialog>()
        }
    }
}
