/*
 * Holds a dialog and its title view for the compress screen, on top of Host's size and replace
 * settings, and bases attachment on the activity it points at.
 */
package app.screen.compress;

import app.holder.Host;

import android.app.Dialog;
import android.widget.TextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity;

public final class CompressDialogHolder extends Host {

    public CompressVideoActivity activity;
    public Dialog dialog;
    public TextView titleView;

    public CompressDialogHolder(int maxSize, boolean allowReplace) {
        super(maxSize, allowReplace);
    }

    /** The compress screen sets activity, not Host's hostActivity, so attachment is read from it. */
    @Override
    public boolean isAttached() {
        return activity != null;
    }

    @Override
    public final void release() {
        super.release();
        // Cleared after the base release, so isAttached returns false from then on.
        this. activity = null;
    }
}
