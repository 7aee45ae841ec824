/*
 * Applies trim-screen UI changes as Runnables posted to views, so they run on the main thread.
 * Index 0 binds the player to the player view. Index 1 and every other index are mirror images:
 * each selects one of two tabs, shows that tab's seek bar and hint while hiding the other pair,
 * rewinds with seekToStart, and then refreshes the arrows of the seek bar it shows.
 */
package app.trimvideo;

import android.view.View;

import app.trim.TrimSeekBarView;
import app.analytics.Analytics;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;

/**
 * Runnable posted on the trim screen: index 0 attaches the player to the player view,
 * index 1 switches to the remove-middle tab and any other index to the remove-sides tab.
 */
public final class TrimUiUpdater implements Runnable {
    public final TrimVideoActivity trimActivity;
    public final int index;

    public TrimUiUpdater(TrimVideoActivity activity, int i) {
        this.index = i;
        this.trimActivity = activity;
    }

    @Override
    public final void run() {
        int i = index;
        TrimVideoActivity trimVideoActivity = trimActivity;
        switch (i) {
            case 0:
                trimVideoActivity.binding.playerView.setPlayer(trimVideoActivity.player);
                return;
            case 1: {
                int initialPosition = TrimVideoActivity.INITIAL_POSITION;
                Analytics.logEvent("TrimVideoScr_RemoveMid_Show");
                // The selected tab gets the selected border and white text while the other gets
                // the normal border and black20 text; both tabs must change together or they show
                // mixed states.
                trimVideoActivity.binding.middleTab.setBackgroundResource(R.drawable.r_border_selected_trim_fun);
                trimVideoActivity.binding.sideTab.setBackgroundResource(R.drawable.r_border_normal_trim_fun);
                trimVideoActivity.binding.middleTabText.setTextColor(androidx.core.content.ContextCompat.getColor(trimVideoActivity, R.color.white));
                trimVideoActivity.binding.sideTabText.setTextColor(androidx.core.content.ContextCompat.getColor(trimVideoActivity, R.color.black20));
                // INVISIBLE rather than GONE keeps the hidden seek bar and hint in the layout, so
                // switching tabs doesn't shift the surrounding views.
                trimVideoActivity.binding.middleSeek.setVisibility(View.VISIBLE);
                trimVideoActivity.binding.sideSeek.setVisibility(View.INVISIBLE);
                trimVideoActivity.binding.middleHint.setVisibility(View.VISIBLE);
                trimVideoActivity.binding.sideHint.setVisibility(View.INVISIBLE);
                trimVideoActivity.seekToStart();
                // When getSeekBarView gives null, the arrow refresh and redraw are skipped.
                TrimSeekBarView seekBarView = trimVideoActivity.binding.middleSeek.getSeekBarView();
                if (seekBarView != null) {
                    // The right arrow is recomputed from the left before the left is recomputed
                    // from the right, both at the current touchX with true passed; invalidate then
                    // redraws the view with the new arrow positions.
                    seekBarView.rightArrow.updateFromLeft(seekBarView.touchX, seekBarView.leftArrow, true);
                    seekBarView.leftArrow.updateFromRight(seekBarView.touchX, seekBarView.rightArrow, true);
                    seekBarView.invalidate();
                    return;
                }
                return;
            }
            default: {
                int initialPosition = TrimVideoActivity.INITIAL_POSITION;
                Analytics.logEvent("TrimVideoScr_Show");
                // Mirror of index 1 with the side tab selected; keep the two branches in step when
                // changing either one.
                trimVideoActivity.binding.sideTab.setBackgroundResource(R.drawable.r_border_selected_trim_fun);
                trimVideoActivity.binding.middleTab.setBackgroundResource(R.drawable.r_border_normal_trim_fun);
                trimVideoActivity.binding.sideTabText.setTextColor(androidx.core.content.ContextCompat.getColor(trimVideoActivity, R.color.white));
                trimVideoActivity.binding.middleTabText.setTextColor(androidx.core.content.ContextCompat.getColor(trimVideoActivity, R.color.black20));
                trimVideoActivity.binding.middleSeek.setVisibility(View.INVISIBLE);
                trimVideoActivity.binding.sideSeek.setVisibility(View.VISIBLE);
                trimVideoActivity.binding.middleHint.setVisibility(View.INVISIBLE);
                trimVideoActivity.binding.sideHint.setVisibility(View.VISIBLE);
                trimVideoActivity.seekToStart();
                TrimSeekBarView seekBarView = trimVideoActivity.binding.sideSeek.getSeekBarView();
                if (seekBarView != null) {
                    seekBarView.rightArrow.updateFromLeft(seekBarView.touchX, seekBarView.leftArrow, true);
                    seekBarView.leftArrow.updateFromRight(seekBarView.touchX, seekBarView.rightArrow, true);
                    seekBarView.invalidate();
                    return;
                }
                return;
            }
        }
    }
}
