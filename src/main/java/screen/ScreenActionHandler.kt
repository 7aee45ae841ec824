/*
 * Dispatches one-argument callbacks by kind. Kinds 0 and 3 finish a permission activity on a
 * click, and kind 1 unlocks a mutex when a throwable arrives. Kind 2 stores audio-prompt
 * preferences, finishes its activity and posts a session-cleaning event, and any other kind
 * triggers back navigation. The target's type must match the kind, since each branch casts both
 * target and argument and throws ClassCastException on a mismatch.
 */
package screen

import android.view.View
import app.model2.SessionCleaner
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.alert_not_record_audio.AlertRecordNotAudioActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_permission.TransPermissionActivity
import audiodialog.AppSettingsHolder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Mutex
import org.greenrobot.eventbus.EventBus

class ScreenActionHandler private constructor(val target: Any?, val kind: Int) : Function1<Any?, Unit> {

    constructor(activity: BaseActivity<*>, kind: Int) : this(activity as Any?, kind)

    /**
     * The continuation is ignored; this always builds kind 1 around the mutex.
     */
    constructor(channel: Mutex, cont: CancellableContinuation<*>) : this(channel, 1)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as RequestPermissionActivity
                val it = p1 as View
                activity.finish()
            }

            1 -> {
                val lock = target as Mutex
                val t = p1 as Throwable
                // Unlocks with no owner; if the mutex is not locked, unlock throws
                // IllegalStateException.
                lock.unlock(null)
            }

            2 -> {
                val act = target as AlertRecordNotAudioActivity
                val sView = act.presenter.value as AppSettingsHolder
                val enabled = p1 as Boolean
                // The do-not-ask flag is only set when true and is never cleared here.
                if (enabled) {
                    sView.appSettingManager.putBoolean("PREFS_NOT_ASK_AUDIO_AGAIN", true)
                }
                sView.appSettingManager.putBoolean("PREFS_I_AM_SURE", false)
                act.finish()
                EventBus.getDefault().post(SessionCleaner(true))
            }

            3 -> {
                val activity = target as TransPermissionActivity
                val v = p1 as View
                activity.finish()
            }

            else -> {
                val activity = target as AudioSourceSelectActivity
                val view = p1 as View
                // Goes through the back dispatcher, so registered back callbacks run before the
                // default handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
