/*
 * Runs one of several actions on an AudioSourceSelectActivity, chosen by an index fixed when the
 * handler is built. Cases 0, 4 and 5 only set a pending flag on the activity. Cases 1, 2, 3 and
 * the default log an analytics event, then choose an audio source or turn audio recording off.
 * Cases 6 and 7 ask for the record-audio permissions. invoke always returns kotlin Unit.
 */
package app.audio.actions;


import app.analytics.Analytics;

import android.os.Build;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity;

import kotlin.jvm.functions.Function0;


public final class AudioSourceClickHandler implements Function0 {
    public final int index;
    public final AudioSourceSelectActivity activity;

    // Each index stands for one click or permission action of the audio source screen.
    @Override
    public final Object invoke() {
        int index = this.index;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AudioSourceSelectActivity activity = this.activity;
        switch (index) {
            case 0:
                // This only raises a flag on the activity and starts no other work; cases 4 and 5
                // do the same with their own flags.
                activity.pendingInternal = true;
                return unit;
            case 1:
                int requestCode = AudioSourceSelectActivity.REQUEST_CODE;
                Analytics.logEvent("AudioStg_Micinternal_Clicked");
                // On API 29 and above the mixed source is picked directly; on lower levels the
                // activity shows its rationale dialog instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    activity.selectMixAudio(true);
                } else {
                    activity.showRationaleDialog();
                }
                return unit;
            case 2:
                int requestCode1 = AudioSourceSelectActivity.REQUEST_CODE;
                Analytics.logEvent("AudioStg_Micro_Clicked");
                activity.selectMicAudio();
                return unit;
            case 3:
                int requestCode2 = AudioSourceSelectActivity.REQUEST_CODE;
                Analytics.logEvent("AudioStg_Mute_Clicked");
                activity.disableAudioRecording();
                return unit;
            case 4:
                activity.pendingMicro = true;
                return unit;
            case 5:
                activity.pendingMix = true;
                return unit;
            case 6:
                int requestCode3 = AudioSourceSelectActivity.REQUEST_CODE;
                // The permission request is skipped while isActivityAlive reports false.
                if (app.remoteconfig.BaseActivityHelpersKt.isActivityAlive(activity)) {
                    // Request code 11123 sets this request apart from case 7's code 121, so the
                    // activity's permission result callback can tell them apart.
                    androidx.core.app.ActivityCompat.requestPermissions(activity, activity.getPermissionManager().getRecordAudioPermissions(), 11123);
                }
                return unit;
            case 7:
                int requestCode4 = AudioSourceSelectActivity.REQUEST_CODE;
                if (app.remoteconfig.BaseActivityHelpersKt.isActivityAlive(activity)) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, activity.getPermissionManager().getRecordAudioPermissions(), 121);
                }
                return unit;
            // Every index outside 0 to 7, for example 8 or -1, lands here and picks internal
            // audio.
            default:
                int requestCode5 = AudioSourceSelectActivity.REQUEST_CODE;
                Analytics.logEvent("AudioStg_Internal_Clicked");
                if (Build.VERSION.SDK_INT >= 29) {
                    activity.selectInternalAudio(true);
                } else {
                    activity.showRationaleDialog();
                }
                return unit;
        }
    }

    /**
     * The index is not range-checked, so an unknown value runs the default branch.
     */
    public AudioSourceClickHandler(AudioSourceSelectActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
