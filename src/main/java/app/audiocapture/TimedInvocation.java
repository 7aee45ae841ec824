/*
 * Wraps a dispatched task so that its token in the PendingTokenRegistry is released once the task
 * finishes. It also times the run with the registry's clock and hands slow durations to a handler.
 */
package app.audiocapture;

import serialization.json.internal.DispatchLambda;
import app.enhance.AppLambdaHandler;

public final class TimedInvocation implements Runnable {
  public final DispatchLambda task;
  public final long token;
  public final AppLambdaHandler slowHandler;
  public final PendingTokenRegistry registry;

  public TimedInvocation(PendingTokenRegistry registry, DispatchLambda task, long token, AppLambdaHandler slowHandler) {
    this.registry = registry;
    this.task = task;
    this.token = token;
    this.slowHandler = slowHandler;
  }

  // Runs the task, releases its token and reports runs that took longer than 2.5 seconds.
  @Override
  public final void run() {
    DispatchLambda task = this.task;
    long token = this.token;
    AppLambdaHandler slowHandler = this.slowHandler;
    PendingTokenRegistry registry = this.registry;
    // Start and end both come from the registry's clock, so elapsed is measured in that clock's
    // units.
    long start = ((Number)registry.clock.invoke()).longValue();

    try {
      task.invoke();
    } catch (Throwable e) {
      // An exception thrown by the task is caught here, so the token release and the timing below
      // still run.
      try {
        kotlin.ResultKt.createFailure(e);
      } catch (Throwable e1) {
        // If handling that failure itself throws, the token is still released before the error
        // propagates.
        registry.releaseToken(token);
        throw e1;
      }
    }

    registry.releaseToken(token);
    long elapsed = ((Number)registry.clock.invoke()).longValue() - start;
    if (elapsed > 2500L) {
      // Errors from the slow-run handler are caught, so reporting never makes run throw.
      try {
        slowHandler.invoke(elapsed);
      } catch (Throwable e) {
        kotlin.ResultKt.createFailure(e);
      }
    }
  }
}
