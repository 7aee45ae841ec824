/*
 * Coroutine body that returns its captured string when GalleryPublisher.isValid accepts it, and
 * null otherwise. Unlike the other lambdas in this package, invoke returns the result of
 * invokeSuspend directly. The caller therefore receives the string or null rather than Unit.
 */
package app.recorder2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ValidatedStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $value;

    public ValidatedStringLambda(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValidatedStringLambda(this.$value, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ValidatedStringLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before validation.
        kotlin.ResultKt.throwOnFailure(obj);
        GalleryPublisher galleryPublisher = GalleryPublisher.INSTANCE;
        String str = this.$value;
        // Only a valid string is handed back, otherwise null
        if (GalleryPublisher.isValid(str)) {
            return str;
        }
        return null;
    }
}
