package app.recorder.pipeline;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import coroutine.ContextElement;
import coroutine.Key;
import coroutine.closeable.ErrorHandler;

/**
 * Coroutine exception handler that records uncaught errors for Crashlytics, wrapped with a MIX
 * session message.
 */
public final class MixSessionCoroutineHandler extends ContextElement implements ErrorHandler {
    public MixSessionCoroutineHandler(Key key) {
        super(key);
    }

    @Override
    public final void handleException(Throwable th) {
        try {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("MIX session coroutine error", th));
        } catch (Throwable th2) {
            kotlin.ResultKt.createFailure(th2);
        }
    }
}
