/*
 * Resolves one dependency on demand for the object that created it. invoke switches on kind, casts
 * owner to the class that kind expects and fetches the instance from Koin, except kind 9, which
 * builds a ViewModelFactory. StatementCache wraps one in lazy(), so there the lookup runs only on
 * first access. An owner of the wrong class throws ClassCastException, and unlisted kinds return
 * null.
 */
package app.database

import app.music.MusicRepository
import app.permissions.PermissionManager
import app.prefs.AppPreferences
import app.recorder.RecordFragment
import app.remoteconfig.BaseActivity
import app.remoteconfig.BaseFragment
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import onboarding.OnBoardingFragment
import onboarding.OnBoardingFragment2
import onboarding.OnboardingSecondFragment
import onboarding.OnboardingStartFragment
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get
import viewmodel.ViewModelFactory

// Deferred actions shared by many owners; the kind selects which one runs.
@Suppress("UNCHECKED_CAST")
class LazyInitializer(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Nothing is cached here: each invoke repeats the lookup, so any caching comes only from a
     * wrapping Lazy.
     */
    override fun invoke(): Any? = when (kind) {
        2 -> (owner as ERecordApplication).get<AppPreferences>()
        3 -> (owner as SellaZoVideoActivity).get<MusicRepository>()
        5 -> (owner as BaseActivity<*>).get<AppPreferences>()
        6 -> (owner as BaseFragment<*>).get<AppPreferences>()
        9 -> {
            val a = owner as ListVideoToolActivity2
            // Builds a new factory on every call from the activity's view model store and the
            // activity itself.
            ViewModelFactory(a.viewModelStore, a)
        }
        13 -> (owner as RecordFragment).get<PermissionManager>()
        15 -> (owner as RecorderService).get<AppPreferences>()
        17 -> (owner as OnBoardingFragment).get<AppPreferences>()
        18 -> (owner as OnBoardingFragment2).get<AppPreferences>()
        19 -> (owner as OnboardingStartFragment).get<AppPreferences>()
        20 -> (owner as OnboardingSecondFragment).get<AppPreferences>()
        // The kinds nothing constructs are in LazyInitializerUnusedRoles.kt.
        else -> null
    }
}
