/*
 * Coroutine body that hands a fixed message to the StringCallback stored in the owner's e0 field.
 * create binds the same owner and message to a new completion, and invoke runs that copy at once
 * without suspending.
 */
package app.util5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StringCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final androidx.camera.lifecycle.TempVideoCopier owner;
  public final String message;

  public StringCallbackCoroutine(androidx.camera.lifecycle.TempVideoCopier owner, String message, Continuation completion) {
    super(2, completion);
    this.owner = owner;
    this.message = message;
  }

  @Override
  public final Continuation create(Object p1, Continuation completion) {
    return new StringCallbackCoroutine(owner, message, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The first argument is only cast; the body never uses the scope.
    return ((StringCallbackCoroutine) create((ob.u_2) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failure the coroutine was resumed with, before the callback is reached.
    kotlin.ResultKt.throwOnFailure(result);
    ((StringCallback) owner.e0).onResult(message);
    return Unit.INSTANCE;
  }
}
