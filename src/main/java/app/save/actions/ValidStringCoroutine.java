package app.save.actions;

import Qa.r_2;

import Xa.h_2;

import eb.p_2;

import coroutine.closeable.u_2;

import app.recorder2.GalleryPublisher;

/**
 * Resolves to the path when GalleryPublisher reports the file as completed, and to null otherwise.
 */
public final class ValidStringCoroutine extends h_2 implements p_2 {
    public final String path;

    @Override
    public final Va.d_2 create(Object scope, Va.d_2 continuation) {
        // Each run gets a fresh instance bound to the given continuation, carrying the same path.
        return new ValidStringCoroutine(this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValidStringCoroutine) create((u_2) scope, (Va.d_2) continuation)).invokeSuspend(r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Wa.a_2 suspended = Wa.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.y(result);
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
