/*
 * A coroutine body that returns its path when GalleryPublisher.isCompletedFile accepts it, and
 * null otherwise. It has no suspension point, so the whole result comes from one invokeSuspend
 * call.
 */
package app.save.actions;


import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.recorder2.GalleryPublisher;

public final class ValidStringCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ValidStringCoroutine(this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke returns invokeSuspend's value rather than Unit, so the caller gets the path or
        // null.
        return ((ValidStringCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed starting result is thrown before the file check runs.
        kotlin.ResultKt.throwOnFailure(result);
        GalleryPublisher publisher = GalleryPublisher.INSTANCE;
        String path = this.path;
        // The check is a static call, and the path is returned unchanged when it passes.
        if (GalleryPublisher.isCompletedFile(path)) {
            return path;
        }
        return null;
    }

    public ValidStringCoroutine(String str, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape of Function2.
        super(2, continuation);
        this.path = str;
    }
}
