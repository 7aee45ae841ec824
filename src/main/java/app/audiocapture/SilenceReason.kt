package app.audiocapture

/** Why the captured playback stays silent (SilentPlaybackMonitor), with the key it is logged under. */
enum class SilenceReason(private val key: String) {
    CALL("call"),
    BLOCKED("blocked");

    fun getKey(): String = key
}
