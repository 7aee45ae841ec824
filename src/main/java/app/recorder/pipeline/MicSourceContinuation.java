/*
 * Resume frame for ActionHolder.micSource that carries the read buffers, their position and
 * counters, the encoder session and the audio source across suspensions.
 */
package app.recorder.pipeline;

import app.audiocapture.AacEncoder;
import app.coroutines.ContinuationImpl;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource;

public final class MicSourceContinuation extends ContinuationImpl {
    public Object bufferA;
    public Object bufferB;
    public int length;
    public int offset;
    public AacEncoder session;
    public int sampleRate;
    public AudioSource source;
    public final ActionHolder holder;
    public Object result;
    public Object result2;
    public int readCount;
    public int resumeLabel;

    public MicSourceContinuation(ActionHolder actionHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into result2, not result, and then micSource is re-entered with
        // null for its data argument and the label's top bit set.
        this.result2 = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.holder.micSource(null, this);
    }
}
