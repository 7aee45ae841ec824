package app.audiocapture

/** What a kick of a stalled microphone read came to (AudioStallWatchdog). */
enum class KickResult {
    NO_MIC,
    KICK_FAILED,
    NOT_IN_READ,
    BLOCKED_SHORT,
    KICKED
}
