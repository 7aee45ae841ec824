/*
 * Runs one of many unrelated callbacks through a single Function1 entry point, picked by the case
 * index fixed at construction. Most cases cast the argument to the type that callback expects, so
 * a wrong type throws ClassCastException, and then log an analytics event, add intent extras,
 * release an audio resource, report a slow release to Crashlytics or publish repair progress.
 * Cases 10 and 11 instead receive a Koin Module and declare definitions in it, so they only take
 * effect while modules are being built. Indexes with no case of their own, such as 8, 9 and 15,
 * reach the else branch, which only checks for a Long.
 */
package app.enhance

import android.content.Context
import android.content.Intent
import android.media.AudioRecord
import android.view.View
import app.analytics.Analytics
import app.audiocapture.AudioEffectsController
import app.music.MusicRepository
import app.permission.AudioPermissionDialog
import app.permissions.PermissionManager
import app.prefs.AppPreferences
import app.recorder.RecordFragment
import app.recorder.main.RecordAudioFragment
import app.recorder.ui.VideoListFragment
import app.recording.StoragePaths
import app.repair.RepairManager
import app.repair.RepairRunning
import app.screenshots.ScreenshotListFragment
import app.util5.ImageLoader
import app.util5.VideoFileHelper
import billing.BillingManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Most cases only cast p1 or log an event; they return Unit. The cases R8 merged in from the
 * camera, Firebase Sessions and coroutines libraries run in those libraries.
 */
class AppLambdaHandler(private val caseIndex: Int) : Function1<Any?, Any?> {
   override fun invoke(p1: Any?): Any? {
      // A cast whose result is never used still acts as a type check, so a caller that passes the
      // wrong type fails here instead of being ignored.
      when(caseIndex) {
         0 -> {
            p1 as View
            Analytics.logEvent("EditVideo_Bg_Clicked")
         }
         1 -> {
            p1 as View
            Analytics.logEvent("PW_Btsheet_Quality_Slider_Wiped")
         }
         2 -> {
            p1 as View
            Analytics.logEvent("EditVideo_Bg_Clicked")
         }
         3 -> {
            p1 as Boolean
         }
         4 -> {
            p1 as String?
         }
         5 -> {
            p1 as Intent
            // The extras are written into the caller's Intent in place and the method returns
            // Unit, so the caller has to go on using that same Intent to carry them.
            p1.putExtra("EXTRA_IAP_SCREEN", "BeforeRecord")
            p1.putExtra("paywall", "paywall_start_record")
         }
         6 -> {
            p1 as View
         }
         7 -> {
            p1 as View?
            Analytics.logEvent("StartNowDlg_Outside_Clicked")
         }
         10 -> {
            // Each single definition creates one shared instance lazily, on its first lookup, and
            // returns that instance on every later lookup; MusicRepository's second argument is
            // resolved by type from the same graph.
            with(p1 as Module) {
               single {
                  AppPreferences(get<Context>())
               }
               single {
                  MusicRepository(get<Context>(), get())
               }
               single {
                  BillingManager(androidApplication(), get())
               }
            }
         }
         11 -> {
            with(p1 as Module) {
               // Each factory definition builds a new instance on every lookup, unlike the single
               // definitions in case 10.
               factory {
                  PermissionManager(get<Context>(), get<CoroutineScope>())
               }
               factory {
                  VideoFileHelper(androidContext())
               }
               factory {
                  StoragePaths
               }
               // The Activity is not resolved from the graph; it has to be passed as a lookup
               // parameter every time an ImageLoader is requested.
               factory { (activity: android.app.Activity) ->
                  ImageLoader(activity)
               }
               // These fragments can only be resolved inside the scope named after MainActivity,
               // not from the root scope.
               scope(named<MainActivity>()) {
                  fragment {
                     RecordAudioFragment(get())
                  }
                  fragment {
                     VideoListFragment()
                  }
                  fragment {
                     ScreenshotListFragment()
                  }
                  fragment {
                     RecordFragment()
                  }
                  fragment {
                     AudioPermissionDialog(0)
                  }
               }
            }
         }
         12 -> {
            // The argument is a duration in milliseconds, reported as a non-fatal exception; for
            // example 1500 yields the message "Audio release slow (off path) 1500ms".
            p1 as Long
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Audio release slow (off path) ${p1}ms"))
         }
         13 -> {
            (p1 as AudioRecord).release()
         }
         14 -> {
            (p1 as AudioEffectsController).release()
         }
         16 -> {
            // No value of the expected parameter type can exist, so every call fails
            if (p1 == null) {
               throw NullPointerException("appAds")
            }
            throw ClassCastException()
         }
         17 -> {
            p1 as Long
         }
         18 -> {
            p1 as Int
            // Replaces the current repair state with a running state that carries the given Int,
            // and whatever observes that state sees each new value; cases 18 and 19 behave the
            // same way.
            RepairManager._repairState.value = RepairRunning(p1)
         }
         19 -> {
            p1 as Int
            RepairManager._repairState.value = RepairRunning(p1)
         }
         else -> {
            p1 as Long
         }
      }
      return Unit
   }
}
