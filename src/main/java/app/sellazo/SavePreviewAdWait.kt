package app.sellazo

import app.ads.InterstitialAdManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import launcher.DelayedCallback
import java.util.WeakHashMap

/**
 * The wait for an interstitial after a save (ActionDispatcher kind 19): its ticker, one per
 * preview screen, and the interstitial it waits for. No interstitial is loaded for this screen,
 * so the wait ends on its first tick.
 */
private val adWaitTimers = WeakHashMap<SavePreviewVideoActivity, DelayedCallback>()

fun SavePreviewVideoActivity.loadingTimer(): DelayedCallback = adWaitTimers.getOrPut(this) { DelayedCallback() }

val SavePreviewVideoActivity.interstitialAd: InterstitialAdManager?
    get() = null
