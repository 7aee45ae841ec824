/*
 * Packs many small callbacks into one function object: the target is stored untyped, and kind
 * chooses at invoke time which cast and action run. Kinds 0 to 9 each expect one target type, and
 * any other kind treats the target as a RequestAudioActivity. A target that does not match its
 * kind fails with ClassCastException when invoked, not when constructed. The result depends on the
 * kind: SharedPreferences, Unit, a Float, a view or the called method's return value. The file
 * also gives RecorderService a storage() helper that returns a new VideoFileHelper.
 */
package app.recorder2

import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialBridge
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.audiocapture.AudioRecorder
import auth.AuthSession
import app.capture3.ScreenCaptureController
import com.obrinex.ads.bannercollapsible.CollapseRoundedView
import com.obrinex.ads.interstitial.EcoInterstitialAdActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.purchase_success.PurchaseSuccessActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_audio.RequestAudioActivity
import app.util6.CompositeHandler
import app.video2.VideoEncoder

class UiAction(val target: Any, val kind: Int) : () -> Any? {
    /**
     * The interstitial argument is ignored; this always builds kind 4, which only finishes the
     * activity.
     */
    constructor(activity: EcoInterstitialAdActivity, bridge: InterstitialBridge) : this(
        activity, 4
    )

    override fun invoke(): Any? = when (kind) {
        0 -> {

            // Mode 0 is Context.MODE_PRIVATE, and the preferences object itself is the result.
            val a = (target as RecordSessionProbe).context.getSharedPreferences("record_session_probe", 0)
            a

        }

        1 -> {

            (target as VideoEncoder).release()
            Unit
        }

        2 -> {
            (target as AudioRecorder).stopAll()
            Unit
        }
        3 -> {
            (target as CollapseRoundedView).resources.getDimensionPixelSize(R.dimen.banner_height)
                .toFloat()
        }

        4 -> {
            (target as EcoInterstitialAdActivity).finish()
        }

        // Each call builds a new VideoFileHelper through the storage() extension.
        5 -> (target as ScreenCaptureController).service.storage()
        // The handler's secondary object must be a Context for this cast to succeed.
        6 -> ((target as CompositeHandler).secondary as Context).getSharedPreferences("fps_caps", 0)

        // The pending mode 2, the current time and "toast" are stored on the application before
        // switching screens. In MainActivity only hasStoragePermission runs. Elsewhere, CLEAR_TOP
        // with SINGLE_TOP brings an existing MainActivity forward instead of stacking a new one.
        7 -> {
            val a1 = target as Activity
            val b = a1.application as ERecordApplication
            val mode = 2

            b.mode = mode
            b.pendingStartTime = System.currentTimeMillis()
            b.pendingMessage = "toast"
            if (a1 is MainActivity) {
                a1.hasStoragePermission()
            } else {
                a1.startActivity(
                    Intent(
                        a1,
                        MainActivity::class.java
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                )
            }
            Unit
        }

        8 -> {
            // adId must hold an EvveNiaActivity, and the result is its add-music button view.
            val b = ((target as AuthSession).adId as EvveNiaActivity).binding.addMusicButton
            b
        }

        9 -> {
            (target as PurchaseSuccessActivity).finish()
        }



        else -> {
            (target as RequestAudioActivity).finish()
        }
    }

    /** The in-house interstitial's close action: kind 4, like the constructor above. */
    constructor(activity: EcoInterstitialAdActivity, ad: com.obrinex.ads.interstitial.EcoInterstitialAd) : this(activity, 4)
}

/** The recordings' file helper, as the screenshot controller asks the service for it. */
fun com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService.storage(): app.util5.VideoFileHelper =
    app.util5.VideoFileHelper(this)
