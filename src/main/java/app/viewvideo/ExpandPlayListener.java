/*
 * Player listener that logs the expand screen play event on every playing-state change. It logs
 * when playback starts and when it stops, whatever the kind.
 */
package app.viewvideo;

import app.analytics.Analytics;
import androidx.media3.common.Player;

public final class ExpandPlayListener implements Player.Listener {

    public final int kind;

    public ExpandPlayListener(int i) {
        this.kind = i;
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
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
