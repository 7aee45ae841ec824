/*
 * Runs a SaveActivity action chosen by the index given at construction. Index 0 shows the
 * interstitial, or finishes the flow if the activity is paused. Indexes 1 and 2 finish the flow,
 * but only while the activity is alive. Any other index refreshes the banner ad. Every case
 * returns Unit.
 */
package app.save.actions;


import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;

import kotlin.jvm.functions.Function0;

public final class SaveActivityClickHandler implements Function0 {
    public final int index;
    public final SaveActivity activity;

    @Override
    public final Object invoke() {
        int index = this.index;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SaveActivity activity = this.activity;
        switch (index) {
            case 0:
                int defaultFlag = SaveActivity.DEFAULT_FLAG;
                if (!activity.isPaused) {
                    activity.showInterstitialAd();
                } else {
                    // Unlike ProgressCompletionHandler, which sets resumeAdPending when paused,
                    // this path ends the flow at once.
                    activity.finishFlow(false);
                }
                return unit;
            case 1:
                int defaultFlag1 = SaveActivity.DEFAULT_FLAG;
                if (activity.isActivityAlive()) {
                    activity.finishFlow(false);
                }
                return unit;
            // Case 2 runs the same body as case 1 under its own index.
            case 2:
                int defaultFlag2 = SaveActivity.DEFAULT_FLAG;
                if (activity.isActivityAlive()) {
                    activity.finishFlow(false);
                }
                return unit;
            // Every index other than 0, 1 or 2, including negative ones, refreshes the banner.
            default:
                int defaultFlag3 = SaveActivity.DEFAULT_FLAG;
                activity.refreshBannerAd();
                return unit;
        }
    }

    /**
     * The index is not range-checked; unknown values reach the default branch.
     */
    public SaveActivityClickHandler(SaveActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
