/*
 * Continuation through which RecorderUtilsKt.startRecording resumes. L$0 and L$1 keep an
 * application object and a string across a suspension.
 */
package app.recorder2;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartRecordingContinuation extends ContinuationImpl {
    public ERecordApplication L$0;
    public String L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Stores the result and sets the top bit of label, then calls startRecording with this
        // object and null for every other argument.
        return RecorderUtilsKt.startRecording(null, null, null, null, this);
    }

    public StartRecordingContinuation(Continuation continuation) {
        super(continuation);
    }
}
