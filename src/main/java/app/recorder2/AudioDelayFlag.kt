package app.recorder2

/** Which audio open a delay applies to. */
enum class AudioDelayFlag {
    AUDIO_MIC_OPEN_DELAY,
    AUDIO_INTERNAL_OPEN_DELAY
}
