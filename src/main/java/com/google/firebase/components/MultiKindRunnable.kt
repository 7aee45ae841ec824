/*
 * Runs one of several unrelated actions from a single Runnable, choosing the branch by the integer
 * kind and casting payload and extra to the types that branch expects. One branch merges newly
 * chosen videos into an editing screen's list, adapter, player and duration display. Other
 * branches stamp a press time and run a callback, run a task and then advance its executor, open a
 * link, pass a URI to the recording service, or bind a camera preview. Kinds without a branch do
 * nothing, and a payload of the wrong type fails at its cast.
 */
package com.google.firebase.components

import android.net.Uri
import android.os.SystemClock
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.login.ads.AppOpenJsBridge
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.database.SerialExecutor
import app.holder.TimeFormat
import androidx.media3.common.MediaItem
import app.model.VideoInfo
import app.overlay2.CameraOverlayView
import app.util.AppUtils
import app.util5.PressFeedbackListener

/**
 * What payload and extra must hold depends entirely on kind, so callers have to pair them exactly
 * as the matching branch casts them.
 */
class MultiKindRunnable(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val editActivity = payload as EvveNiaActivity
                val newVideos = extra as ArrayList<VideoInfo>
                val currentList = editActivity.videos
                // Returning here leaves the current selection, list and player untouched when
                // nothing was picked.
                if (newVideos.isEmpty()) return

                // Deselect previously selected video
                for (video in currentList) {
                    // The break stops at the first selected video, so only that one row is
                    // redrawn; indexOf locates it by equality.
                    if (video.isSelected) {
                        video.isSelected = false
                        editActivity.videoAdapter?.notifyItemChanged(currentList.indexOf(video))
                        break
                    }
                }

                // Select the first of new videos
                for (i in newVideos.indices) {
                    newVideos[i].isSelected = (i == 0)
                }

                // Insert new videos before the last item
                val insertPosition = currentList.size - 1
                currentList.addAll(insertPosition, newVideos)
                editActivity.videoAdapter?.notifyDataSetChanged()

                // Scroll to the first of the new videos
                val scrollPosition = insertPosition
                editActivity.binding.videoList.scrollToPosition(scrollPosition)

                // Append the new items to the player
                val exoPlayer = editActivity.player
                if (exoPlayer != null) {
                    // Audio stays paused while the player's playlist changes and resumes only
                    // after the final seek at the end of this branch.
                    editActivity.pauseAudio()
                    val mediaItems = newVideos.map { video ->
                        MediaItem.fromUri(Uri.parse(video.fileName))
                    }
                    // The player gets the new items at the end of its playlist, not at
                    // insertPosition, which is why the seek below counts back from the end.
                    exoPlayer.addMediaItems(mediaItems)
                    exoPlayer.prepare()
                }

                // Update total duration
                editActivity.updateTotalDuration()
                // The total is read after updateTotalDuration refreshes it. For example, a total
                // of 60000 minus 15000 of new timestamps gives 45000, which drives the seek bar,
                // the time text and the audio seek.
                val previousDuration = editActivity.totalDuration
                val additionalDuration = newVideos.sumOf { it.timestamp }
                val newTotalDuration = previousDuration - additionalDuration

                // Update UI
                editActivity.binding.videoSeekBar.setProgress(newTotalDuration.toInt(), true)
                editActivity.binding.totalTimeText.text = TimeFormat.format(newTotalDuration, 1000L, editActivity.timeFormatter)

                // Seek to the first new video position
                if (exoPlayer != null) {
                    // With 5 windows and 2 new videos, the first new item is window 3.
                    val startIndex = exoPlayer.currentTimeline.windowCount - newVideos.size
                    editActivity.seekPlayerTo(startIndex)
                }
                editActivity.seekAudioTo(newTotalDuration.toInt())
                editActivity.resumeAudio()
            }
            7 -> {
                val listener = payload as PressFeedbackListener
                val block = extra as Function0<Any?>
                // The elapsedRealtime clock is monotonic, so later comparisons against
                // lastPressTime are unaffected by wall-clock changes; the time is set before the
                // block runs, so the block sees it.
                listener.lastPressTime = SystemClock.elapsedRealtime()
                block.invoke()
            }
            8 -> {
                val button = payload as PressFeedbackListener
                val callback = extra as Function0<Any?>
                button.lastPressTime = SystemClock.elapsedRealtime()
                callback.invoke()
            }
            10 -> {
                val handler = payload as SerialExecutor
                val runnable = extra as Runnable
                try {
                    runnable.run()
                } finally {
                    // Because of the finally, the executor moves on to its next task even when
                    // this one throws, and the exception still propagates.
                    handler.scheduleNext()
                }
            }
            18 -> {
                val bridge = payload as AppOpenJsBridge
                val url = extra as String
                val loginManager = bridge.loginManager
                val cookie = loginManager?.preferences
                // The URL opens through the AppUtils extension on the bridge's activity.
                with(AppUtils) { bridge.activity.launchUrl(url) }
            }
            19 -> {
                val uri = payload as String?
                val service = extra as RecorderService
                // A null URI does nothing; otherwise the service clears its state before it
                // handles the new URI.
                if (uri != null) {
                    service.clearState()
                    service.handleUri(uri)
                }
            }
            20 -> {
                val view = payload as CameraOverlayView
                val future = extra as java.util.concurrent.Future<*>
                // runCatching catches failures from the blocking future.get and from binding, so
                // neither escapes run.
                val result = runCatching {
                    view.cameraProvider = future.get() as ProcessCameraProvider
                    view.useCase = Preview.Builder().build()
                    // The first bind variant is used only when the device reports a front camera
                    // and the service asks for it.
                    if (view.context.packageManager.hasSystemFeature("android.hardware.camera.front")
                        && view.recorderService.isFrontCamera
                    ) {
                        view.bindCamera(0, true)
                    } else {
                        view.bindCamera(1, false)
                    }
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                    val service = view.recorderService
                    // The failure is always recorded, but the overlay is closed and a message
                    // shown only while the camera overlay is showing.
                    if (service.isCameraShowing) {
                        service.closeCameraOverlay()
                        val message = service.getString(2131951785)
                        service.showMessage(message)
                    }
                }
            }
            else -> {}
        }
    }
}
