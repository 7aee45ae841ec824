/*
 * Suspend lambda that writes one fixed Long value under one fixed preferences key into the item it
 * receives. create binds the item to a fresh copy, invoke runs that copy synchronously through
 * invokeSuspend, and the write happens once before Unit is returned; it never suspends.
 */
package app.coroutine;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Preferences.Key request;
    public Object item;
    public final Long timeout;

    public SendLambda(Preferences.Key request, Long timeout, Continuation continuation) {
        // Arity 2 matches Function2, which takes the item and the continuation.
        super(2, continuation);
        this.request = request;
        this.timeout = timeout;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SendLambda lambda = new SendLambda(this.request, this.timeout, continuation);
        // A fresh copy per call keeps each item separate while the key and value are shared.
        lambda.item = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SendLambda lambda = (SendLambda) this.create(value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Unit as the result means throwOnFailure finds no failure to rethrow.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.item).set(this.request, this.timeout);
        return Unit.INSTANCE;
    }
}
