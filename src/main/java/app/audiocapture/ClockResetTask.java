/*
 * When invoked, this callable releases its stored token in the shared PendingTokenRegistry and
 * returns Unit.
 */
package app.audiocapture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClockResetTask implements Function0<Object> {
  public final long token;

  @Override
  public final Object invoke() {
    PendingTokenRegistry.INSTANCE.releaseToken(this.token);
    return Unit.INSTANCE;
  }

  public ClockResetTask(long token) {
    this.token = token;
  }
}
