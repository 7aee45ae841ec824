package app.audiocapture;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutTask implements Runnable {
  public final int mode;
  public final PendingOpen pending;

  // Mode 0 starts the pending operation and waits up to 5 seconds for it; any other mode completes it directly.
  @Override
  public final void run() {
    try {
      if (this.mode != 0) {
        this.pending.complete();
        return;
      }

      PendingOpen pending = this.pending;

      CountDownLatch latch = pending.latch;

      // A failure to start does not abort; the timed wait still runs.
      try {
        pending.starter.start(pending.value);
      } catch (Throwable e) {
        kotlin.ResultKt.createFailure(e);
      }

      // The flag is set before rechecking the count, so a completion racing the deadline still
      // finishes normally.
      if (!latch.await(5000L, TimeUnit.MILLISECONDS)) {
        pending.timedOut.set(true);
        if (latch.getCount() != 0L) {
          // This compare-and-set makes onTimeout fire at most once per pending operation.
          if (pending.timeoutReported.compareAndSet(false, true)) {
            pending.onTimeout.invoke();
          }
          return;
        }
      }

      // Only the first caller to set finished runs complete() here.
      if (pending.finished.compareAndSet(false, true)) {
        pending.complete();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public TimeoutTask(PendingOpen pending, int mode) {
    this.mode = mode;
    this.pending = pending;
  }

  // Rethrows checked exceptions (such as InterruptedException) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
