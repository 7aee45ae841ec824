/*
 * Routes lifecycle events to the handler: ON_START calls onStart, ON_PAUSE calls onPause, and
 * other events are ignored.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.google_ads;

import appopen.AppLifecycleHandler;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

/** Forwards ON_START and ON_PAUSE lifecycle events to the handler. */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppLifecycleHandler handler;

  public AppOpenManager_LifecycleAdapter(final AppLifecycleHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void a(final Lifecycle.Event event, final boolean onAny,
      final MethodCallsLogger logger) {
    // With no logger, each matching event reaches the handler unconditionally.
    final boolean hasLogger = logger != null;
    // Calls flagged onAny return here, so no handler method runs for them.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, onStart runs only when logger.a returns true for its name.
      if (!hasLogger || logger.a("onStart")) {
        handler.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.a("onPause")) {
        handler.onPause();
      }
    }
  }
}
