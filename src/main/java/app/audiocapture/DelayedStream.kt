package app.audiocapture

/**
 * Report of one source open: its [state], the milliseconds it took (or had taken when the wait
 * ended) and a short [stage] naming where it stopped ("late", "init", "rec", "e:...", "notime").
 */
class DelayedStream(
    val state: SourceState,
    val elapsedMs: Long,
    val stage: String
)
