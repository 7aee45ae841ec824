/*
 * Function1 that takes a Throwable and stops an AudioRecorder. Any throwable from stop is caught,
 * so invoking it does not throw. Both variant values run the same steps, and the received
 * Throwable is not read.
 */
package app.recorder.pipeline;

import app.audiocapture.AudioRecorder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class GuardedStopAction implements Function1 {
    public final int variant;
    public final AudioRecorder recorder;

    public GuardedStopAction(ActionHolder actionHolder, AudioRecorder audioRecorder, int i) {
        this.variant = i;
        this.recorder = audioRecorder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument to Throwable, so a non-Throwable argument fails with
        // ClassCastException before stop runs.
        switch (variant) {
            case 0:
                Throwable th = (Throwable) obj;
                try {
                    this.recorder.stop();
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                }
                return Unit.INSTANCE;
            default:
                Throwable th3 = (Throwable) obj;
                try {
                    this.recorder.stop();
                } catch (Throwable th4) {
                    kotlin.ResultKt.createFailure(th4);
                }
                return Unit.INSTANCE;
        }
    }
}
