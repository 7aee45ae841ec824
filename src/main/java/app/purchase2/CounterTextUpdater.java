/*
 * Coroutine body that writes count, as decimal text, into the titleText of a SettingsRowBinding.
 * invoke() builds a fresh copy through create(), bound to the given continuation, and runs
 * invokeSuspend on it directly. invokeSuspend rethrows a failed result; otherwise it sets the text
 * and returns Unit.
 */
package app.purchase2;

import androidx.databinding.ViewDataBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.ui.binding.SettingsRowBinding;

public final class CounterTextUpdater extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ViewDataBinding binding;
    public final int count;

    public CounterTextUpdater(ViewDataBinding binding, int count, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.binding = binding;
        this.count = count;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CounterTextUpdater(this.binding, this.count, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The binding must be a SettingsRowBinding, or this cast throws ClassCastException.
        SettingsRowBinding rowBinding = (SettingsRowBinding) this.binding;
        // For example, count 7 shows "7", and a negative count keeps its minus sign.
        rowBinding.titleText.setText(String.valueOf(this.count));
        return kotlin.Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a CoroutineScope; it is only cast and not otherwise used.
        return ((CounterTextUpdater) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
