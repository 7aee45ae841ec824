/*
 * Logs analytics for the preview screen. Events are chosen by the activity's exportJobId and by
 * the intent's EXTRA_CHANGER flag. The output video's duration is also read with
 * MediaMetadataRetriever and logged in milliseconds, or as -1 when reading fails.
 */
package app.merge.preview

import app.analytics.Analytics
import android.media.MediaMetadataRetriever
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity

fun logPreviewMetricsCoroutine(activity: EvveNiaPreviewActivity){
    // A compress job logs PreviewScr_Show here and CompressCongrat_Show after the duration, so it
    // produces two events.
    if (activity.exportJobId == "SCREEN_COMPRESS_SUCCESS") {
        Analytics.logEvent("PreviewScr_Show")
    }
    var retriever2: MediaMetadataRetriever? = null
    try {
        retriever2 = MediaMetadataRetriever()
        // The retriever reads from the stream's file descriptor, and use closes the stream once
        // setDataSource returns.
        java.io.FileInputStream(activity.outputPath).use { retriever2.setDataSource(it.fd) }
        val duration =
            retriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // Missing duration metadata makes !! throw, and non-numeric text throws
        // NumberFormatException; both end in the catch, which logs -1.
        val durationMs = duration!!.toLong()
        Analytics.logDuration(durationMs)
        retriever2.release()
    } catch (e: Exception) {
        // The failure can come before the release above, so the retriever is released here, and
        // any error from that release is swallowed so -1 is still logged.
        if (retriever2 != null) {
            try {
                retriever2.release()
            } catch (_: Exception) {
            }
        }
        Analytics.logDuration(-1L)
    }

    // These three checks compare against different strings, so at most one fires; the
    // EXTRA_CHANGER check is independent and defaults to false.
    if (activity.exportJobId == "SCREEN_ADD_MUSIC_SUCCESS") {
        Analytics.logEvent("MusicCongrat_Show")
    }
    if (activity.exportJobId == "SCREEN_COMPRESS_SUCCESS") {
        Analytics.logEvent("CompressCongrat_Show")
    }
    if (activity.exportJobId == "SCREEN_EDIT_MARGE_SUCCESS") {
        Analytics.logEvent("EditVideoCongrats_Show")
    }
    if (activity.intent.getBooleanExtra("EXTRA_CHANGER", false)) {
        Analytics.logEvent("VoiceChangerScr_Result_Show")
    }
}
