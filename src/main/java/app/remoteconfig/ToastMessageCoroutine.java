package app.remoteconfig;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.text.TextUtils;
import android.widget.Toast;

import app.coroutines.ArityContinuationLambda;

import com.bumptech.glide.c_2;

import coroutine.Continuation2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that shows message as a toast on context.
 */
public final class ToastMessageCoroutine extends ArityContinuationLambda implements Function2 {
    public final String message;
    public final BaseActivity context;

    public ToastMessageCoroutine(String message, BaseActivity context, Continuation2 continuation2) {
        super(2, continuation2);
        this.message = message;
        this.context = context;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        String message = this.message;
        return new ToastMessageCoroutine(message, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToastMessageCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.y(obj);
        String str = this.message;
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(str)) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, str, 0).show();
        }
        return Unit.INSTANCE;
    }
}
