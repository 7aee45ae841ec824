/*
 * Handles every click on the compress screen with one listener, whose kind picks the action. Kind
 * 0 goes back after releasing the player, 1 and 2 open the resolution and quality dialogs, 3 and 4
 * play and pause the preview, and any other kind starts compression. The dialogs and the progress
 * dialog receive CompressCallbacks bound to the same activity, so choices and cancellation flow
 * back into it. Most actions log an analytics event first.
 */
package app.screen.compress;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity;

import androidx.media3.exoplayer.ExoPlayer;

import app.analytics.Analytics;

import app.compress.dialog.ActionDialog;
import app.compress.dialog.ResolutionDialog;
import app.compress.dialog.ResolutionSizeDialog;

import app.editor.tasks.DialogShowListener;

public final class CompressClickListener implements View.OnClickListener {

 /**
  * Chooses the onClick branch; any value outside 0 to 4 starts compression.
  */
 public final int kind;
    public final CompressVideoActivity activity;

    public CompressClickListener(CompressVideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CompressVideoActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int defaultIndex = CompressVideoActivity.DEFAULT_INDEX;
                activity.getClass();
                Analytics.logEvent("CompressVideoScr_BackButton_Clicked");
                // The player is released before onBackPressed, so it is freed before the screen is
                // left.
                activity.releasePlayer();
                activity.onBackPressed();
                break;
            }
            case 1: {
                int defaultIndex = CompressVideoActivity.DEFAULT_INDEX;
                Analytics.logEvent("CompressVideoScr_Resolution_Clicked");
                CompressVideoActivity activity1 = this.activity;
                // The resolution text loses its first and last characters and the rest is parsed
                // as an int, e.g. "(720)" gives 720; the quality text loses only its first
                // character. A text shorter than two characters or with a non-numeric middle
                // throws here.
                String substring = ((TextInputEditText) activity1.binding.resolutionInput).getText().toString();
                String substring2 = ((TextInputEditText) activity1.binding.qualityInput).getText().toString().substring(1);
                // The callbacks object of kind 4 is bound to this activity; if the dialog calls
                // accept with it, the value takes the non-timer branch.
                new ResolutionDialog(activity1.bitrate, Integer.parseInt(substring.substring(1, substring.length() - 1)), (int) activity1.inputSize, activity1.resolutionTier, activity1, substring2, new CompressCallbacks(activity1, 4)).show();
                break;
            }
            case 2: {
                int defaultIndex = CompressVideoActivity.DEFAULT_INDEX;
                Analytics.logEvent("CompressVideoScr_Quality_Clicked");
                CompressVideoActivity activity2 = this.activity;
                String obj = ((TextInputEditText) activity2.binding.qualityInput).getText().toString();
                String obj2 = ((TextInputEditText) activity2.binding.resolutionInput).getText().toString();
                // Parses the fields like case 1, but the argument order differs: here the parsed
                // resolution comes after resolutionTier, while in case 1 it comes before
                // inputSize.
                new ResolutionSizeDialog(activity2.bitrate, (int) activity2.inputSize, activity2.resolutionTier, Integer.parseInt(obj2.substring(1, obj2.length() - 1)), activity2, obj.substring(1), new CompressCallbacks(activity2, 0)).show();
                break;
            }
            case 3:
                // Acts only when the player is idle; a click while it is already playing does
                // nothing, and nothing is logged.
                if (!activity.player.isPlaying()) {
                    Analytics.logEvent("CompressVideoScr_PlayVideo_Clicked");
                    activity.player.setPlayWhenReady(true);
                    ((ImageView) activity.binding.playButton).setVisibility(View.INVISIBLE);
                    break;
                }
                break;
            case 4: {
                int defaultIndex = CompressVideoActivity.DEFAULT_INDEX;
                Analytics.logEvent("CompressVideoScr_PauseVideo_Clicked");
                ExoPlayer exoPlayer = activity.player;
                // Does nothing when no player is set.
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(false);
                    ((ImageView) activity.binding.playButton).setVisibility(View.VISIBLE);
                    ((PlayerView) activity.binding.playerView).showController();
                    break;
                }
                break;
            }
            default: {
                int defaultIndex = CompressVideoActivity.DEFAULT_INDEX;
                // Clicks are ignored while the activity reports them as locked.
                if (!activity.isClickLocked()) {
                    // Compression needs free space strictly greater than the input size. With a
                    // 500 MB input and 500 MB free, the toast is shown and nothing starts.
                    if (!(activity.inputSize < activity.storage.getFreeSpace())) {
                        Toast.makeText(activity, 2131952506, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Each field text minus its first character becomes an analytics parameter,
                    // and ResoQual joins the two, e.g. "x720p" and "xHigh" give "720pHigh".
                    String substring3 = ((TextInputEditText) activity.binding.resolutionInput).getText().toString().substring(1);
                    String substring4 = ((TextInputEditText) activity.binding.qualityInput).getText().toString().substring(1);
                    // The bitrate is cast to int before it is logged as text.
                    String str = "" + ((int) activity.bitrate);
                    Bundle bundle = new Bundle();
                    bundle.putString("BitRate", str);
                    Analytics.logEventWithParams(bundle, "Congrats_BitRate_Type");
                    Analytics.logEvent("CompressVideoScr_Compress_Clicked");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("Resolution2", substring3);
                    Analytics.logEventWithParams(bundle2, "CompressSave_Resolution2_String");
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("Quality2", substring4);
                    Analytics.logEventWithParams(bundle3, "CompressSave_Quality2_String");
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("ResoQual", substring3 + substring4);
                    Analytics.logEventWithParams(bundle4, "CompressSave_ResoQual_String");
                    // The progress dialog is created, stored on the activity and shown before
                    // startCompression runs, so CompressCallbacks.onCancel can find it and dismiss
                    // it; isRetry is cleared for this fresh start.
                    activity.progressDialog = new ActionDialog(activity, new CompressCallbacks(activity, 5));
                    activity.progressDialog.setOnShowListener(new DialogShowListener(2));
                    activity.progressDialog.show();
                    activity.isRetry = false;
                    activity.startCompression();
                    return;
                }
                return;
            }
        }
    }
}
