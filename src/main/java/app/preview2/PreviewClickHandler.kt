/*
 * Routes every preview-screen callback to the activity by the fixed index the handler was built
 * with. The argument is read as a Long for the ad wait tick and as an Int for rewarded progress;
 * clicks ignore it. The handler keeps no state of its own and reads and writes flags, preferences,
 * the timer disposable and the progress timer on the activity. Ad decisions go through the shared
 * BannerAdManager instance, created on demand, and the activity's rewarded ad manager. Each wait
 * ends by disposing the timer or stopping the progress timer once an outcome is reached.
 */
package app.preview2

import app.extensions.hideView
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads.BannerAdManager
import helper.AppHelper
import app.analytics.Analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dispatch.ActionDispatcher
import permission.PermissionHelper
import app.rx.disposable.DisposableHelper
import app.ui.binding.PlayerControlsBinding
import app.util.AppUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Callbacks of the preview screen, selected by index: view clicks (0-9),
 * ad wait ticks (10) and rewarded ad progress (others).
 */
class PreviewClickHandler(
    val activity: SavePreviewVideoActivity,
    val index: Int
) : Function1<Any?, Unit> {

    /**
     * Passing the wrong argument type for the chosen index makes the cast in branch 10 or in the
     * rewarded branch throw ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (index) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9 -> {
                when (index) {
                    0 -> {
                        // With no player yet, or a paused one, playVideo is called, so the button
                        // never does nothing.
                        val player = activity.player
                        if (player != null && player.isPlaying()) {
                            activity.pauseVideo()
                        } else {
                            activity.playVideo()
                        }
                        return
                    }

                    1 -> {
                        // When permissions are already held, the success toast runs in a coroutine
                        // on the activity's lifecycle scope, so it is cancelled if the activity is
                        // destroyed first.
                        if (!activity.getPermissionManager().hasPermissions()) {
                            val permissions = activity.getPermissionManager().permissions
                            // The rationale scan iterates a copy of the manager's permission
                            // array, not the array itself.
                            val permissionsCopy = permissions.copyOf()
                            // If even one permission needs a rationale, a toast explains it,
                            // and the request then goes out.
                            for (permission in permissionsCopy) {
                                if (PermissionHelper.shouldShowRationale(activity, permission)) {
                                    AppUtils.showToastRes(activity, R.string.permission_require)
                                    break
                                }
                            }
                            activity.getPermissionManager().requestPermissions(activity, activity.permissionLauncher, true)
                        } else {
                            activity.lifecycleScope.launch { activity.__show_success_toast_with_activity__() }
                        }
                        return
                    }

                    2 -> {
                        Analytics.logEvent("Preview_Back_Clicked")
                        activity.getAppSettingManager().putBoolean("PREFS_IS_SHOW_ANIM_TOUCH", false)
                        SavePreviewVideoActivity.navigateBack(activity, 1)
                        return
                    }

                    // Indexes 3 and 4 are two home buttons with the same effect. They flag the
                    // exit as a home click and call exitPreview(false), while close and done pass
                    // showAdOnExit.
                    3, 4 -> {
                        Analytics.logClick("Home")
                        Analytics.logEvent("Preview_Home_Click")
                        activity.isHomeClicked = true
                        activity.exitPreview(false)
                        return
                    }

                    5 -> {
                        Analytics.logClick("Close")
                        Analytics.logEvent("Preview_Close_Click")
                        val appSettingManager = activity.getAppSettingManager()
                        // The current showRequestDraw value is saved before exiting, and the cast
                        // throws if that value is null.
                        appSettingManager.putBoolean(
                            "PREFS_SHOW_REQUEST_DRAW",
                            activity.showRequestDraw.value as Boolean
                        )
                        activity.exitPreview(activity.showAdOnExit)
                        // isExitingWithAd is only ever set to true here, so a false showAdOnExit
                        // leaves any earlier value in place.
                        if (activity.showAdOnExit) {
                            activity.isExitingWithAd = true
                        }
                        return
                    }

                    // Done differs from close only in its analytics, logging a Done click and an
                    // event carrying Done_Screen = Home. The saved preference and the exit steps
                    // are the same.
                    6 -> {
                        Analytics.logClick("Done")
                        val extras = Bundle().apply { putString("Done_Screen", "Home") }
                        Analytics.logEventWithParams(extras, "Preview_Done_Clicked")
                        val appSettingManager = activity.getAppSettingManager()
                        appSettingManager.putBoolean(
                            "PREFS_SHOW_REQUEST_DRAW",
                            activity.showRequestDraw.value as Boolean
                        )
                        activity.exitPreview(activity.showAdOnExit)
                        if (activity.showAdOnExit) {
                            activity.isExitingWithAd = true
                        }
                        return
                    }

                    7 -> {
                        Analytics.logEvent("Preview_Zoom_Clicked")
                        // The zoom viewer needs either granted permissions or API 34 and above.
                        // Otherwise only a toast is shown.
                        if (activity.getPermissionManager().hasPermissions() || Build.VERSION.SDK_INT >= 34) {
                            // A null path and a file that no longer exists both end in
                            // showVideoNotFound.
                            if (activity.videoPath != null) {
                                val str = activity.videoPath!!
                                if (File(str).exists()) {
                                    val appSettingManager = activity.getAppSettingManager()
                                    // A saved orientation preference picks the viewer mode
                                    // directly. Landscape always sends EXTRA_IS_PORTRAIT false and
                                    // Portrait always sends true, because the extra repeats the
                                    // same preference check. Any other value falls through to
                                    // reading the file itself.
                                    if (appSettingManager.getString("PREFS_ORIENTATION_PREVIEW") == "Landscape") {
                                        val intent = Intent(activity, ViewVideoPortraitActivity::class.java)
                                        intent.putExtra("EXTRA_FROM_PREVIEW", true)
                                        val appSettingManager2 = activity.getAppSettingManager()
                                        intent.putExtra(
                                            "EXTRA_IS_PORTRAIT",
                                            appSettingManager2.getString("PREFS_ORIENTATION_PREVIEW") != "Landscape"
                                        )
                                        intent.putExtra("EXTRA_FROM_PREVIEW_NEW", true)
                                        intent.putExtra("EXTRA_ADS_SAVE_SHOWED", activity.isAdsSaveShowed)
                                        intent.putExtra("EXTRA_PREVIEW_NAME", activity.previewName)
                                        intent.addFlags(67141632)
                                        intent.putExtra("EXTRA_URL_VIDEO", activity.videoPath)
                                        activity.startActivity(intent)
                                        // onViewerOpened follows each of the three launches,
                                        // whichever way the orientation was found.
                                        activity.onViewerOpened()
                                        return
                                    }
                                    val appSettingManager3 = activity.getAppSettingManager()
                                    if (appSettingManager3.getString("PREFS_ORIENTATION_PREVIEW") == "Portrait") {
                                        val intent2 = Intent(activity, ViewVideoPortraitActivity::class.java)
                                        intent2.putExtra("EXTRA_FROM_PREVIEW", true)
                                        val appSettingManager4 = activity.getAppSettingManager()
                                        intent2.putExtra(
                                            "EXTRA_IS_PORTRAIT",
                                            appSettingManager4.getString("PREFS_ORIENTATION_PREVIEW") != "Landscape"
                                        )
                                        intent2.putExtra("EXTRA_FROM_PREVIEW_NEW", true)
                                        intent2.putExtra("EXTRA_ADS_SAVE_SHOWED", activity.isAdsSaveShowed)
                                        intent2.putExtra("EXTRA_PREVIEW_NAME", activity.previewName)
                                        intent2.addFlags(67141632)
                                        intent2.putExtra("EXTRA_URL_VIDEO", activity.videoPath)
                                        activity.startActivity(intent2)
                                        activity.onViewerOpened()
                                        return
                                    }
                                    // This path launches from the launcher's context instead of
                                    // the activity.
                                    val videoViewerLauncher = activity.actionHelper()
                                    val videoPath = activity.videoPath
                                    val context = videoViewerLauncher.context

                                    // Orientation is unknown, so it is read from the video's height and width
                                    var parseInt: Int
                                    var parseInt2: Int
                                    var fileInputStream: FileInputStream? = null
                                    var mediaMetadataRetriever: MediaMetadataRetriever? = null

                                    try {
                                        val fileInputStream2 = FileInputStream(videoPath)
                                        try {
                                            val mediaMetadataRetriever2 = MediaMetadataRetriever()
                                            try {
                                                mediaMetadataRetriever2.setDataSource(fileInputStream2.fd)
                                                val extractMetadata = mediaMetadataRetriever2.extractMetadata(19)
                                                val extractMetadata2 = mediaMetadataRetriever2.extractMetadata(18)

                                                // Both metadata values come back as strings and are
                                                // parsed with toInt. A missing value becomes -1, and
                                                // a non-numeric one throws and is handled like an
                                                // unreadable file.
                                                parseInt = extractMetadata?.toInt() ?: -1
                                                parseInt2 = extractMetadata2?.toInt() ?: -1

                                                mediaMetadataRetriever2.release()
                                                fileInputStream2.close()
                                                fileInputStream = fileInputStream2
                                                mediaMetadataRetriever = mediaMetadataRetriever2
                                            } catch (e2: Exception) {
                                                // Each nested catch records what was already opened
                                                // before rethrowing, so the outermost catch can
                                                // release the retriever and close the stream.
                                                mediaMetadataRetriever = mediaMetadataRetriever2
                                                fileInputStream = fileInputStream2
                                                throw e2
                                            }
                                        } catch (e3: Exception) {
                                            fileInputStream = fileInputStream2
                                            throw e3
                                        }
                                    } catch (e4: Exception) {
                                        // Any failure, from opening the stream to parsing a value,
                                        // is logged to Crashlytics and shown as a missing video.
                                        // An IOException during cleanup is only printed.
                                        try {
                                            mediaMetadataRetriever?.release()
                                            fileInputStream?.close()
                                        } catch (e5: IOException) {
                                            e5.printStackTrace()
                                        }
                                        FirebaseCrashlytics.getInstance().recordException(e4)
                                        activity.showVideoNotFound()
                                        return
                                    }

                                    val intent3 = Intent(context, ViewVideoPortraitActivity::class.java)
                                    // Worked example: a first value of 1920 and a second of 1080
                                    // give true, 720 and 1280 give false, and with both missing -1
                                    // >= -1 gives true.
                                    intent3.putExtra("EXTRA_IS_PORTRAIT", parseInt >= parseInt2)
                                    intent3.addFlags(67141632)
                                    intent3.putExtra("EXTRA_FROM_PREVIEW", true)
                                    intent3.putExtra("EXTRA_FROM_PREVIEW_NEW", true)
                                    intent3.putExtra("EXTRA_PREVIEW_NAME", activity.previewName)
                                    intent3.putExtra("EXTRA_ADS_SAVE_SHOWED", activity.isAdsSaveShowed)
                                    intent3.putExtra("EXTRA_URL_VIDEO", videoPath)
                                    context.startActivity(intent3)
                                    activity.onViewerOpened()
                                    return
                                }
                                activity.showVideoNotFound()
                                return
                            }
                            activity.showVideoNotFound()
                            return
                        }
                        AppUtils.showToastRes(activity, R.string.text_update_andoid_11_to_use_tab)
                        return
                    }

                    8, 9 -> {
                        activity.onOptionClicked()
                        return
                    }
                }
            }

            // Each tick below 25 ends the wait only on a settled result. Load state 1 proceeds,
            // states 0 and 2 mark the ad as not loaded, and any other state keeps the timer
            // running. From tick 25 on, the wait always ends.
            10 -> {
                // The tick count must arrive as a Long, and comparing it with 25 separates the
                // early checks from the final decision.
                val longValue = value as Long
                if (longValue < 25L) {
                    // The shared BannerAdManager is created on demand before every read, so a
                    // cleared instance is rebuilt with this activity.
                    if (BannerAdManager.instance == null) {
                        BannerAdManager.instance = BannerAdManager(activity)
                    }
                    if (BannerAdManager.instance!!.loadState == 1) {
                        activity.proceedAfterAd()
                        val disposable = activity.adTimerDisposable
                        if (disposable != null) {
                            DisposableHelper.dispose(disposable)
                        }
                    } else {
                        if (BannerAdManager.instance == null) {
                            BannerAdManager.instance = BannerAdManager(activity)
                        }
                        val loadState = BannerAdManager.instance!!.loadState
                        if (loadState == 2 || loadState == 0) {
                            activity.isAdNotLoaded = true
                            activity.onAdNotLoaded()
                            val disposable2 = activity.adTimerDisposable
                            if (disposable2 != null) {
                                DisposableHelper.dispose(disposable2)
                            }
                        }
                    }
                } else {
                    // Worked example: at tick 25 with state 0, a connected device starts a banner
                    // load, sets adDelay to 500 and calls scheduleAd, while an offline one
                    // proceeds at once. The timer is disposed in every case.
                    if (BannerAdManager.instance == null) {
                        BannerAdManager.instance = BannerAdManager(activity)
                    }
                    if (BannerAdManager.instance!!.loadState == 1) {
                        activity.proceedAfterAd()
                    } else if (AppHelper(activity).isNetworkAvailable()) {
                        if (BannerAdManager.instance == null) {
                            BannerAdManager.instance = BannerAdManager(activity)
                        }
                        BannerAdManager.instance!!.loadBanner(activity.getAppSettingManager())
                        activity.adDelay = 500L
                        activity.scheduleAd()
                    } else {
                        activity.proceedAfterAd()
                    }
                    val disposable3 = activity.adTimerDisposable
                    if (disposable3 != null) {
                        DisposableHelper.dispose(disposable3)
                    }
                }
                return
            }

            else -> {
                val intValue = value as Int
                // Progress updates are dropped while the screen is not active, before any ad or
                // share work begins.
                if (!activity.isScreenActive()) {
                    return
                }
                // Premium users skip the ad. Either the pending share target is used once and
                // cleared, or the legacy path acts on the bottom panel's id. Then the settings
                // button is hidden and the progress timer stopped.
                if (activity.isPremium()) {
                    if (activity.getPreviewControls().isNewUiPreviewEnabled) {
                        val shareTarget = activity.pendingShareTarget
                        if (shareTarget != null) {
                            activity.shareTo(shareTarget)
                        }
                        activity.pendingShareTarget = null
                    } else {
                        val controlsBinding = activity.getBinding() as PlayerControlsBinding
                        activity.handleAction(controlsBinding.bottomPanel.getId())
                    }
                    val controlsBinding2 = activity.getBinding() as PlayerControlsBinding
                    controlsBinding2.settingsButton.hideView()
                    activity.getProgressTimer().stop()
                } else {
                    // Non-premium progress ticks every 30 ms. Below 99, the timer keeps running
                    // while the rewarded ad is neither ready nor in state 2.
                    activity.getProgressTimer().delayMillis = 30L
                    if (intValue < 99) {
                        val rewardedAdManager = activity.getRewardedAdManager()
                        // A NullPointerException while checking readiness counts as not ready.
                        val isAdReady = try {
                            rewardedAdManager.rewardedAd != null && rewardedAdManager.state == 1
                        } catch (e: NullPointerException) {
                            false
                        }
                        if (isAdReady) {
                            val readyManager = activity.getRewardedAdManager()
                            val host = readyManager.activity
                            val rewardedAd = readyManager.rewardedAd
                            if (rewardedAd != null) {
                                // ActionDispatcher with index 11 is handed to show as its
                                // callback. If the ad is gone since the check, a toast appears
                                // instead, and the timer stops either way.
                                rewardedAd.show(host, ActionDispatcher(readyManager, 11))
                            } else {
                                Toast.makeText(host, host.getString(2131952858), Toast.LENGTH_SHORT).show()
                            }
                            activity.getProgressTimer().stop()
                        } else if (activity.getRewardedAdManager().state == 2) {
                            activity.onRewardedAdFailed()
                            activity.showMessage(activity.getString(R.string.msg_check_your_internet))
                            val controlsBinding3 = activity.getBinding() as PlayerControlsBinding
                            controlsBinding3.settingsButton.hideView()
                            activity.getProgressTimer().stop()
                        }
                    } else {
                        // At 99 or above the wait gives up. Unless the ad is ready now, the
                        // internet message is shown and the timer stops, whatever the state.
                        val rewardedAdManager = activity.getRewardedAdManager()
                        val isAdReady = try {
                            rewardedAdManager.rewardedAd != null && rewardedAdManager.state == 1
                        } catch (e: NullPointerException) {
                            false
                        }
                        if (isAdReady) {
                            val readyManager = activity.getRewardedAdManager()
                            val host = readyManager.activity
                            val rewardedAd = readyManager.rewardedAd
                            if (rewardedAd != null) {
                                rewardedAd.show(host, ActionDispatcher(readyManager, 11))
                            } else {
                                Toast.makeText(host, host.getString(2131952858), Toast.LENGTH_SHORT).show()
                            }
                            activity.getProgressTimer().stop()
                        } else {
                            activity.showMessage(activity.getString(R.string.msg_check_your_internet))
                            val controlsBinding3 = activity.getBinding() as PlayerControlsBinding
                            controlsBinding3.settingsButton.hideView()
                            activity.getProgressTimer().stop()
                        }
                    }
                }
                return
            }
        }
    }
}
