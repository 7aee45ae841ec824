/*
 * Two SaveActivity callbacks share this class and are chosen by index. Index 0 takes an Integer
 * progress value, and the work it does depends on isActivityAlive. Any other index takes a Boolean
 * purchase result: it records a purchase in prefs and marks adReady.
 */
package app.save.actions;


import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;


import launcher.DelayedCallback;

public final class SaveProgressHandler implements kotlin.jvm.functions.Function1 {
    public final SaveActivity activity;
    public final int index;

    @Override
    public final Object invoke(Object p) {
        switch (this.index) {
            case 0:
                final SaveActivity saveActivity = this.activity;
                ((Integer) p).intValue();
                int defaultFlag = SaveActivity.DEFAULT_FLAG;
                // When the activity is not alive, nothing is done and Unit is returned.
                if (saveActivity.isActivityAlive()) {
                    ((DelayedCallback) saveActivity.getPurchaseAdLoader().getValue()).delayMillis = 80L;
                    // The reported progress is not used; the checks below work on a fixed value of 1.
                    if (1 < 99) {
                        if (1 > 30 && saveActivity.adReady) {
                            saveActivity.continueAfterProgress();
                        }
                    } else {
                        saveActivity.continueAfterProgress();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                final SaveActivity saveActivity2 = this.activity;
                // p must be a Boolean here, since the cast fails on any other type.
                boolean purchased = ((Boolean) p).booleanValue();
                // A false result leaves any stored "PREFS_PURCHASED" value as it is; only true
                // writes.
                if (purchased) {
                    saveActivity2.getPrefs().putBoolean("PREFS_PURCHASED", true);
                }
                // adReady is set whether or not a purchase happened.
                saveActivity2.adReady = true;
                return kotlin.Unit.INSTANCE;
        }
    }

    public SaveProgressHandler(SaveActivity saveActivity, int i) {
        this.index = i;
        this.activity = saveActivity;
    }
}
