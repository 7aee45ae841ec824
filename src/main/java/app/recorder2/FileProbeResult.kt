package app.recorder2

/**
 * What RecordingCache.awaitResult answers for a recording: a DoneResult with its MediaResult, or one
 * of the FgsCheckSingleton outcomes (FIRST: finished without a result, SECOND: no result known yet).
 */
interface FileProbeResult
