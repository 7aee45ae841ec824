package app.layout

import app.recorder2.sdkGatedSuspendTask
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the startup task for [application] on the IO dispatcher. */
suspend fun warmupSuspendLambda(
    application: ERecordApplication
) {
    // Suspends the caller until the task completes, then resumes in the caller's context.
    withContext(Dispatchers.IO) { sdkGatedSuspendTask(application) }
}
