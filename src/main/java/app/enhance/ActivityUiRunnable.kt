/*
 * Runs one integer-coded UI step against the video editor activity, reading and writing its
 * binding views, player and flags directly on whatever thread runs it. The steps cover the trim
 * handle and ad state, attaching the crop view to the player, reloading the player from the
 * current video path, and showing the enhance success or failure toast with an analytics event.
 * Follow-up work is launched on the activity's lifecycleScope, so those jobs end with the
 * activity. Any action value other than 0 to 9 falls into the failure-toast branch.
 */
package app.enhance

import app.remoteconfig.getAppStateHolder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import app.analytics.Analytics
import app.event.PlayerReloadedEvent
import app.sellazo.HideEnhanceToastCoroutine
import app.sellazo.HideEnhanceToastLaterCoroutine
import app.sellazo.ReadVideoMetadataCoroutine
import app.ui.binding.VideoEditorBaseBinding
import app.util5.VideoFileHelper
import camera.extension.ImageViewHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Runs one of several UI actions on a [SellaZoVideoActivity], selected by [action].
 */
class ActivityUiRunnable(
    val activity: SellaZoVideoActivity,
    val action: Int
) : Runnable {
    override fun run() {
        // Every branch casts activity.binding to VideoEditorBaseBinding, so a binding of any other
        // type throws ClassCastException here.
        when (action) {
            0 -> {
                // Which view is shown depends on the layout: the new layout uses the
                // trimStartHandle footer, the old one the trimEndHandle icon.
                if (!activity.isExportHidden) {
                    if (activity.isNewLayout()) {
                        (activity.binding as VideoEditorBaseBinding).trimStartHandle.footer.visibility =
                            View.VISIBLE
                    } else {
                        (activity.binding as VideoEditorBaseBinding).trimEndHandle.iconView.visibility =
                            View.VISIBLE
                    }
                }
                // When not purchased and the ad is still loading, the check is queued to run again
                // after 500. When purchased, the view shown above is hidden again, so purchase
                // overrides the export check.
                if (!activity.isPurchased()) {
                    if (activity.adHelper.isLoading()) {
                        activity.runInBackground(
                            500,
                            SellaZoVideoActions(activity, 18)
                        )
                    } else {
                        activity.needsAdRefresh = false
                    }
                } else if (activity.isNewLayout()) {
                    (activity.binding as VideoEditorBaseBinding).trimStartHandle.footer.visibility =
                        View.GONE
                } else {
                    (activity.binding as VideoEditorBaseBinding).trimEndHandle.iconView.visibility =
                        View.GONE
                }
            }

            // INVISIBLE hides the cover but keeps its layout space. If coverView is null, only the
            // player is attached.
            1 -> {
                (activity.binding as VideoEditorBaseBinding).cropView.setPlayer(activity.exoPlayer)
                (activity.binding as VideoEditorBaseBinding).cropView.coverView?.visibility =
                    View.INVISIBLE
            }

            2 -> {
                (activity.binding as VideoEditorBaseBinding).cropView.invalidate()
            }

            3 -> {
                // The runnable can fire after the activity starts closing, so setupPlayer is
                // skipped once it is finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.setupPlayer()
                }
            }

            // Caps the root width at 58% of layoutEnHence, truncated: a width of 1000 px gives
            // maxWidth 580. Before layout the width is 0, which gives 0.
            4 -> {
                (activity.binding as VideoEditorBaseBinding).uiState.rootView.maxWidth =
                    ((activity.binding as VideoEditorBaseBinding).uiState.layoutEnHence.width * 0.58f).toInt()
            }

            5 -> {
                if (activity.isActivityAlive()) {
                    val binding = (activity.binding as VideoEditorBaseBinding).timelineController
                    // Clears any running animation first so it cannot keep changing the text while
                    // it is made visible.
                    binding.primaryText.clearAnimation()
                    binding.groupHeader.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.primaryText.visibility = View.VISIBLE
                    binding.primaryText.setText(R.string.msg_adjust_video_progress)
                }
            }

            6 -> {
                // trimStart is read before playback is paused and stopped, so the reloaded item
                // can seek back to the same trim start.
                val savedStartTime = activity.trimStart
                activity.pausePlayback()
                val player = activity.exoPlayer
                player?.stop()
                // Int.MAX_VALUE as the end index removes every queued item, whatever the queue
                // length.
                activity.exoPlayer?.removeMediaItems(0, Int.MAX_VALUE)
                // With a null videoPath the player stays stopped and empty, but the metadata read
                // and the event below still run.
                activity.videoPath?.let { path ->
                    activity.exoPlayer?.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
                    activity.exoPlayer?.prepare()
                    activity.exoPlayer?.seekTo(savedStartTime.toLong())
                    // The reloaded item is prepared and positioned but stays paused until playback
                    // is started again.
                    activity.exoPlayer?.playWhenReady = false
                    // The applied voice pitch (appliedPitch) is set only while an enhance render is in
                    // progress; otherwise the reloaded player keeps its default.
                    if (activity.isRenderingEnhance) {
                        // Speed stays at 1x; only the pitch changes.
                        val pitchParameters = PlaybackParameters(1f, activity.appliedPitch)
                        activity.exoPlayer?.setPlaybackParameters(pitchParameters)
                    }
                }
                // The metadata read runs on the IO dispatcher and is not awaited, so the event
                // below can reach subscribers before it finishes.
                activity.lifecycleScope.launch(Dispatchers.IO, block = ReadVideoMetadataCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
                EventBus.getDefault().post(PlayerReloadedEvent())
            }

            7 -> {
                (activity.binding as VideoEditorBaseBinding).timelineController.layoutParent.visibility =
                    View.GONE
            }

            8 -> {
                (activity.binding as VideoEditorBaseBinding).uiState.layoutEnHence.visibility =
                    View.GONE
            }

            9 -> {
                // Seconds since lastPosition as a decimal string: 2500 ms elapsed gives "2.5".
                val timeUsed = ((System.currentTimeMillis() - activity.lastPosition) / 1000.0).toString()
                val bundle = Bundle().apply {
                    putString("success_time", timeUsed)
                }
                Analytics.logEvent(bundle, "EditVideo_Toast_Success_Showed")
                (activity.binding as VideoEditorBaseBinding).layoutRenderEnhance.visibility =
                    View.GONE
                (activity.binding as VideoEditorBaseBinding).bgEnhance.visibility =
                    View.GONE
                ImageViewHelper.loadImage(
                    (activity.binding as VideoEditorBaseBinding).icEnhanceToast,
                    R.drawable.ic_undo_enable
                )
                (activity.binding as VideoEditorBaseBinding).formatText.text =
                    activity.getString(R.string.enhance_success)
                (activity.binding as VideoEditorBaseBinding).toastEnhance.visibility =
                    View.VISIBLE
                // Hiding the success toast is delayed in a lifecycle-bound coroutine and is
                // cancelled if the activity is destroyed first.
                activity.lifecycleScope.launch(block = HideEnhanceToastLaterCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
                // From here on the editor works on the exported file, so the title text and the
                // media scan below both use the new path.
                activity.videoPath = activity.exportedPath
                val textView = (activity.binding as VideoEditorBaseBinding).nameText
                val appStateHolder = activity.getAppStateHolder()
                val videoPath = activity.videoPath
                textView.text =
                    VideoFileHelper.getFileNameWithoutExtension(
                        videoPath
                    )
                // The scan lets the media store index the exported file. Its completion is routed
                // through the handler wrapped in MediaScanCallback.
                videoPath?.let {
                    MediaScannerConnection.scanFile(
                        activity,
                        arrayOf(it),
                        null,
                        MediaScanCallback(
                            SellaZoVideoHandler(
                                activity,
                                13
                            ), 3)
                    )
                }
            }

            else -> {
                // Uses the same timing as the success branch, but logs it under "failed_time" with
                // the failure event.
                val timeUsed = ((System.currentTimeMillis() - activity.lastPosition) / 1000.0).toString()
                val bundle = Bundle().apply {
                    putString("failed_time", timeUsed)
                }
                Analytics.logEvent(bundle, "EditVideo_Toast_Failed_Showed")
                (activity.binding as VideoEditorBaseBinding).layoutRenderEnhance.visibility =
                    View.GONE
                (activity.binding as VideoEditorBaseBinding).bgEnhance.visibility =
                    View.GONE
                (activity.binding as VideoEditorBaseBinding).uiState.secondaryText.setProgress(
                    activity.freeQualityLimit,
                    true
                )
                // The failure toast shows the disabled undo icon, where the success toast shows
                // the enabled one.
                ImageViewHelper.loadImage(
                    (activity.binding as VideoEditorBaseBinding).icEnhanceToast,
                    R.drawable.ic_undo_disable
                )
                (activity.binding as VideoEditorBaseBinding).formatText.text =
                    activity.getString(R.string.enhance_failed)
                (activity.binding as VideoEditorBaseBinding).toastEnhance.visibility =
                    View.VISIBLE
                // The failure toast is hidden by its own coroutine, separate from the delayed hide
                // used on success.
                activity.lifecycleScope.launch(block = HideEnhanceToastCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
