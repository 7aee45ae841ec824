/*
 * Groups an opened AudioRecord with its audio session id and an optional effects controller.
 */
package app.audiocapture

import android.media.AudioRecord

class OpenedRecord(
    val record: AudioRecord,
    val audioSessionId: Int,
    val effects: AudioEffectsController?
)
