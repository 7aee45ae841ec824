package app.preview2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Runs the host check asynchronously in [scope], awaits it and hands the result together
 * with [action] to `onDeferredResult` on the main thread.
 */
suspend fun SavePreviewVideoActivity.__compute_interstitial__(scope: CoroutineScope, action: Int) {
    // Cancelling the given scope cancels the check, and await then throws.
    val deferred = scope.async { __interstitial_host_check__() }
    val pass = deferred.await()
    // onDeferredResult always runs on the main thread, whatever dispatcher called this.
    withContext(Dispatchers.Main) {
        onDeferredResult(pass, action)
    }
}
