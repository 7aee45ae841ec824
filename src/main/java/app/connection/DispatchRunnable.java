/*
 * Runs one of several unrelated background jobs chosen by an integer kind, with up to three
 * untyped slots that each branch casts to the types it expects. The constructors fill the kind and
 * the slots, and run() switches on kind and hands the slots to billing, crash report sending,
 * background calls, view animation, constraint proxy toggling, lifecycle replay, bitmap loading or
 * future completion. Because the fields are public and untyped, a caller must place objects in the
 * slot order its kind reads. A wrong order fails only at run time with a ClassCastException.
 */
package app.connection;

import views.RecordState;
import views.ViewSupport;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;
import com.google.android.gms.ads.nonagon.signalgeneration.zzj;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.common.internal.Asserts;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.measurement.W1_2;
import com.google.android.gms.internal.measurement.zzvm;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.O_2;
import com.google.common.util.concurrent.a0_2;

import app.dispatch.CompressSuccessCallback;
import app.database.FormatHolder;
import app.dispatch4.ReviewManager;
import async.BackgroundCall;
import billing.BillingResponseListener;
import components.ComponentSwitch;
import crash.CrashReport;
import net.TimerBinding;
import reports.ReportQueue;
import tasks.MoreTaskService;
import workmanager.WorkLogger;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 11 each have a case, and any other value falls to the
     * default branch.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public DispatchRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores the arguments rotated: the first argument goes to third, the second to first and the
     * third to second, so callers pass them in an order that differs from the slots read by run().
     */
    public DispatchRunnable(Object first, Object second,
            Object third,
            int i, boolean flag) {
        this.kind = i;
        this.third = first;
        this.first = second;
        this.second = third;
    }

    /**
     * Fixes kind 3 and leaves every slot null, so first, second and third must be assigned before
     * run(), or case 3 fails on a null BackgroundCall.
     */
    public DispatchRunnable() {
        this.kind = 3;
    }

    /**
     * Fixes kind 4, storing the view, review manager and animator in the slot order case 4 reads.
     */
    public DispatchRunnable(View view, RecordState recordState,
            ReviewManager reviewManager, ValueAnimator valueAnimator) {
        this.kind = 4;
        this.first = view;
        this.second = reviewManager;
        this.third = valueAnimator;
    }

    @Override
    public final void run() {
        String string;
        switch (this.kind) {
            case 0:
                BillingConnection.handleQuery((BillingConnection) this.first, (TimerBinding) this.second,
                        (BillingResponseListener) this.third);
                return;
            case 1:
                BillingConnection.handleRequest((BillingConnection) this.first, (BaseActivity) this.second,
                        (CompressSuccessCallback) this.third);
                return;
            // Sends one crash report, then holds this thread for a delay before returning.
            case 2:
                Object[] formatArgs = new Object[1];
                ReportQueue reportQueue = (ReportQueue) this.third;
                CrashReport crashReport = (CrashReport) this.first;
                reportQueue.send(crashReport, (TaskCompletionSource) this.second);
                ((AtomicInteger) reportQueue.failureCounter.value).set(0);
                // Spaces sends by the per-minute rate, then scales by backoffBase raised to the
                // attempt count, capped at 3,600,000 ms. For example, ratePerMinute 10 gives an
                // interval of 6000 ms, and with base 2 and 3 attempts the delay is 8 × 6000 =
                // 48000 ms.
                double intervalMs = 60000.0 / reportQueue.ratePerMinute;
                // Exponential back-off, capped at one hour
                double delayMs = Math.min(3.6E06,
                        Math.pow(reportQueue.backoffBase, reportQueue.attempts()) * intervalMs);
                Locale locale = Locale.US;
                formatArgs[0] = delayMs / 1000.0;
                String.format(locale, "%.2f", formatArgs);
                String reportId = crashReport.identifier;
                Log.isLoggable("FirebaseCrashlytics", 3);
                // The cast drops fractional milliseconds before sleeping. An interrupt ends the
                // wait early and run() returns normally.
                long sleepMs = (long) delayMs;
                try {
                    Thread.sleep(sleepMs);
                } catch (InterruptedException interrupted) {}
                return;
            case 3:
                BackgroundCall backgroundCall = (BackgroundCall) this.first;
                Object result = null;
                // If call() throws, result stays null and null is still posted, so the receiver
                // always gets a callback.
                try {
                    result = backgroundCall.call();
                } catch (Exception e2) {}
                OverlayInitializer initializer = (OverlayInitializer) this.second;
                ((Handler) this.third).post(
                        new MoreTaskService(5, initializer, result));
                return;
            case 4:
                // The view is bound before the animator starts, so the animation runs on an
                // already bound view.
                ViewSupport.bind((View) this.first, (ReviewManager) this.second);
                ((ValueAnimator) this.third).start();
                return;
            case 5:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)this.third;
                Context context = (Context)this.second;
                Intent intent = (Intent)this.first;
                // The try/finally guarantees pendingResult.finish() runs even if a toggle throws,
                // which ends the asynchronous broadcast.
                try {
                    // An absent extra reads as false, so the matching proxy receiver is switched
                    // off.
                    boolean booleanExtra = intent
                            .getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED",
                                    false);
                    boolean booleanExtra2 = intent
                            .getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED",
                                    false);
                    boolean booleanExtra3 = intent
                            .getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED",
                                    false);
                    boolean booleanExtra4 = intent
                            .getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED",
                                    false);

                    final WorkLogger logger = WorkLogger.get();
                    int tagIndex = ConstraintProxyUpdateReceiver.a;

                    // Each proxy receiver's enabled state is set to its own flag. The four calls
                    // are independent, so their order does not matter.
                    ComponentSwitch.setComponentEnabled(
                            context,
                            ConstraintProxy$BatteryNotLowProxy.class,
                            booleanExtra);
                    ComponentSwitch.setComponentEnabled(
                            context,
                            ConstraintProxy$BatteryChargingProxy.class,
                            booleanExtra2);
                    ComponentSwitch.setComponentEnabled(
                            context,
                            ConstraintProxy$StorageNotLowProxy.class,
                            booleanExtra3);
                    ComponentSwitch.setComponentEnabled(
                            context,
                            ConstraintProxy$NetworkStateProxy.class,
                            booleanExtra4);
                    return;
                } finally {
                    pendingResult.finish();
                }
            case 6:
                ((zzz) this.first).zzk((String) this.second, (Map) this.third);
                return;
            case 7:
                ((TaggingLibraryJsInterface) this.first).zza(
                        (Bundle) this.second,
                        (com.google.android.gms.ads.nonagon.signalgeneration.h_2) this.third);
                return;
            case 8:
                ((zzj) this.first).zzd(this.second, (Pair) this.third);
                return;
            case 9:
                string = (String) this.second;
                zzv.zzf((zzdzq) this.first, null, string, (Pair[]) this.third);
                return;
            // Replays lifecycle events to a callback added late, up to the state the host has
            // already reached. For example, lifecycleState 3 gives onCreate, onStart and onResume
            // in that order, and 0 gives no call.
            case 10:
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.first;
                Bundle bundle = null;
                String string2 = (String) this.second;
                FormatHolder holder = (FormatHolder) this.third;
                if (holder.lifecycleState > 0) {
                    // onCreate gets the sub-bundle stored under the callback's key, or null when
                    // there is no saved bundle or no entry for that key.
                    Bundle bundle4 = (Bundle) holder.savedBundle;
                    if (bundle4 != null) {
                        bundle = bundle4.getBundle(string2);
                    }
                    lifecycleCallback.onCreate(bundle);
                }
                if (holder.lifecycleState >= 2) {
                    lifecycleCallback.onStart();
                }
                if (holder.lifecycleState >= 3) {
                    lifecycleCallback.onResume();
                }
                if (holder.lifecycleState >= 4) {
                    lifecycleCallback.onStop();
                }
                if (holder.lifecycleState >= 5) {
                    lifecycleCallback.onDestroy();
                    return;
                }
                return;
            case 11:
                Uri uri = (Uri) this.first;
                // Decoding reads from disk, so running this branch on the main thread is rejected
                // before any work is done.
                Asserts.checkNotMainThread(
                        "LoadBitmapFromDiskRunnable can't be executed in the main thread");
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.second;
                Bitmap bitmapDecodeFileDescriptor = null;
                // A null descriptor skips decoding, and a null bitmap is posted for the uri.
                if (parcelFileDescriptor != null) {
                    try {
                        bitmapDecodeFileDescriptor = BitmapFactory
                                .decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    } catch (OutOfMemoryError e3) {
                        Log.e("ImageManager", "OOM while loading bitmap for uri: ".concat(String.valueOf(uri)), e3);
                    }
                    try {
                        // The descriptor is closed whether or not decoding succeeded. A close
                        // failure is only logged.
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        Log.e("ImageManager", "closed failed", e);
                    }
                }
                // The latch, with a count of 1, is passed only to the posted runnable. await()
                // blocks this worker until the latch is counted down or the wait is interrupted.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                ImageManager imageManager = (ImageManager) this.third;
                imageManager.b.post(
                        new com.google.android.gms.common.images.b_2(imageManager, uri, bitmapDecodeFileDescriptor,
                                countDownLatch));

                try {
                    countDownLatch.await();
                    return;
                } catch (InterruptedException unused) {
                    Log.w("ImageManager", "Latch interrupted while posting ".concat(String.valueOf(uri)));
                    return;
                }
            // Used for any kind not listed above. It obtains a value from source through O_2.b
            // and, on success, puts the value into target.f and passes that to output.
            default:
                zzvm target = (zzvm) this.first;
                a0_2 source = (a0_2) this.second;
                W1_2 output = (W1_2) this.third;
                Object objB = source;
                try {
                    objB = O_2.b(source);
                } catch (Throwable th) {
                    output.n(source);
                    return;
                }
                com.google.common.util.concurrent.r_2 resultFuture = target.f;
                resultFuture.l(objB);
                output.n(resultFuture);
                return;
        }
    }
}
