/*
 * Coroutine body that shows a short toast with a fixed message on the given activity. create
 * copies the message and context into a fresh instance for each continuation. invoke builds that
 * instance and runs its body at once. invokeSuspend never suspends and always finishes with Unit.
 */
package app.remoteconfig;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.text.TextUtils;
import android.widget.Toast;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class ToastMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final BaseActivity context;

    public ToastMessageCoroutine(String message, BaseActivity context, Continuation continuation2) {
        super(2, continuation2);
        this.message = message;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        String message = this.message;
        return new ToastMessageCoroutine(message, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToastMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resumed failure is rethrown here, before any UI work is attempted.
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.message;
        // TextUtils.isEmpty treats null the same as a zero-length string, so neither case shows a
        // toast.
        if (!TextUtils.isEmpty(str)) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, str, 0).show();
        }
        return Unit.INSTANCE;
    }
}
