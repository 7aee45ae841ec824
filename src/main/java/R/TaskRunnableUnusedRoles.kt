/*
 * Branches of an action switch, each of which casts the stored target and payload to the types it
 * needs and makes one call with them. Branch 4 loads a banner into the binding's left panel at
 * that panel's height. Branch 11 submits a result through a review flow controller, branch 12
 * saves a panel width in a dialog's view model, and branch 18 hands an ad manager to an event
 * handler. Each branch returns right after its call.
 */
package R

import app.ads.BannerAdController
import advertising.AdManager
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import serialization.json.internal.DispatchLambda
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import app.ui.binding.AbstractDialogBinding
import app.ui.binding.BaseHomeBinding
import app.ui.binding.EditorPanelBinding
import app.ui.binding.PlayerControlsBaseBinding
import events.ResultHolder
import app.dialog2.FloatingButtonDialog
import futures.ScreenEventHandler
import app.screen.gif.GifConversionCoroutine
import java.io.File
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.http.Request
import paywall.PaywallHolder
import app.recorder.main.RecordAudioFragment
import app.dispatch4.ReviewFlowController
import app.remoteconfig.logScreenEvent
import app.viewvideo.ExpandPlayListener
import app.viewvideo.ViewVideoTask
import app.viewvideo.VisibilityListener
import app.voicechange.playbackProgressLoop

// Not built (listed in build-excludes.txt). Kinds of R.TaskRunnable that nothing in the program constructs and whose operand classes exist in no version of the tree (PaywallHolder, ResultHolder, FloatingButtonDialog, advertising.AdManager, ScreenEventHandler) or lack the view used (BaseHomeBinding.leftPanel); moved here unchanged from TaskRunnable.kt.
internal class TaskRunnableUnusedRoles {
            /**
             * The panel's height is read when this runs, so the banner is sized to the panel's
             * current measured height; before layout that height is 0.
             */
            4 -> {
                val helper = this.target as BannerAdController
                val binding = this.payload as BaseHomeBinding
                helper.loadBanner(
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    binding.leftPanel,
                    binding.leftPanel.getHeight()
                )
                return
            }

            /**
             * The holder's controller is cast to ReviewFlowController and the payload is submitted
             * with 3, so a controller of any other type throws a ClassCastException.
             */
            11 -> {
                val holder = this.target as PaywallHolder
                val feature = this.payload as ResultHolder
                (holder.controller as ReviewFlowController).submit(feature, 3)
                return
            }

            /**
             * As in the other branches, target and payload are cast without checks, so a
             * mismatched pair throws a ClassCastException when the branch runs.
             */
            12 -> {
                val dialog = this.target as FloatingButtonDialog
                val panel = this.payload as EditorPanelBinding
                // The width is read when this runs, so posting it after layout stores the measured
                // width; before layout it is 0.
                dialog.getViewModel().putInt(panel.trimEndIcon.getWidth(), "ROOT_WIDTH_OF_FBT")
                return
            }

            /**
             * Only hands the target to the payload's set method; nothing else is done.
             */
            18 -> {
                val ad = this.target as AdManager
                val callback = this.payload as ScreenEventHandler
                callback.set(ad)
                return
            }

}
