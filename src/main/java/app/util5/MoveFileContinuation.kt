package app.util5

import androidx.camera.lifecycle.TempVideoCopier
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A failed copy is only logged; convertFinished still runs on the main thread either way.
 */
internal suspend fun moveFile(cameraSelector: TempVideoCopier, path: String) {
    try {
        (cameraSelector.Y as VideoFileManager).copyFile(File(cameraSelector.Z as String), File((cameraSelector.Y as VideoFileManager).buildTempVideoPath(cameraSelector.Z as String)))
    } catch (ex: Exception) {
        FirebaseCrashlytics.getInstance().recordException(ex)
    }
    withContext(Dispatchers.Main) {
        convertFinished(cameraSelector, path)
    }
}
