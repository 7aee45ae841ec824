/*
 * Runnable that logs a screen event built from one string resource, then cancels the conversion on
 * the given activity. Every case of the switch does the same two steps, so the stored index does
 * not change the outcome.
 */
package app.screen.gif;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity;

public final class ShowMessageRunnable implements Runnable {
    public final int index;
    public final VideoToGifActivity activity;

    public ShowMessageRunnable(final VideoToGifActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    public final void run() {
        switch (index) {
            case 0: {
                // Logging comes before cancelConversion in every branch, so the event is recorded
                // even if cancelling throws.
                this.activity.logScreenEvent(this.activity.getString(2131952097));
                this.activity.cancelConversion();
                break;
            }
            case 1: {
                this.activity.logScreenEvent(this.activity.getString(2131952097));
                this.activity.cancelConversion();
                break;
            }
            case 2: {
                this.activity.logScreenEvent(this.activity.getString(2131952097));
                this.activity.cancelConversion();
                break;
            }
            default: {
                this.activity.logScreenEvent(this.activity.getString(2131952097));
                this.activity.cancelConversion();
                break;
            }
        }
    }
}
