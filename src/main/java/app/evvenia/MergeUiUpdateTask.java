/*
 * Puts the activity into its music-loaded state. It plays the named file from the start, shows the
 * edit and remove buttons, hides the add button, refreshes the title and stops any track preview.
 * Mode 0 also logs the current music's name and schedules a follow-up runnable after 300 ms.
 */
package app.evvenia;

import android.os.Bundle;
import android.os.Handler;


import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

import app.analytics.Analytics;

public final class MergeUiUpdateTask implements Runnable {
    public final int mode;
    public final EvveNiaActivity activity;
    public final String musicName;

    public MergeUiUpdateTask(EvveNiaActivity activity, String musicName, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.musicName = musicName;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String musicName = this.musicName;
        EvveNiaActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = EvveNiaActivity.DEFAULT_VALUE;
                // The logged name comes from currentMusic, not musicName, so currentMusic must be
                // non-null in mode 0.
                String musicTitle = activity.languageHelper.getFileNameWithoutExtension(activity.currentMusic.getPath());
                Bundle bundle = new Bundle();
                bundle.putString("NameMusic2", musicTitle);
                Analytics.logEvent(bundle, "SelectMusicScr_NameMusic2_String");
                activity.playAudioFile(musicName);
                activity.seekPlayerTo(0);
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the add button keeps its layout
                // space.
                activity.binding.editMusicButton.setVisibility(0);
                activity.binding.removeMusicButton.setVisibility(0);
                activity.binding.addMusicButton.setVisibility(4);
                activity.updateMusicTitle();
                activity.stopTrackPreview();
                // The no-argument Handler binds to the calling thread's looper, so this must run
                // on a looper thread.
                new Handler().postDelayed(new EvveNiaRunnable(activity, 5), 300L);
                return;
            default:
                int i2 = EvveNiaActivity.DEFAULT_VALUE;
                activity.playAudioFile(musicName);
                activity.seekPlayerTo(0);
                activity.binding.editMusicButton.setVisibility(0);
                activity.binding.removeMusicButton.setVisibility(0);
                activity.binding.addMusicButton.setVisibility(4);
                activity.updateMusicTitle();
                activity.stopTrackPreview();
                return;
        }
    }
}
