/*
 * Finds a route from the holder's prepared state, applies it under "audio", and returns null when
 * none exists.
 */
package app.recorder.pipeline

internal class AudioRouteCoroutine(private val holder: ActionHolder) {
    suspend operator fun invoke(): Unit? {
        val route = holder.findRoute(holder.prepare(false)) ?: return null
        holder.applyRoute("audio", route)
        return Unit
    }
}
