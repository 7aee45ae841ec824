package app.viewvideo;

import app.analytics.Analytics;
import playback.PlayerEventListener;

public final class ExpandPlayListener implements PlayerEventListener {

    public final int kind;

    public ExpandPlayListener(int i) {
        this.kind = i;
    }

    /**
     * Logs the same event for every kind, whatever play state is reported.
     */
    @Override
    public void onPlayStateChanged(boolean z) {
        switch (this.kind) {
            case 0:
                Analytics.logEvent("ExpandScr_Play_Clicked");
                break;
            default:
                Analytics.logEvent("ExpandScr_Play_Clicked");
                break;
        }
    }
}
