/*
 * Decides whether the saved video passed its check, then updates the preview screen to match. The
 * check runs on the IO dispatcher; afterwards the function returns early if the activity is no
 * longer alive, so no view is touched after teardown. It then logs the frame rate, quality and
 * orientation preferences, sets the status text, informs the result listener and loads the
 * thumbnail or hides the settings button. It ends with onSaveSuccess or a failure toast.
 */
package app.preview2

import app.extensions.showView
import app.extensions.hideView
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.util.AppUtils
import app.video.VideoThumbnail
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Checks the saved video on the IO dispatcher, then logs the recording settings and
 * shows the success or failure state.
 */
suspend fun SavePreviewVideoActivity.showResult() {
    val screenPassed = withContext(Dispatchers.IO, VideoPathCheck(this, null) as suspend CoroutineScope.() -> Boolean)
    if (!isActivityAlive) return
    // When prefs is null, toString on the null result gives the text "null", so the logged value
    // still has three parts.
    val frameRate = prefs?.readInt("PREFS_VIDEO_FRAME_RATE").toString()
    val encodingQuality = prefs?.readInt("PREFS_VIDEO_QUALITY_NEW").toString()
    val encodingFormat = prefs?.readString("PREFS_ORIENTATION")
    val congratsBundle = Bundle().apply {
        putString("value", "if ${frameRate}_${encodingQuality}_$encodingFormat")
    }
    Analytics.logEvent(congratsBundle, "Congrats_Info")
    binding.statusText.setText(
        if (screenPassed) R.string.back_record_success else R.string.failed
    )
    resultListener().onQualityCheckResult(screenPassed)
    if (screenPassed) {
        binding.settingsButton.showView()
        // A blank thumbnail path loads nothing.
        val path = thumbnailPath?.takeIf { !it.isBlank() }
        Glide.with(imageLoader.value.context.applicationContext).asBitmap()
            .load(path?.let { VideoThumbnail(it) })
            .into(binding.muteButton)
    } else {
        binding.settingsButton.hideView()
    }
    // The animation runs in its own lifecycleScope coroutine, so its 300 ms delay does not hold
    // back onSaveSuccess.
    lifecycleScope.launch {
        __hide_text__()
    }
    if (screenPassed) {
        onSaveSuccess()
    } else {
        AppUtils.showToastRes(this@showResult, R.string.failed)
    }
}
