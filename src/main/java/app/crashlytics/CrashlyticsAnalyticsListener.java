/*
 * Receives an analytics bridge through accept and registers a listener on it under the origin
 * "clx", retrying with "crash" if that fails. On success it replays the events buffered in the
 * shared holder into a new handler, then installs that handler and a dispatch holder both on the
 * registration request and in the holder. receive and the replay both lock the holder, so events
 * that arrive before registration are queued and later replayed. onBundle forwards bundles to
 * whatever registration the holder currently has.
 */
package app.crashlytics;

import support.SupportResult;

import deferred.Sink;
import deferred.SinkEvent;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.A_2;

import app.callback.BundleConsumer;
import app.media2.DispatchHolder;
import app.util6.ConnectorRequest;

import bridge.AnalyticsBridge;
import bridge.AnalyticsBridgeImpl;

import com.bumptech.glide.i_2;
import com.google.android.gms.measurement.internal.r_2;

import events.EventBuffer;
import events.EventReceiver;

import installation.EventRecord;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Registers an analytics event listener for Crashlytics and forwards analytics events to it.
 */
public final class CrashlyticsAnalyticsListener implements EventReceiver, BundleConsumer, Sink {

  public final SupportResult holder;

  public CrashlyticsAnalyticsListener(SupportResult holder) {
    this.holder = holder;
  }

  @Override
  public void accept(SinkEvent sinkEvent) {
    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

    // The event's value is cast to AnalyticsBridge here and to AnalyticsBridgeImpl below, so any
    // other bridge type fails with ClassCastException.
    final AnalyticsBridge analyticsConnector = (AnalyticsBridge) sinkEvent.get();
    final A_2 dispatcher = new A_2(analyticsConnector);

    final ConnectorRequest handlerRequest = new ConnectorRequest(2);
    final AnalyticsBridgeImpl connector = (AnalyticsBridgeImpl) analyticsConnector;
    r_2 registrar = connector.register("clx", handlerRequest);

    // A null result means that origin could not be registered; if the "crash" retry also returns
    // null, control falls through to the warning at the end.
    if (registrar == null) {
      Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

      // Retry with the "crash" origin
      registrar = connector.register("crash", handlerRequest);
      if (registrar != null) {
        Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
      }
    }

    if (registrar != null) {
      Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

      final i_2 handler = new i_2(15);
      TimeUnit unit = TimeUnit.MILLISECONDS;
      final DispatchHolder dispatchHolder = new DispatchHolder(dispatcher);

      // Replay and listener swap happen under one lock, so receive cannot append to pending after
      // the replay has read it, and no buffered event is lost.
      synchronized (holder) {
        // Replay the events buffered before registration
        ArrayList pending = (ArrayList) holder.pending;
        int size = pending.size();
        int i = 0;
        // The bound is the size read before the loop, so each event that was pending at the start
        // is replayed once, in insertion order.
        while (i < size) {
          Object event = pending.get(i);
          i++;
          handler.h((EventRecord) event);
        }

        handlerRequest.serviceListener = handler;
        handlerRequest.dispatchListener = dispatchHolder;
        holder.listener = handler;
        holder.registration = dispatchHolder;
      }
      return;
    }

    Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
  }

  @Override
  public void receive(EventRecord event) {

    synchronized (holder) {

      // While the listener is still an EventBuffer, each event is kept in pending for the later
      // replay and is also passed to the buffer.
      if (holder.listener instanceof EventBuffer) {
        ((ArrayList) holder.pending).add(event);
      }

      ((EventReceiver) holder.listener).receive(event);
    }
  }

  @Override
  public void onBundle(Bundle bundle) {
    // Unlike receive, this read is not synchronized on the holder.
    final var holder = (BundleConsumer) this.holder.registration;
    holder.onBundle(bundle);
  }
}
