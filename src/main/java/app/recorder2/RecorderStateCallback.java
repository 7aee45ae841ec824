/*
 * Callback invoked with a StartFailure when the recorder engine fails to start. It first releases
 * the service's reference to the failed engine. It then hands the failure to the service's
 * handleStartFailure, together with the audio source, projection-only flag, projection and video
 * size captured at construction.
 */
package app.recorder2;

import android.media.projection.MediaProjection;

import app.recorder.pipeline.ActionHolder;
import app.recorder.pipeline.StartFailure;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecorderStateCallback implements Function1 {
    public final AudioSource $initialAudioSource;
    public final boolean $isProjectionOnly;
    public final MediaProjection $mediaProjection;
    public final int $videoHeight;
    public final int $videoWidth;
    public final RecorderService $this_createRecorderState;
    public final ActionHolder $this_with;

    public RecorderStateCallback(RecorderService recorderService, AudioSource audioSource, boolean z, MediaProjection mediaProjection, int i, int i2, ActionHolder actionHolder) {
        this.$this_createRecorderState = recorderService;
        this.$initialAudioSource = audioSource;
        this.$isProjectionOnly = z;
        this.$mediaProjection = mediaProjection;
        this.$videoWidth = i;
        this.$videoHeight = i2;
        this.$this_with = actionHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        RecorderService recorderService = this.$this_createRecorderState;
        AudioSource audioSource = this.$initialAudioSource;
        boolean z = this.$isProjectionOnly;
        MediaProjection mediaProjection = this.$mediaProjection;
        int i = this.$videoWidth;
        int i2 = this.$videoHeight;
        ActionHolder actionHolder = this.$this_with;
        // The argument is cast to StartFailure, and only its error and micEnabled fields are
        // passed on.
        StartFailure startFailure = (StartFailure) obj;
        // Drop the holder only if it is still the current one
        synchronized (recorderService.recorderLock.getValue()) {
            // This is a reference comparison, so if a later start has already installed another
            // engine, that engine stays in place. Holding the lock keeps this check and the clear
            // from interleaving with other code that uses the same lock.
            if (recorderService.getRecorderEngine() == actionHolder) {
                recorderService.setRecorderEngine(null);
            }
        }
        // Runs outside the lock, so the failure handling does not hold it.
        recorderService.handleStartFailure(audioSource, z, mediaProjection, i, i2, startFailure.error, startFailure.micEnabled);
        return Unit.INSTANCE;
    }
}
