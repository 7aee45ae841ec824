/*
 * Action for the portrait video viewer, chosen by kind. Kind 0 flags the activity as saving. It
 * then either shows the rate dialog, when a fixed package is installed, or passes that package
 * name to adHelper.openPlayStore. Finally it calls prefs.putInt with 0 and the
 * PREFS_COUNT_TIME_SHOW_CROSS_FULL key. Any other kind behaves like a back press. Both paths
 * return null.
 */
package app.viewvideo;

import android.content.pm.PackageManager;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity;

import app.ads4.AdCache;
import app.util5.ActionHelper;
import kotlin.jvm.functions.Function0;

public final class ViewVideoAction implements Function0<Object> {

    public final int kind;
    public final ViewVideoPortraitActivity activity;

    public ViewVideoAction(ViewVideoPortraitActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        ViewVideoPortraitActivity activity = this.activity;
        switch (kind) {
            case 0: {
                activity.isSaving = true;
                // Installation is checked against the package manager kept in AdCache.
                PackageManager systemPackageManager = AdCache.packageManager;
                if (ActionHelper.isPackageInstalled(systemPackageManager, "com.obrinex.compress.video.reduce.size")) {
                    activity.adHelper.showRateDialog();
                } else {
                    activity.adHelper.openPlayStore("com.obrinex.compress.video.reduce.size");
                }
                activity.prefs.putInt(0, "PREFS_COUNT_TIME_SHOW_CROSS_FULL");
                return null;
            }
            default: {
                int i = ViewVideoPortraitActivity.INITIAL_FLAG;
                activity.onBackPressed();
                return null;
            }
        }
    }
}
