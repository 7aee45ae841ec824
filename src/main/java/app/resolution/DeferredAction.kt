/*
 * Packs a deferred action and its arguments into a no-argument function object, so it can be
 * passed anywhere a plain lambda is expected. The kind picks the branch in invoke, and that branch
 * casts the owner and the two extra values to the types it needs. A caller that passes other types
 * gets a ClassCastException when invoke runs. Four branches start or clear a blink animation on a
 * paywall or resolution view, one releases audio capture helpers and one closes file handles.
 */
package app.resolution

import app.remoteconfig.isActivityAlive
import android.media.AudioManager
import android.media.AudioRecord
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.LinearLayoutCompat
import app.audiocapture.AudioEffectsController
import app.audiocapture.AudioRecorder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity
import java.io.FileInputStream
import java.io.FileOutputStream

// Runs one of several deferred actions, selected by kind, on the three captured values.
class DeferredAction : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 2, 3 and 4, like any value not listed, fall through to the final branch, which
        // expects a PurchaseActivity owner.
        when (_kind) {
            0 -> {
                val activity = _owner as VideoResolutionActivity
                val layoutLocalization = _x as LinearLayoutCompat
                val animBlink2 = _y as Animation
                // The view is touched only while isActivityAlive reports true; otherwise this
                // branch does nothing.
                if (activity.isActivityAlive()) {
                    // The blink runs only while the view is visible and the price load has not
                    // failed; in every other case any running animation is cleared, so repeated
                    // calls follow the current state.
                    if (layoutLocalization.visibility == View.VISIBLE && !activity.priceLoadFailed) {
                        layoutLocalization.startAnimation(animBlink2)
                    } else {
                        layoutLocalization.clearAnimation()
                    }
                }
            }
            1 -> {
                val activity = _owner as PaywallSaleActivity
                val view = _x as View
                val animation = _y as Animation
                if (!activity.isActivityAlive()) return Unit
                // Same rule as kind 0, gated by this activity's loadFailed flag instead.
                if (view.visibility == View.VISIBLE && !activity.loadFailed) {
                    view.startAnimation(animation)
                } else {
                    view.clearAnimation()
                }
            }
            5 -> {
                val audioRecord = _owner as AudioRecord
                val audioRecordingCallback = _x as AudioManager.AudioRecordingCallback?
                val audioEffectsController = _y as AudioEffectsController?
                if (Build.VERSION.SDK_INT >= 29 && audioRecordingCallback != null) {
                    // The enclosing check limits this call to API 29 and above, where the
                    // recording callback exists; any exception is caught so the effects release
                    // below still runs.
                    runCatching {
                        audioRecord.unregisterAudioRecordingCallback(audioRecordingCallback)
                    }
                }
                // A null controller is skipped, and errors thrown by release are caught and
                // dropped.
                if (audioEffectsController != null) {
                    runCatching {
                        audioEffectsController.release()
                    }
                }
            }
            6 -> {
                val inputStream = _owner as FileInputStream
                val fileOutputStream = _x as FileOutputStream
                val pick = _y as ParcelFileDescriptor
                // Each close has its own runCatching, so an exception from one handle does not
                // leave the other two open; they close in order: input stream, output stream, then
                // the descriptor.
                runCatching {
                    inputStream.close()
                }
                runCatching {
                    fileOutputStream.close()
                }
                runCatching {
                    pick.close()
                }
            }
            7 -> {
                val activity = _owner as PaywallSale2Activity
                val view = _x as View
                val animation = _y as Animation
                if (!activity.isActivityAlive()) return Unit
                // Here the blink stops once paywallShown becomes true, rather than on a load
                // failure as in kinds 0 and 1.
                if (view.visibility == View.VISIBLE && !activity.paywallShown) {
                    view.startAnimation(animation)
                } else {
                    view.clearAnimation()
                }
            }
            else -> {
                val activity = _owner as PurchaseActivity
                val paywallPrimaryCard = _x as View
                val animation = _y as Animation
                if (activity.isActivityAlive()) {
                    // The primary card blinks until the purchase flow starts; after that each call
                    // clears its animation.
                    if (paywallPrimaryCard.visibility == View.VISIBLE && !activity.isPurchaseFlowStarted) {
                        paywallPrimaryCard.startAnimation(animation)
                    } else {
                        paywallPrimaryCard.clearAnimation()
                    }
                }
            }
        }
        return Unit
    }
    /**
     * Chooses the branch in invoke; the audio constructor always sets it to 5.
     */
    val _kind: Int
    /**
     * Cast in each branch to an activity, an AudioRecord or a FileInputStream, depending on kind.
     */
    val _owner: Any?
    val _x: Any?
    val _y: Any?
    constructor(kind: Int, owner: Any?, x: Any?, y: Any?) {
        _kind = kind
        _owner = owner
        _x = x
        _y = y
    }
    /**
     * Shortcut for audio cleanup that maps record, callback and effects to owner, x and y; the
     * recorder argument is not stored.
     */
    constructor(recorder: AudioRecorder, record: AudioRecord, callback: AudioManager.AudioRecordingCallback?, effects: AudioEffectsController?) : this(5, record, callback, effects)
}
