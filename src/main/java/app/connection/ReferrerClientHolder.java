/*
 * Holds three objects and an int whose meaning depends on which constructor and methods are used.
 * Its roles are an install referrer client, a chain of conditional future steps, a
 * reference-counted handler thread, and a callback for a billing override lookup. As a referrer
 * client, state 2 means connected, 3 means disconnected, and 0 follows a remote failure. In the
 * other roles, state is a step count, a reference count or a result code.
 */
package app.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.zzafc;
import com.google.android.gms.internal.measurement.zztj;
import com.google.android.gms.internal.measurement.zzto;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzdd;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.O_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import callbacks.ResultConsumer;
import installation.ReferrerService;
import installation.ReferrerServiceProxy;
import media.TrackSelector;
import net.TimerBinding;
import referrer.ReferrerServiceConnection;
import utils.AppUtils;

public final class ReferrerClientHolder implements zzdd, com.google.common.util.concurrent.y_2 {
    public final Object context;
    public Object callback;
    public Object service;
    public int state;

    public ReferrerClientHolder(int i, Object obj, Object obj2, Object obj3) {
        this.context = obj;
        this.callback = obj2;
        this.state = i;
        this.service = obj3;
    }

    public ReferrerClientHolder() {
        this.context = new Object();
        this.callback = null;
        this.service = null;
        this.state = 0;
    }

    /**
     * For the billing override role: state is the response code reported on success, context
     * receives the result, callback is the fallback runnable and service is the billing
     * connection.
     */
    public ReferrerClientHolder(BillingConnection billingConnection, int i, ResultConsumer resultConsumer,
            Runnable runnable) {
        this.state = i;
        this.context = resultConsumer;
        this.callback = runnable;
        this.service = billingConnection;
    }

    public ReferrerClientHolder(TrackSelector trackSelector, TrackSelector trackSelector2,
            TrackSelector trackSelector3, int i) {
        this.context = trackSelector;
        this.callback = trackSelector2;
        this.service = trackSelector3;
        this.state = i;
    }

    /**
     * Keeps the application context so the holder does not keep a shorter-lived context alive.
     */
    public ReferrerClientHolder(Context context) {
        this.state = 0;
        this.context = context.getApplicationContext();
    }

    /**
     * Marks the client disconnected first, so isConnected() is false even when no connection was
     * ever bound.
     */
    public void disconnect() {
        this.state = 3;
        ReferrerServiceConnection connection = (ReferrerServiceConnection) this.service;
        if (connection != null) {
            Log.isLoggable("InstallReferrerClient", 2);
            ((Context) this.context).unbindService((ReferrerServiceConnection) this.service);
            this.service = null;
        }
        this.callback = null;
    }

    public TimerBinding getInstallReferrer() throws RemoteException {
        // Only runs when the client is connected. Otherwise it throws IllegalStateException before
        // any remote call.
        if (isConnected()) {
            Bundle bundle = new Bundle();
            bundle.putString("package_name", ((Context) this.context).getPackageName());
            try {
                return new TimerBinding(
                        ((ReferrerServiceProxy) (ReferrerService) this.callback).getInstallReferrer(bundle), 6);
            } catch (RemoteException e) {
                AppUtils.logWarning("RemoteException getting install referrer information");
                // A remote failure drops state to 0, so isConnected() fails until the client
                // connects again, and the exception still reaches the caller.
                this.state = 0;
                throw e;
            }
        }
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }

    public boolean isConnected() {
        // True only when state is 2 and both the service and its connection are present. A state
        // of 2 with either one cleared counts as disconnected.
        return (this.state != 2 || ((ReferrerService) this.callback) == null
                || ((ReferrerServiceConnection) this.service) == null) ? false : true;
    }

    @Override
    public ListenableFuture call() throws ExecutionException {
        zzto pipeline = (zzto) this.context;
        ListenableFuture future = O_2.d((zzafc) this.callback);
        int i = this.state;
        ArrayList arrayList = (ArrayList) this.service;
        for (int i2 = 0; i2 < i; i2++) {
            if (((Boolean) O_2.b((Future) arrayList.get(i2))).booleanValue()) {
                future = O_2.g(future, zzxa.zzc(new v1_2(
                        (zztj) pipeline.a.get(i2),
                        3)), com.google.common.util.concurrent.F_2.INSTANCE);
            }
        }
        return future;
    }

    /**
     * Lowers the reference count under the lock on context, checking through c_2.r that it was
     * positive. When the count reaches 0, the handler thread is quit and the thread and its
     * companion object are cleared.
     */
    public void release() {
        synchronized (this.context) {
            androidx.camera.core.c_2.r(this.state > 0);
            int i = this.state - 1;
            this.state = i;
            if (i == 0 && ((HandlerThread) this.service) != null) {
                ((HandlerThread) this.service).quit();
                this.service = null;
                this.callback = null;
            }
        }
    }

    @Override
    public void zza(Throwable th) {
        if (th instanceof TimeoutException) {
            zzjs zzjsVar = zzjs.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT;
            ((BillingConnection) this.service).reportResult(28, VideoPreviewBinding.errorResult, zzjsVar);
            zzc.zzo("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            zzjs zzjsVar2 = zzjs.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION;
            ((BillingConnection) this.service).reportResult(28, VideoPreviewBinding.errorResult, zzjsVar2);
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable) this.callback).run();
    }

    @Override
    public void zzb(Object obj) {
        Integer num = (Integer) obj;
        int iIntValue = num.intValue();
        BillingConnection connection = (BillingConnection) this.service;
        if (iIntValue <= 0) {
            ((Runnable) this.callback).run();
            return;
        }
        int i = this.state;
        BrushDialog brushDialogA = VideoPreviewBinding.create(num.intValue(),
                "Billing override value was set by a license tester.");
        connection.reportResult(i, brushDialogA, zzjs.LICENSE_TESTER_BILLING_OVERRIDE);
        ((ResultConsumer) this.context).accept(brushDialogA);
    }
}
