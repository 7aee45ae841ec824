package app.dispatch3

import app.permission.AudioPermissionDialog
import app.recorder.RecordFragment
import app.recorder.main.RecordAudioFragment
import app.recorder.ui.VideoListFragment
import app.screenshots.ScreenshotListFragment
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import org.koin.android.ext.android.getKoin
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName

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
        // The tab fragments are declared in the scope named for MainActivity (one scope per screen).
        val scope = activity.getKoin().getOrCreateScope(activity.getScopeId(), activity.getScopeName())
        return when (serviceType) {
            0 -> scope.get<RecordAudioFragment>()
            1 -> scope.get<VideoListFragment>()
            2 -> scope.get<ScreenshotListFragment>()
            3 -> scope.get<RecordFragment>()
            else -> scope.get<AudioPermissionDialog>()
        }
    }
}
