/*
 * Copies a recorded file into the temporary path that VideoFileManager derives from it, then calls
 * convertFinished on the main thread.
 */
package app.util5

import androidx.camera.lifecycle.TempVideoCopier
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun moveFile(mover: TempVideoCopier, path: String) {
    try {
        (mover.Y as VideoFileManager).copyFile(File(mover.Z as String), File((mover.Y as VideoFileManager).buildTempVideoPath(mover.Z as String)))
    } catch (ex: Exception) {
        // Copy errors are only recorded, so convertFinished runs whether or not the copy
        // succeeded.
        FirebaseCrashlytics.getInstance().recordException(ex)
    }
    withContext(Dispatchers.Main) {
        convertFinished(mover, path)
    }
}
