/*
 * Coroutine body that routes a captured string either to a callback or to a dismissal, then
 * completes with Unit without suspending. create copies the text, listener and callback into a new
 * instance for the given continuation, and invoke runs that copy immediately, so exactly one of
 * the two paths has run by the time invoke returns.
 */
package app.purchase2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.purchase.ui.PurchaseListener;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Hands non-empty text to the callback, otherwise dismisses through the listener.
public final class TextOrFallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the text itself, as a CharSequence, whenever it has at least one character.
     */
    public final Function1 $callback;
    public final PurchaseListener $fallback;
    public final String $text;

    public TextOrFallbackCoroutine(String $text2, PurchaseListener $fallback2, Function1 $callback2, Continuation $completion) {
        super(2, $completion);
        this.$text = $text2;
        this.$fallback = $fallback2;
        this.$callback = $callback2;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new TextOrFallbackCoroutine(this.$text, this.$fallback, this.$callback, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope2, Object continuation2) {
        return ((TextOrFallbackCoroutine) create(coroutineScope2, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before either branch runs.
        kotlin.ResultKt.throwOnFailure($result);
        CharSequence it = this.$text;
        // Null and "" both take the dismissal path. A string of spaces such as " " has length 1,
        // so it goes to the callback.
        if (it == null || it.length() == 0) {
            this.$fallback.onDismiss();
        } else {
            this.$callback.invoke(it);
        }
        return Unit.INSTANCE;
    }
}
