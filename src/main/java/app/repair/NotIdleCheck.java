package app.repair;

import app.coroutines.ArityContinuationLambda;

import coroutine.Continuation2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NotIdleCheck extends ArityContinuationLambda implements Function2 {
    public Object value;

    public NotIdleCheck(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        NotIdleCheck notIdleCheck = new NotIdleCheck(2, continuation);
        // create keeps the state argument for invokeSuspend; invoke builds a fresh instance per
        // call, so one object can test many states.
        notIdleCheck.value = obj;
        return notIdleCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotIdleCheck) create((RepairState) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RepairState it = (RepairState) this.value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.y(obj);
        // True for every state except RepairInitial, including Running and Done.
        return Boolean.valueOf(!(it instanceof RepairInitial));
    }
}
