/*
 * Coroutine body that logs, at most once per PurchaseActivity, how long the activity's price took
 * to load, as a formatted analytics event. invoke makes a fresh task through create for the given
 * continuation and runs invokeSuspend at once. invokeSuspend reads and then sets the activity's
 * loadingTimeLogged flag, so later runs on the same activity skip the event.
 */
package app.purchase.ui;

import android.os.SystemClock;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.helpers.ActivityHelpers;

import app.util5.TimeFormatter;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class PurchaseLoadingTimeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseActivity activity;

    public PurchaseLoadingTimeTask(PurchaseActivity purchaseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = purchaseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PurchaseLoadingTimeTask(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PurchaseLoadingTimeTask task = (PurchaseLoadingTimeTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failed result.
        kotlin.ResultKt.throwOnFailure(obj);
        PurchaseActivity purchaseActivity = this.activity;
        // logs the price loading time only once
        if (!purchaseActivity.loadingTimeLogged) {
            TimeFormatter analyticsTracker = purchaseActivity.getAnalyticsTracker();
            // Elapsed milliseconds since the activity's recorded start, narrowed to int; for
            // example, start 1000 and now 3500 gives 2500.
            int elapsedRealtime = (int) (SystemClock.elapsedRealtime() - ((Number) purchaseActivity.startTime.getValue()).longValue());
            // Throws NullPointerException here if the tracker is null.
            analyticsTracker.getClass();
            ActivityHelpers.logEvent("LoadingTime", TimeFormatter.formatDuration(elapsedRealtime), "Price_LoadingTime");
            purchaseActivity.loadingTimeLogged = true;
        }
        return Unit.a;
    }
}
