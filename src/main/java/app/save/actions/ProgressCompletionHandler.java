/*
 * A progress callback that takes an Integer percent. Each call sets the save ad ticker's
 * delayMillis to 80. Once a threshold is reached, it either shows the interstitial (or marks it
 * pending while the activity is paused) or finishes the flow. enabled and fromStart choose the
 * branch and threshold.
 */
package app.save.actions;


import app.ads.InterstitialManager;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;


public final class ProgressCompletionHandler implements kotlin.jvm.functions.Function1 {
    public final SaveActivity activity;
    public final boolean enabled;
    public final boolean fromStart;

    @Override
    public final Object invoke(Object percent) {
        int intValue = ((Integer) percent).intValue();
        int defaultFlag = SaveActivity.DEFAULT_FLAG;
        this.activity.saveAdTicker().delayMillis = 80L;
        // With enabled and below 99, the threshold is 1 if fromStart, else 50; otherwise it is 1
        // or 30. Example with fromStart false: with enabled, 40 does nothing, 60 acts and 99 goes
        // to the else branch. Without enabled, 20 does nothing and 30 acts.
        if (intValue < 99 && this.enabled) {
            if (intValue >= (this.fromStart ? 1 : 50)) {
                InterstitialManager interstitialManager = this.activity.interstitialManager;
                if (interstitialManager != null && interstitialManager.interstitialAd != null && interstitialManager.retryCount == 1) {
                    // The ticker is flagged as stopped and cancelled before the ad is shown or
                    // deferred.
                    this.activity.saveAdTicker().isStopped = true;
                    this.activity.saveAdTicker().cancel();
                    if (!this.activity.isPaused) {
                        this.activity.showInterstitialAd();
                    } else {
                        // While the activity is paused, the ad is not shown; resumeAdPending
                        // records that it is still owed.
                        this.activity.resumeAdPending = true;
                    }
                } else if (interstitialManager != null && interstitialManager.retryCount == 2) {
                    this.activity.finishFlow(false);
                }
            }
        } else if (intValue >= (this.fromStart ? 1 : 30)) {
            InterstitialManager interstitialManager2 = this.activity.interstitialManager;
            if (interstitialManager2 != null && interstitialManager2.interstitialAd != null && interstitialManager2.retryCount == 1) {
                this.activity.saveAdTicker().isStopped = true;
                this.activity.saveAdTicker().cancel();
                if (!this.activity.isPaused) {
                    this.activity.showInterstitialAd();
                } else {
                    this.activity.resumeAdPending = true;
                }
            } else {
                // Here any state other than a loaded ad with retryCount 1, including a null
                // manager, finishes the flow.
                this.activity.finishFlow(false);
            }
            // The ticker is cancelled after either outcome.
            this.activity.saveAdTicker().cancel();
        }
        return kotlin.Unit.INSTANCE;
    }

    public ProgressCompletionHandler(SaveActivity activity, boolean enabled, boolean fromStart) {
        this.activity = activity;
        this.enabled = enabled;
        this.fromStart = fromStart;
    }
}
