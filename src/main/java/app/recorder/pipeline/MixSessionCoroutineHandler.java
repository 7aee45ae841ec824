/*
 * Coroutine exception handler for the mix session that sends each uncaught failure to Firebase
 * Crashlytics, wrapped in a RuntimeException with a fixed message.
 */
package app.recorder.pipeline;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import coroutine.ContextElement;
import coroutine.Key;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MixSessionCoroutineHandler extends ContextElement implements CoroutineExceptionHandler {
    public MixSessionCoroutineHandler(coroutine.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        try {
            // Any failure while recording is caught, so the handler itself never throws.
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("MIX session coroutine error", th));
        } catch (Throwable th2) {
            kotlin.ResultKt.createFailure(th2);
        }
    }
}
