/*
 * Forwards a tag, the elapsed milliseconds and a flag to session.logLateOpen, serving as
 * DeferredOpener's late-open callback.
 */
package app.audiocapture

internal class LateOpenLogger(
    private val session: AudioRecorder
) : (String, Long, Boolean) -> Unit {
    override fun invoke(
        tag: String,
        elapsedMs: Long,
        flag: Boolean
    ) {
        session.logLateOpen(tag, elapsedMs, flag)
    }
}
