/*
 * invoke makes a fresh instance through create, carrying the same binding and value, and runs its
 * body straight away, so headerTitle is set before invoke returns. Negative numbers keep their
 * sign, so -9 shows as "-9". Each launch works on its own copy, while all copies write into the
 * same binding.
 */
package app.purchase2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.binding.SettingsRowBinding2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.databinding.ViewDataBinding;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that shows $value as decimal text in headerTitle, e.g. 9 becomes "9". It returns
 * Unit at once and never suspends.
 */
public final class TextSetterNine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Typed as ViewDataBinding but cast to SettingsRowBinding2 when the body runs, so any other
     * binding type throws ClassCastException there rather than at construction.
     */
    public final ViewDataBinding $binding;
    public final int $value;

    public TextSetterNine(ViewDataBinding $binding2, int i, Continuation $completion) {
        super(2, $completion);
        this.$binding = $binding2;
        this.$value = i;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new TextSetterNine(this.$binding, this.$value, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope2, Object continuation2) {
        return ((TextSetterNine) create(coroutineScope2, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before headerTitle changes.
        kotlin.ResultKt.throwOnFailure($result);
        ((SettingsRowBinding2) this.$binding).headerTitle.setText(String.valueOf(this.$value));
        return Unit.INSTANCE;
    }
}
