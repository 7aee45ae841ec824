/*
 * Runs one follow-up step for the preview activity, picked by mode, which the constructor in use
 * sets. Mode 0 stores path as the file name of the segment at index, then starts the ffmpeg merge.
 * Mode 1 compares index with segmentHeight, segmentWidth and 0 to choose between finishing the
 * export, a background copy and an audio-video merge.
 */
package app.merge.preview

import app.remoteconfig.appStateHolder
import app.model.VideoInfo
import app.proxy.MediaUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity

class PreviewActionRunnable private constructor(
    val mode: Int,
    val index: Int,
    val activity: EvveNiaPreviewActivity,
    val path: String
) : Runnable {
    /**
     * Index before path gives mode 1; path before index gives mode 0.
     */
    constructor(index: Int, activity: EvveNiaPreviewActivity, path: String) : this(1, index, activity, path)

    constructor(activity: EvveNiaPreviewActivity, path: String, index: Int) : this(0, index, activity, path)

    override fun run() {
        val segments: List<VideoInfo>
        when (mode) {
            0 -> {
                segments = activity.videoSegments
                segments[index].fileName = path
                MediaUtils.runMergeFfmpeg(activity)
            }
            else -> {
                val activity = activity
                // The tests run in this order, so when segmentHeight, segmentWidth or 0 share a
                // value the earlier branch wins; any other index does nothing.
                if (index == activity.segmentHeight) {
                    val output = activity.tempAudioPath
                    if (output != null) {
                        activity.onExportFinished(output, true)
                    }
                } else if (index == activity.segmentWidth) {
                    MediaUtils.runBackgroundCopy(
                        activity,
                        path,
                        this.activity.appStateHolder.getMergeAudioPath()
                    )
                } else if (index == 0) {
                    if (this.activity.totalDurationMs.toInt() < this.activity.audioOffsetMs) {
                        MediaUtils.runBackgroundCopy(
                            activity,
                            path,
                            this.activity.appStateHolder.convertMp3Path
                        )
                    } else {
                        MediaUtils.runAudioVideoMerge(this.activity, true, this.activity.appStateHolder.convertMp3Path, this.path)
                    }
                }
            }
        }
    }
}
