package app.util5

import androidx.camera.lifecycle.TempVideoCopier

/** The mover's files are handled by the project's file helper. */
typealias VideoFileManager = VideoFileHelper

/** Hands the copied video's [path] to the mover's StringCallback. */
internal fun convertFinished(mover: TempVideoCopier, path: String) {
    (mover.e0 as StringCallback).onResult(path)
}
