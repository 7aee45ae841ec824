/*
 * Runs once as a coroutine body that decides how the save screen's ad gate opens. With ads off, no
 * interstitial manager or no interstitial ad present, it marks the ad as ready at once. Otherwise
 * it registers a subscription observer that reports through a SaveProgressHandler of kind 1. It
 * never suspends and always finishes with Unit.
 */
package app.screen.save;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;

import kotlin.jvm.functions.Function2;

import app.util5.PaywallConfigs;

import kotlinx.coroutines.CoroutineScope;

import app.save.actions.SaveProgressHandler;

public final class SaveActivityTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SaveActivity activity;

    public SaveActivityTask(SaveActivity saveActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = saveActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each launch gets a new instance bound to the same activity.
        return new SaveActivityTask(this. activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast and never used; the result of invokeSuspend is discarded and Unit
        // is returned.
        SaveActivityTask task = (SaveActivityTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        SaveActivity saveActivity = this. activity;
        if (!saveActivity.shouldShowAds || saveActivity.getInterstitialManager() == null || saveActivity.getInterstitialManager().interstitialAd == null) {
            this. activity.adReady = true;
        } else {
            Triple config = PaywallConfigs.callback;
            SaveActivity saveActivity2 = this. activity;
            // adReady is not set on this path.
            PaywallConfigs.INSTANCE.registerSubscriptionObserver(saveActivity2, new SaveProgressHandler(saveActivity2, 1));
        }
        return Unit.INSTANCE;
    }
}
