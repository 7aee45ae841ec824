package app.save.actions;


import Xa.h_2;

import kotlin.jvm.functions.Function2;

import coroutine.closeable.u_2;

import app.recorder2.GalleryPublisher;

/**
 * Resolves to the path when GalleryPublisher reports the file as completed, and to null otherwise.
 */
public final class ValidStringCoroutine extends h_2 implements Function2<Object, Object, Object> {
    public final String path;

    @Override
    public final Va.d_2 create(Object scope, Va.d_2 continuation) {
        // Each run gets a fresh instance bound to the given continuation, carrying the same path.
        return new ValidStringCoroutine(this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValidStringCoroutine) create((u_2) scope, (Va.d_2) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Wa.a_2 suspended = Wa.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        GalleryPublisher publisher = GalleryPublisher.INSTANCE;
        String path = this.path;
        if (GalleryPublisher.isCompletedFile(path)) {
            return path;
        }
        return null;
    }

    public ValidStringCoroutine(String str, Va.d_2 continuation) {
        super(2, continuation);
        this.path = str;
    }
}
