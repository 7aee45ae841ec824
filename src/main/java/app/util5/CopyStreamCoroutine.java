/*
 * Coroutine body that copies an input stream into an output stream in 1 KB chunks and reports the
 * outcome through a ResultCallback. create builds a fresh instance bound to the same streams and
 * callback for each new completion, and invoke runs that instance at once through invokeSuspend,
 * which never suspends. Neither stream is flushed or closed here.
 */
package app.util5;

import app.evvenia.ResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CopyStreamCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final InputStream input;
  public final OutputStream output;
  public final ResultCallback callback;

  public CopyStreamCoroutine(InputStream input, OutputStream output, ResultCallback callback, Continuation completion) {
    super(2, completion);
    this.input = input;
    this.output = output;
    this.callback = callback;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new CopyStreamCoroutine(input, output, callback, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((CopyStreamCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    final ResultCallback callback = this.callback;
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure, before any byte is read.
    kotlin.ResultKt.throwOnFailure(result);
    byte[] buffer = new byte[1024];
    int length;
    try {
      while (true) {
        // read fills at most 1024 bytes and returns -1 at end of stream; only the returned count
        // is written, so a final short read of 300 bytes writes just those 300.
        length = input.read(buffer);
        if (length == -1) {
          break;
        }
        output.write(buffer, 0, length);
      }
      // Reached only after end of stream, so true means every byte read was passed to write.
      callback.onResult(true);
    } catch (IOException e) {
      // An IOException from either read or write stops the copy; bytes already written stay in the
      // output.
      callback.onResult(false);
      e.printStackTrace();
    }
    return Unit.INSTANCE;
  }

}
