package app.audiocapture

import android.media.AudioRecord

/**
 * A started record with the buffer size (in frames) it was opened with and the effects set up on
 * its session, if any.
 */
class Opened(
    val record: AudioRecord,
    val bufferSize: Int,
    val effects: AudioEffectsController?
)
