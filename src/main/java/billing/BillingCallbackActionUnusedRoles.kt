package billing

import app.recorder.pipeline.ActionHolder
import app.recorder2.RecordState
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource

// Not built (listed in build-excludes.txt). The kind of BillingCallbackAction that nothing in the program constructs (any kind but 0 and 1: a RecorderService's audio-source switch) and that names RecorderService members in no version (currentAudioHolder, audioSourceName, audioSourceChanged, switchAudioSource); moved here unchanged from BillingCallbackAction.kt.
internal class BillingCallbackActionUnusedRoles(val kind: Int, val owner: Any?, val target: Any?) {
    fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            else -> {
                val activity = owner as RecorderService
                val holder = target as ActionHolder?
                val oldSource = first as AudioSource?
                val newSource = second as AudioSource
                // Identity check, so an event from a holder that has since been replaced is
                // ignored.
                if (activity.currentAudioHolder === holder) {
                    activity.audioSourceName = newSource.name
                    activity.audioSourceChanged = true
                    // Outside recording, only the name and flag are stored, to be applied later.
                    if (activity.recordState == RecordState.RECORDING) {
                        activity.switchAudioSource(newSource)
                    }
                }
                Unit
            }
        }
    }
}
