/*
 * Coroutine body that counts app opens in preferences and logs a retention event when the current
 * open falls in the day 1, day 3 or day 7 window after the first open. It bumps the counter,
 * stamps the first-open time only on the very first open, then compares the elapsed time with
 * fixed day windows.
 */
package app.util5;

import app.prefs.AppPreferences;

import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DayRetentionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AppPreferences owner;

  public DayRetentionCoroutine(AppPreferences owner, Continuation completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object p1, Continuation completion) {
    return new DayRetentionCoroutine(owner, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((DayRetentionCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    AppPreferences appPreferences = owner;
    // Read, add one, write back; putInt takes the value before the key.
    appPreferences.putInt(appPreferences.getInt2("PREFS_COUNT_OPEN_APP") + 1,
      "PREFS_COUNT_OPEN_APP");
    //留存率统计
    if (owner.getInt2("PREFS_COUNT_OPEN_APP") == 1) {
      // Written only when the count is exactly 1, so later opens keep the original first-open
      // time.
      owner.putLong(System.currentTimeMillis(),
        "PREFS_COUNT_TIME_FIRST");
    }

    // Falls back to 0 when the key is absent, which makes the elapsed time the whole epoch time
    // and matches no window.
    long firstOpenTime =
      owner.getPreferences().getLong("PREFS_COUNT_TIME_FIRST", 0);
    // 86400000 ms is one day and each window is open at both ends: Day1 needs more than 24 h and
    // less than 48 h, so an open at exactly 24 h logs nothing. The largest product, 86400000 * 8 =
    // 691200000, still fits in an int. Every open inside a window logs again, since nothing
    // records that the event was sent.
    if (System.currentTimeMillis() - firstOpenTime < 86400000 * 2 &&
      System.currentTimeMillis() - firstOpenTime > 86400000) {
      //次留
      Analytics.logEvent("Day1_Active");
    } else if (System.currentTimeMillis() - firstOpenTime < 86400000 * 4 &&
      System.currentTimeMillis() - firstOpenTime > 86400000 * 3) {
      //3日留存
      Analytics.logEvent("Day3_Active");
    } else if (System.currentTimeMillis() - firstOpenTime < 86400000 * 8 &&
      System.currentTimeMillis() - firstOpenTime > 86400000 * 7) {
      //7日留存
      Analytics.logEvent("Day7_Active");
    }
    return Unit.INSTANCE;
  }
}
