package app.audiocapture;

import kotlin.Unit;
import functions.Provider;

/**
 * Provider that releases its token from the shared registry when invoked.
 */
public final class ClockResetTask implements Provider {
  public final long token;

  @Override
  public final Object invoke() {
    PendingTokenRegistry.shared.release(this.token);
    return Unit.INSTANCE;
  }

  public ClockResetTask(long token) {
    this.token = token;
  }
}
