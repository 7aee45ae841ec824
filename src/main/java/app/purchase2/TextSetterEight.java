/*
 * Coroutine body that writes $value as decimal text into titleText1 of a SettingsDetailBinding, so
 * that -3 becomes "-3", and then completes with Unit without suspending. invoke builds a fresh
 * copy through create for the given continuation, carrying the same binding and value, and runs it
 * at once, so the text is set before invoke returns.
 */
package app.purchase2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.binding.SettingsDetailBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.databinding.ViewDataBinding;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TextSetterEight extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Held as the general ViewDataBinding type but cast to SettingsDetailBinding when the body
     * runs, so a binding of any other type throws ClassCastException at that point.
     */
    public final ViewDataBinding $binding;
    public final int $value;

    public TextSetterEight(ViewDataBinding $binding2, int i, Continuation $completion) {
        super(2, $completion);
        this.$binding = $binding2;
        this.$value = i;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new TextSetterEight(this.$binding, this.$value, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope2, Object continuation2) {
        return ((TextSetterEight) create(coroutineScope2, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the text is left unchanged on that path.
        kotlin.ResultKt.throwOnFailure($result);
        ((SettingsDetailBinding) this.$binding).titleText1.setText(String.valueOf(this.$value));
        return Unit.INSTANCE;
    }
}
