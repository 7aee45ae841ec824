/*
 * Runs one of many MainActivity actions, chosen by the kind given at construction, as a
 * no-argument function. Kinds 1, 2, 12, 13 and 14 build and return a new helper object. Every
 * other kind acts on the activity, its prefs or the recording view model and returns Unit. Kind 2
 * wires MainActivityHandler kind 0 as the dialog's result callback. Kind 5 assembles an ad session
 * from the ads manager's key lists and loads it online, from a cached file, or not at all.
 */
package app.dispatch3

import android.content.res.Configuration
import android.net.NetworkCapabilities
import app.ads4.AdCache
import app.dialog2.PermissionPromptDialog
import app.ui.binding.AbstractScreenBinding
import app.util5.ActionHelper
import audiodialog.AppSettingsHolder
import app.videolist.FragmentManagerWrapper
import auth.AuthSession
import app.ads.adsManagerLazy
import com.google.android.gms.measurement.internal.CrossAdsCallback
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import java.io.File
import login.SessionBuilder
import app.remoteconfig.isActivityAlive

/**
 * Because kind is fixed for an instance, each instance always runs the same branch. Any kind other
 * than 0 to 14 falls to else, which turns the camera off.
 */
class MainActivityAction(  activity: MainActivity, val kind : Int) : () -> Any? { val activity: MainActivity

    init {
        this.activity = activity
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.stopRecordingServiceIfRunning()
                Unit
            }
            1 -> {
                // Kinds 1 and 14 do the same thing, and each call returns a new holder over the
                // same prefs.
                AppSettingsHolder(activity.prefs)
            }
            2 -> {
                // The dialog's result reaches MainActivityHandler kind 0, which casts it to
                // Boolean as allow or deny.
                var dialog = PermissionPromptDialog(
                    activity,
                    MainActivityHandler(activity, 0)
                )
                dialog
            }
            3 -> {
                // A plain return leaves invoke at once with Unit. Kinds 6, 9 and 10 guard the same
                // way.
                if (!activity.isActivityAlive) {
                    return Unit
                }
                // Masking keeps only the night bits of uiMode, giving UI_MODE_NIGHT_YES,
                // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED.
                val configScheme = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (activity.prefs.getFlag("PREFS_FIRST_OPENED_UPDATE_1157")) {
                    // The notification is refreshed only when the system mode and PREFS_NIGHT_MODE
                    // disagree: system night with the flag off, or system day (NIGHT_NO) with the
                    // flag on. An UNDEFINED mode does nothing. In both cases it happens only while
                    // the service is recording.
                    if (configScheme != Configuration.UI_MODE_NIGHT_NO) {
                        if (configScheme == Configuration.UI_MODE_NIGHT_YES && !activity.prefs.getFlag("PREFS_NIGHT_MODE")) {
                            val recorderService = activity.recorderService
                            if (recorderService != null && recorderService.isRecording) {
                                val helper = recorderService.notificationHelper
                                // When no builder exists yet, show() runs first, before
                                // applyNightMode and updateNotification.
                                if (helper.builder == null) {
                                    helper.show()
                                }
                                helper.applyNightMode()
                                helper.updateNotification()
                            }
                        }
                    } else {
                        if (activity.prefs.getFlag("PREFS_NIGHT_MODE")) {
                            val recorderService = activity.recorderService
                            if (recorderService != null && recorderService.isRecording) {
                                val helper = recorderService.notificationHelper
                                if (helper.builder == null) {
                                    helper.show()
                                }
                                helper.applyNightMode()
                                helper.updateNotification()
                            }
                        }
                    }
                }
                Unit
            }
            4 -> {
                activity.requestScreenCapture()
                Unit
            }
            5 -> {
                // When the purchase flag is set, nothing is loaded.
                if (activity.isPurchased) {
                    return Unit
                }
                var ecd = activity.application as ERecordApplication
                val adsManagerLazy = ecd.adsManagerLazy
                var countShowAds = ecd.settings.preferences.getInt("count_show_ads_menu", 0)
                var maxTimeShowAds =
                    ecd.settings.preferences.getInt("max_time_show_ads_cross", 2)

                // Loads only while count_show_ads_menu is below max_time_show_ads_cross. With
                // neither value stored, 0 < 2 passes. The counter is not changed in this branch.
                if(countShowAds < maxTimeShowAds){
                    val adsManager = adsManagerLazy.value
                    val context = adsManager.context
                    // Skips the whole build when there is no context or a session already exists,
                    // so a second invoke does not replace the current session.
                    if (context != null && adsManager.session == null) {
                        val builder = SessionBuilder(context)
                        builder.fileName = adsManager.fileName
                        builder.callback = CrossAdsCallback(adsManager)
                        // keeps only the known asset keys, each once
                        for (key in adsManager.assetKeys.value) {
                            when (key) {
                                "description", "headline", "screenshotCollection", "icon", "horizontalImage" ->
                                    if (!builder.assetList().contains(key)) {
                                        builder.assetList().add(key)
                                    }
                            }
                        }
                        // keeps only the known app info keys, each once
                        for (key in adsManager.appInfoKeys.value) {
                            when (key) {
                                "appSize", "appRating", "totalDownloads" ->
                                    if (!builder.appInfoList().contains(key)) {
                                        builder.appInfoList().add(key)
                                    }
                            }
                        }
                        // The new session takes its context, ad id and callback from the builder.
                        // The two key strings start empty and are filled by the joins below.
                        val session = AuthSession()
                        session.requestPending = true
                        session.sharedState = ""
                        session.sessionKey = ""
                        session.contextRef = builder.context
                        session.adId = builder.fileName
                        session.configLazy = builder.callback
                        // joins the keys into comma separated lists
                        builder.assetList().forEachIndexed { index, key ->
                            var part = key
                            // A comma goes after every key except the last. For example,
                            // [headline, icon] becomes "headline,icon", and an empty list leaves
                            // the empty string.
                            if (index < builder.assetList().size - 1) {
                                part += ","
                            }
                            session.sharedState = (session.sharedState as String) + part
                        }
                        builder.appInfoList().forEachIndexed { index, key ->
                            var part = key
                            if (index < builder.appInfoList().size - 1) {
                                part += ","
                            }
                            session.sessionKey = (session.sessionKey as String) + part
                        }
                        // The session is stored before loading, so the offline path without a
                        // cached file can clear it again and let a later invoke build a new one.
                        adsManager.session = session
                        // loads online on any usable transport, otherwise falls back to the cached file
                        val connectivityManager = AdCache.connectivityManager
                        val activeNetwork = connectivityManager?.activeNetwork
                        val capabilities = if (connectivityManager != null && activeNetwork != null) {
                            connectivityManager.getNetworkCapabilities(activeNetwork)
                        } else {
                            null
                        }
                        // Wi-Fi, cellular, Ethernet or Bluetooth counts as online. No connectivity
                        // manager, no active network, or no capabilities all count as offline.
                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))) {
                            session.refreshAdState()
                        } else {
                            // An empty adId counts as not cached without checking the cache
                            // directory.
                            val cached = if ((session.adId as String).length == 0) {
                                false
                            } else {
                                File(AdCache.cacheDir(), session.adId as String).exists()
                            }
                            if (cached) {
                                session.requestAdLoad(false)
                            } else {
                                adsManager.session = null
                            }
                        }
                    }
                }
                Unit
            }
            6 -> {
                if (!activity.isActivityAlive) {
                    return Unit
                }

                // Here icon8 is re-enabled only while the fragment is added; kind 7 does it
                // without that check.
                if (activity.recordingViewModel.isAdded) {
                    (activity.recordingViewModel.binding as AbstractScreenBinding).icon8.isEnabled = true
                }
                activity.showPermissionRationale()
                Unit
            }
            7 -> {
                (activity.recordingViewModel.binding as AbstractScreenBinding).icon8.isEnabled = true
                Unit
            }
            8 -> {
                // Kinds 8 and 11 set these two flags to opposite values.
                activity.isFloatingBubbleShown = false
                activity.isStopPending = true
                Unit
            }
            9 -> {
                // The labelled return behaves the same as the plain returns in the other kinds.
                if (!activity.isActivityAlive) return@invoke Unit
                if (activity.recordingViewModel.isAdded) {
                    activity.recordingViewModel.toggleAudioPanel(true)
                }
                Unit
            }
            10 -> {
                if (!activity.isActivityAlive) {
                    return Unit
                }
                if (activity.recordingViewModel.isAdded) {
                    activity.recordingViewModel.toggleAudioPanel(true)
                }
                Unit
            }
            11 -> {
                activity.isStopPending = false
                activity.isFloatingBubbleShown = true
                Unit
            }
            12 -> {
                var manager = activity.supportFragmentManager
                FragmentManagerWrapper(manager)
            }
            13 -> {
                ActionHelper(activity)
            }
            14 -> {
                AppSettingsHolder(activity.prefs)
            }
            else -> {
                // Turns the camera off, unchecks switch1 only while the view model is attached to
                // an activity, and saves PREFS_IS_SHOWING_CAMERA as false.
                activity.isCameraEnabled = false
                val volume2 = activity.recordingViewModel
                if (volume2.getActivity() != null) {
                    val listener = (volume2.binding as AbstractScreenBinding).switch1
                    listener.setChecked(false)
                }
                activity.prefs.putBoolean(
                    "PREFS_IS_SHOWING_CAMERA",
                    false
                )
                Unit
            }
        }
    }
}
