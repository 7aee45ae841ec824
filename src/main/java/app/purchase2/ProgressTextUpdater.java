/*
 * Coroutine body that writes progress, as decimal text, into the titleText of a SwitchItemBinding.
 * invoke() builds a fresh copy through create(), bound to the given continuation, and runs
 * invokeSuspend on it directly. invokeSuspend rethrows a failed result; otherwise it sets the text
 * and returns Unit.
 */
package app.purchase2;

import androidx.databinding.ViewDataBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.ui.binding.SwitchItemBinding;

public final class ProgressTextUpdater extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ViewDataBinding binding;
    public final int progress;

    public ProgressTextUpdater(ViewDataBinding binding, int progress, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.binding = binding;
        this.progress = progress;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ProgressTextUpdater(this.binding, this.progress, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The binding must be a SwitchItemBinding, or this cast throws ClassCastException.
        SwitchItemBinding itemBinding = (SwitchItemBinding) this.binding;
        // For example, progress 42 shows "42"; no percent sign or padding is added.
        itemBinding.titleText.setText(String.valueOf(this.progress));
        return kotlin.Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a CoroutineScope; it is only cast and not otherwise used.
        return ((ProgressTextUpdater) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
