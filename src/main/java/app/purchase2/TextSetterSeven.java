/*
 * Coroutine body that puts $value, as decimal text, into labelText1 of a SettingsBindingBase2, so
 * that 7 becomes "7", and then returns Unit without suspending. invoke builds a fresh copy via
 * create, bound to the given continuation and carrying the same binding and value, and runs it
 * immediately, so the label changes within that call.
 */
package app.purchase2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.binding.SettingsBindingBase2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.databinding.ViewDataBinding;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TextSetterSeven extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kept as ViewDataBinding but cast to SettingsBindingBase2 inside the body, so a binding of
     * another type throws ClassCastException only when the body runs.
     */
    public final ViewDataBinding $binding;
    public final int $value;

    public TextSetterSeven(ViewDataBinding $binding2, int i, Continuation $completion) {
        super(2, $completion);
        this.$binding = $binding2;
        this.$value = i;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new TextSetterSeven(this.$binding, this.$value, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope2, Object continuation2) {
        return ((TextSetterSeven) create(coroutineScope2, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume result is a failure, it is thrown here and labelText1 is not updated.
        kotlin.ResultKt.throwOnFailure($result);
        ((SettingsBindingBase2) this.$binding).labelText1.setText(String.valueOf(this.$value));
        return Unit.INSTANCE;
    }
}
