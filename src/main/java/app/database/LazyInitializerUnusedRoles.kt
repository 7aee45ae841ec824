package app.database

import app.music.MusicRepository
import app.music.picker.MusicLibraryBottomSheet
import app.permissions.PermissionManager
import app.prefs.AppPreferences
import app.providers.BasePreviewVideoActivity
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
import viewmodel.ViewModelFactory
import widgets.DelayedAction
import widgets.HostView
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get

// Not built (listed in build-excludes.txt). Kinds of LazyInitializer that nothing in the program constructs and whose classes exist in no version of the tree (widgets.HostView, DelayedAction, BasePreviewVideoActivity, the music picker's MusicLibraryBottomSheet); moved here unchanged from LazyInitializer.kt.
internal class LazyInitializerUnusedRoles {
        1 -> {
            val v = owner as HostView
            v.post(DelayedAction(v, 3))
            Unit
        }
        4 -> (owner as BasePreviewVideoActivity).get<AppPreferences>()
        else -> (owner as MusicLibraryBottomSheet).get<MusicRepository>()
}
