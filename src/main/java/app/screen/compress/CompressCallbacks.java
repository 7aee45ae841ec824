/*
 * Groups the compress screen's callbacks in one object. As a Consumer it either reacts to timer
 * ticks by showing an interstitial ad or opening the preview, or, for any other kind, treats the
 * value as an error and opens the preview. As a CancelListener it stops compression and closes the
 * dialogs, and updateQuality stores a quality picked in a dialog. Only accept reads kind, and only
 * kind 2 takes the timer branch; the other methods act the same for every kind.
 */
package app.screen.compress;

import app.dialog2.CancelListener;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity;


import io.reactivex.disposables.Disposable;


import io.reactivex.functions.Consumer;


public final class CompressCallbacks implements CancelListener, Consumer<Object> {

    /**
     * Picks the accept branch: 2 handles Long ticks, and any other value sends the user to the
     * preview.
     */
    public final int kind;
    public final CompressVideoActivity activity;

    public CompressCallbacks(CompressVideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            // Kinds other than 2 expect a Throwable, so a value of another type throws
            // ClassCastException here; whatever the error, the preview of destinationPath is
            // opened.
            default:
                Throwable th = (Throwable) obj;
                CompressVideoActivity compressVideoActivity = this.activity;
                compressVideoActivity.openPreviewScreen(compressVideoActivity.destinationPath);
                break;
            case 2:
                // Timer tick: open the preview once the ad is shown, has failed, or the wait is over
                Long ticks = (Long) obj;
                CompressVideoActivity compressVideoActivity2 = this.activity;
                // Each tick does something only while the activity is in the foreground. If the ad
                // is loaded it is shown, if it failed the preview opens now, and if neither, the
                // preview opens once the count reaches 200. A tick that arrives while the activity
                // is in the background is skipped, so the check runs again on the next tick.
                if (!compressVideoActivity2.adLoader.isLoaded()) {
                    if (!compressVideoActivity2.adLoader.isFailed()) {
                        if (ticks.longValue() >= 200 && !compressVideoActivity2.isInBackground) {
                            compressVideoActivity2.openPreviewScreen(compressVideoActivity2.destinationPath);
                            break;
                        }
                    } else if (!compressVideoActivity2.isInBackground) {
                        compressVideoActivity2.openPreviewScreen(compressVideoActivity2.destinationPath);
                        break;
                    }
                } else if (!compressVideoActivity2.isInBackground) {
                    // The overlay is shown and the tick subscription is disposed before the result
                    // is checked, so no later tick acts again; if showIfReady returns false, the
                    // preview opens here instead.
                    boolean e = compressVideoActivity2.adLoader.showIfReady();
                    ((LinearLayout) compressVideoActivity2.binding.adOverlay).setVisibility(View.VISIBLE);
                    Disposable disposable = compressVideoActivity2.disposable;
                    disposable.getClass();
                    disposable.dispose();
                    if (!e) {
                        compressVideoActivity2.openPreviewScreen(compressVideoActivity2.destinationPath);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onCancel() {
        int defaultIndex = CompressVideoActivity.DEFAULT_INDEX;
        // The activity's own compression is stopped first, and then FFmpegKit.cancel() stops every
        // running FFmpegKit session.
        this.activity.cancelCompression();
        FFmpegKit.cancel();
        CompressVideoActivity compressVideoActivity = this.activity;
        compressVideoActivity.previewDialog.dismiss();
        Dialog dialog = compressVideoActivity.progressDialog;
        // The progress dialog is dismissed only if it exists and is still showing.
        if (dialog != null && dialog.isShowing()) {
            compressVideoActivity.progressDialog.dismiss();
        }
    }

    public void updateQuality(String str, String str2) {
        int defaultIndex = CompressVideoActivity.DEFAULT_INDEX;
        // Both the label and the two localized strings are trimmed, so padding on either side does
        // not break the match. A label that matches neither string, including an empty one, falls
        // to LOW.
        String trim = str.trim();
        CompressVideoActivity compressVideoActivity = this.activity;
        String trim2 = compressVideoActivity.getString(2131952179).trim();
        String trim3 = compressVideoActivity.getString(2131952379).trim();
        if (trim.equals(trim2)) {
            compressVideoActivity.qualityPreference = "HIGH";
        } else if (trim.equals(trim3)) {
            compressVideoActivity.qualityPreference = "MEDIUM";
        } else {
            compressVideoActivity.qualityPreference = "LOW";
        }
        // The choice is saved first, and then the label is redrawn from qualityPreference.
        compressVideoActivity.getPrefs().putString("pref_current_compress_quality", compressVideoActivity.qualityPreference);
        compressVideoActivity.updateQualityLabel();
        // The estimate gets an approximately-equal sign in front, e.g. "35 MB" becomes "≈35 MB".
        compressVideoActivity.binding.sizeEstimateText.setText("\u2248" + str2);
    }
}
