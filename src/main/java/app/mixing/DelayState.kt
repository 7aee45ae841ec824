package app.mixing

/**
 * Mixing progress: the end time (µs) of the last chunk handed out, -1 before the first, and the
 * bytes the last mixed read produced.
 */
class DelayState {
    var lastEndUs = -1L
    var bytesRead = 0
}
