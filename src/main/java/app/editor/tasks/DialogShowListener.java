/*
 * Logs one analytics event when a dialog is shown, picked by kind: the screenshot discard event
 * for 0, the video render event for 1, and the compress render event for any other value.
 */
package app.editor.tasks;

import android.content.DialogInterface;

import app.analytics.Analytics;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * The only state, set once at construction.
     */
    public final int kind;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i;
        switch (this.kind) {
            case 0:
                i = EditScreenShotActivity.NO_FLAGS;
                Analytics.logEvent("SSScr_DiscardDlg_Show");
                return;
            case 1:
                i = ListVideoActivity.INITIAL_VALUE;
                Analytics.logEvent("EditVideoScr_RenderDlg_Show");
                return;
            default:
                i = CompressVideoActivity.DEFAULT_INDEX;
                Analytics.logEvent("CompressRender_Show");

        }
    }

    public DialogShowListener(int kind) {
        this.kind=kind;
    }

}
