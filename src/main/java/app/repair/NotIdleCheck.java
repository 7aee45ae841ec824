/*
 * Suspend lambda that checks a RepairState and returns true for any state except RepairInitial.
 * create stores its argument in value on a new instance, and invoke builds that instance and runs
 * invokeSuspend at once, so value is set before it is read.
 */
package app.repair;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NotIdleCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public NotIdleCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NotIdleCheck notIdleCheck = new NotIdleCheck(2, continuation);
        notIdleCheck.value = obj;
        return notIdleCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotIdleCheck) create((RepairState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only the stored state decides the result; the resume argument is used only by
        // throwOnFailure to rethrow a failure.
        RepairState it = (RepairState) this.value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // For example, RepairRunning(40) gives true and RepairInitial.INSTANCE gives false. A null
        // value also gives true, because instanceof is false for null.
        return Boolean.valueOf(!(it instanceof RepairInitial));
    }
}
