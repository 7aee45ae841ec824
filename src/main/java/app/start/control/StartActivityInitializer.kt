/*
 * Performs one of several StartActivity setup jobs chosen by kind, returning Unit unless the job
 * builds an object. Kind 0 starts banner loading. Kinds 1 and 2 create the interstitial and
 * app-open managers. Kind 3 posts a deferred action and enables time tracking. Kind 4 records
 * overlay and gesture-navigation state, and every other kind requests consent. The AdBannerLoader
 * and BannerAdManager singletons are created lazily on first use and then reused.
 */
package app.start.control

import app.dispatch.ActionRunnable
import app.ads.AppOpenManager
import app.ads.InterstitialAdManager
import app.ads2.AdBannerLoader
import app.ads3.BannerAdManager
import app.analytics.MultiTypeHolder
import app.collapsible.shouldShowCollapsible
import app.util5.GestureInsetsListener
import launcher.AdFrequencyPolicy
import android.os.Build
import android.provider.Settings
import android.view.WindowInsets
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity
import kotlin.jvm.internal.Ref

class StartActivityInitializer(
    @JvmField val activity: StartActivity,
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // First-time users start both banner loaders. Returning users get exactly one,
                // picked by shouldShowCollapsible, and that choice is saved under
                // is_collapsible_show.
                if (activity.firstTime) {
                    // The singleton keeps the activity it was first built with; later calls reuse
                    // it.
                    if (AdBannerLoader.instance == null) {
                        AdBannerLoader.instance = AdBannerLoader(activity)
                    }
                    AdBannerLoader.instance!!.loadBanner(
                        "ca-app-pub-0000000000000000/0000000001",
                        activity.resources.getDimensionPixelSize(R.dimen.dimen_82dp)
                    )
                    if (BannerAdManager.instance == null) {
                        BannerAdManager.instance = BannerAdManager(activity)
                    }
                    BannerAdManager.instance!!.loadBanner(
                        activity,
                        activity.resources.getDimensionPixelSize(R.dimen.dimen_82dp),
                    )
                } else {
                    val showCollapsible = shouldShowCollapsible(activity.prefs)
                    if(showCollapsible) {
                        activity.prefs.putBoolean("is_collapsible_show", true)
                        if (AdBannerLoader.instance == null) {
                            AdBannerLoader.instance = AdBannerLoader(activity)
                        }
                        AdBannerLoader.instance!!.loadBanner(
                            "ca-app-pub-0000000000000000/0000000002",
                            activity.resources.getDimensionPixelSize(R.dimen.dimen_82dp)
                        )
                    }else {
                        activity.prefs.putBoolean("is_collapsible_show", false)
                        if (BannerAdManager.instance == null) {
                            BannerAdManager.instance = BannerAdManager(activity)
                        }
                        BannerAdManager.instance!!.loadBanner(
                            activity,
                            activity.resources.getDimensionPixelSize(R.dimen.dimen_82dp),
                        )
                    }
                }
            }
            1 -> {
                // Creates a new InterstitialAdManager on each call.
                return InterstitialAdManager(activity, activity.prefs)
            }
            2 -> {
                val prefs = activity.prefs
                val appOpenAdManager = AppOpenManager()
                // Fields are set one by one: no ad, load state 0, the activity as both activity
                // and helper, prefs as listener, and a fresh frequency policy.
                appOpenAdManager.appOpenAd = null
                appOpenAdManager.loadState = 0
                appOpenAdManager.activity = activity
                appOpenAdManager.listener = prefs
                appOpenAdManager.activityHelper = activity
                appOpenAdManager.frequencyPolicy = AdFrequencyPolicy()
                return appOpenAdManager
            }
            3 -> {
                activity.binding.rootLayout.post(ActionRunnable(activity, 7))
                // The posted action runs later on the UI thread, while the tracking flag is
                // written at once.
                activity.prefs.putBoolean("PREFS_ENABLE_TRACKING_TIME", true)
            }
            4 -> {
                // isAdLoaded becomes true only when overlay permission is granted and the app is
                // not visible; otherwise it keeps its value.
                if (Settings.canDrawOverlays(activity.getPermissionManager().context)) {
                    val application = activity.application as ERecordApplication
                    if (!application.isAppVisible) {
                        (activity.application as ERecordApplication).isAdLoaded = true
                    }
                }
                val binding = activity.binding
                val prefs = activity.prefs
                // The WindowInsets type API is used only above Android Q; on Q and below no
                // gesture flag is stored.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    val rootView = binding.root
                    // The holder is shared with the listener so a later result can be written into
                    // it.
                    val hasGestureMode = Ref.BooleanRef()
                    if (rootView.isAttachedToWindow) {
                        val rootInsets = rootView.rootWindowInsets
                        val gestureInsets = rootInsets?.getInsets(WindowInsets.Type.systemGestures())
                        val leftInset = if (rootInsets != null && gestureInsets != null) gestureInsets.left else 0
                        // A positive left system-gesture inset counts as gesture navigation;
                        // missing insets give 0 and so false. Example: a left inset of 42 px
                        // stores true.
                        hasGestureMode.element = leftInset > 0

                        prefs.putBoolean("PREFS_HAS_GESTURE", hasGestureMode.element)
                    } else {
                        // Insets are only known once the view is attached
                        rootView.addOnAttachStateChangeListener(GestureInsetsListener(rootView, hasGestureMode, prefs))
                    }
                }
            }
            else -> {
                // Fallback for any kind outside 0 to 4.
                MultiTypeHolder(activity).requestConsent(false)
            }
        }
        // Kinds 0, 3, 4 and the fallback all end here with Unit.
        return Unit
    }
}
