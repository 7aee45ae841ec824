package app.util5

import androidx.camera.lifecycle.d_2

/** The mover's files are handled by the project's file helper. */
typealias VideoFileManager = VideoFileHelper

/** Hands the copied video's [path] to the mover's StringCallback. */
internal fun convertFinished(mover: d_2, path: String) {
    (mover.e0 as StringCallback).onResult(path)
}
