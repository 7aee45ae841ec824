package app.crashlytics;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

import app.shared.ComponentContainer;
import app.media2.DispatchRunnable;

import installation.TelemetryTimer;

/**
 * The Crashlytics API class. Use this to log throwables.
 */
public final class CrashlyticsRecorder {

  public final TelemetryTimer core;

  public CrashlyticsRecorder(TelemetryTimer core) {
    this.core = core;
  }

  /**
   * Returns the registered Crashlytics instance; throws if the component is not present.
   */
  public static CrashlyticsRecorder getInstance() {
    final var firebase = ComponentContainer.getInstance();
    final var instance = (CrashlyticsRecorder) firebase.get(CrashlyticsRecorder.class);
    if (instance == null) {
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
    return instance;
  }

  public void recordException(Throwable throwable) {
    // A null throwable is logged and dropped; nothing is queued.
    if (throwable == null) {
      Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
      return;
    }
    Map customKeys = Collections.EMPTY_MAP;
    // The throwable is handed to the worker queue rather than processed on the caller's thread.
    core.worker.queue.submit(new DispatchRunnable(core, throwable));
  }
}
