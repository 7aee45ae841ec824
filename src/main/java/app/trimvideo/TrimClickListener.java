/*
 * Handles clicks for the trim screen in one listener, with index choosing the behaviour. Index 0
 * routes by the clicked view's id to save, back, tab, play and pause actions. Any other index ends
 * the trim progress step and continues to the edit preview. The listener reads and drives
 * TrimVideoActivity's state directly (isTrimCut, start and end positions, player, handler,
 * progress dialog), so the activity's binding and player must be set up before a click arrives.
 */
package app.trimvideo;

import app.analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;

import java.io.File;

/**
 * Index 0 handles taps on the trim screen's buttons and tabs; any other index dismisses
 * the progress dialog and continues to the edit preview.
 */
public final class TrimClickListener implements View.OnClickListener {
    public final TrimVideoActivity trimActivity;
    public final int index;

    public TrimClickListener(TrimVideoActivity activity, int i) {
        this.index = i;
        this.trimActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        String eventName;
        int i = index;
        boolean trimFlag = false;
        TrimVideoActivity trimVideoActivity = trimActivity;
        switch (i) {
            case 0:
                int initialPosition = TrimVideoActivity.INITIAL_POSITION;
                // When isDoubleClick reports true, the tap is ignored entirely.
                if (!trimVideoActivity.isDoubleClick()) {
                    int id = view.getId();
                    String removeMidEvent = "TrimVideoScr_RemoveMid_Clicked";
                    if (id == trimVideoActivity.binding.titleText.getId()) {
                        String nextEvent = "TrimScr_Next_Clicked";
                        // In trim-cut mode, Next runs the cut in place: trimVideo(false) when the
                        // seek bar is visible, otherwise trimVideo(true), and the chosen boolean
                        // is logged as the Action string "true" or "false".
                        if (trimVideoActivity.isTrimCut) {
                            Analytics.logEvent(nextEvent);
                            if (trimVideoActivity.isVideoSeekBarVisible()) {
                                trimVideoActivity.trimVideo(false);
                            } else {
                                trimVideoActivity.trimVideo(true);
                                trimFlag = true;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("Action", trimFlag + "");
                            Analytics.logEventWithBundle(bundle, "TrimCut_Type_String");
                            return;
                        }
                        // File size in MB, compared against the free storage
                        int parseInt = Integer.parseInt(String.valueOf((new File(trimVideoActivity.videoPath).length() / 1024) / 1000));
                        // With the seek bar hidden, the part kept outside start..end must be at
                        // least 1000 in the player's duration units: a duration of 10000 with
                        // start 200 and end 9300 leaves 900 and is refused.
                        if (!trimVideoActivity.isVideoSeekBarVisible() && trimVideoActivity.player.getDuration() - (trimVideoActivity.endPosition - trimVideoActivity.startPosition) < 1000) {
                            Toast.makeText(trimVideoActivity, trimVideoActivity.getString(R.string.min_size_trim_in_s), Toast.LENGTH_SHORT).show();
                        } else if (trimVideoActivity.fileHelper.getAvailableStorageMb() < parseInt) {
                            Toast.makeText(trimVideoActivity, R.string.not_enough_space_to_continue, Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_IS_EDIT_TRIM", trimVideoActivity.isVideoSeekBarVisible());
                            intent.putExtra("EXTRA_RESULT_START_TIME_EDIT", trimVideoActivity.startPosition);
                            intent.putExtra("EXTRA_RESULT_END_TIME_EDIT", trimVideoActivity.endPosition);
                            // -1 is Activity.RESULT_OK; the caller receives whether the seek bar
                            // was visible, plus the chosen start and end positions.
                            trimVideoActivity.setResult(-1, intent);
                            trimVideoActivity.finish();
                            return;
                        }
                    } else if (id == trimVideoActivity.binding.thumbnailImage.getId()) {
                        // The thumbnail image acts as the back control through onBackPressed, so
                        // any back handling the activity defines also applies here.
                        trimVideoActivity.onBackPressed();
                    } else if (id == trimVideoActivity.binding.middleTab.getId()) {
                        if (trimVideoActivity.isTrimCut) {
                            eventName = "TrimScr_RemoveMiddle_Clicked";
                        } else {
                            eventName = removeMidEvent;
                        }
                        Analytics.logEvent(eventName);
                        // The middle tab switches only when the seek bar is visible, and the side
                        // tab only when it isn't; in each case a TrimUiUpdater is posted on the
                        // matching seek view.
                        if (trimVideoActivity.isVideoSeekBarVisible()) {
                            trimVideoActivity.binding.middleSeek.post(new TrimUiUpdater(trimVideoActivity, 1));
                        }
                    } else if (id == trimVideoActivity.binding.sideTab.getId()) {
                        String removeSideEvent = "TrimVideoScr_RemoveSide_Clicked";
                        if (trimVideoActivity.isTrimCut) {
                            removeSideEvent = "TrimScr_RemoveSide_Clicked";
                        }
                        Analytics.logEvent(removeSideEvent);
                        if (!trimVideoActivity.isVideoSeekBarVisible()) {
                            trimVideoActivity.binding.sideSeek.post(new TrimUiUpdater(trimVideoActivity, 2));
                        }
                    } else if (id == trimVideoActivity.binding.playButton.getId()) {
                        if (!trimVideoActivity.player.isPlaying()) {
                            Analytics.logEvent("TrimVideoScr_PlayVideo_Clicked");
                            trimVideoActivity.player.setPlayWhenReady(true);
                            trimVideoActivity.binding.playButton.setVisibility(View.INVISIBLE);
                            // Removing before posting leaves exactly one pending
                            // hideControlsRunnable, so repeated plays don't queue several.
                            trimVideoActivity.handler.removeCallbacks(trimVideoActivity.hideControlsRunnable);
                            trimVideoActivity.handler.post(trimVideoActivity.hideControlsRunnable);
                        }
                    } else if (id == R.id.pauseButton) {
                        Analytics.logEvent("TrimVideoScr_PauseVideo_Clicked");
                        trimVideoActivity.pausePlayer();
                    }
                }
                return;
            default:
                // If an ad is ready and the screen is paused, only the dialog is dismissed. If an
                // ad is ready and the screen is not paused, the ads bar is shown and the
                // preview opens unless the ad shows.
                trimVideoActivity.progressDialog.dismiss();
                if (!trimVideoActivity.adManager.isAdReady()) {
                    trimVideoActivity.openEditPreview();
                    return;
                } else if (!trimVideoActivity.isPaused) {
                    // 0 is View.VISIBLE.
                    trimVideoActivity.binding.getLayoutAds().setVisibility(0);
                    if (!trimVideoActivity.adManager.isAdShowing()) {
                        trimVideoActivity.openEditPreview();
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
