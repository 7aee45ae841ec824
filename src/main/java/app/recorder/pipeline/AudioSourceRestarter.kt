/*
 * Opens a recorder scope, resolves an audio route in it and starts it as "audio"; returns null if
 * no route resolves.
 */
package app.recorder.pipeline

class AudioSourceRestarter(private val recorder: RecorderPipeline) {

    suspend fun restart(): Unit? {
        val scope = recorder.openScope(false)

        val route = recorder.resolveAudioRoute(scope)
        if (route == null) {
            return null
        }
        recorder.startAudioRoute("audio", route)
        return Unit
    }
}
