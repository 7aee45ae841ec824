package app.crashlytics;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The Crashlytics API class. Use this to log throwables.
 */
public final class CrashlyticsRecorder {

  public final FirebaseCrashlytics core;

  public CrashlyticsRecorder(FirebaseCrashlytics core) {
    this.core = core;
  }

  /**
   * Returns the registered Crashlytics instance; throws if the component is not present.
   */
  public static CrashlyticsRecorder getInstance() {
    // The real FirebaseCrashlytics.getInstance() throws the same way when the component is absent.
    return new CrashlyticsRecorder(FirebaseCrashlytics.getInstance());
  }

  public void recordException(Throwable throwable) {
    // A null throwable is logged and dropped; nothing is queued.
    if (throwable == null) {
      Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
      return;
    }
    Map customKeys = Collections.EMPTY_MAP;
    // Crashlytics hands the throwable to its worker queue rather than the caller's thread.
    core.recordException(throwable);
  }
}
