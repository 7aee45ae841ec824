package androidx.camera.lifecycle

import app.util5.VideoFileHelper
import app.util5.moveFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The project's video mover that R8 filed under this name (not a CameraX class): copies the video
 * at [Z] with [Y], its VideoFileHelper, to the helper's temp path (a name the players can open),
 * then hands that path to [e0], a StringCallback, on the main thread.
 */
class TempVideoCopier(@JvmField val Y: Any?, @JvmField val Z: Any?, @JvmField val e0: Any?) {
    fun n() {
        val target = (Y as VideoFileHelper).buildTempVideoPath(Z as String)
        CoroutineScope(Dispatchers.IO).launch { moveFile(this@TempVideoCopier, target) }
    }
}
