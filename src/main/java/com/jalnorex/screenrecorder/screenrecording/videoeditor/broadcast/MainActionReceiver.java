/*
 * Relays broadcast actions to a live MainActivity. Each action string picks a switch branch that
 * calls into the activity, its record timer state, or the setting and video-list fragments held by
 * its pager adapter. Time values arrive as long extras, and the pause and resume branches both
 * lock the shared RecordTimerState before changing its paused flag. Actions with no matching case
 * do nothing.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment.ListVideoFragment;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment.SettingFragment;

import timer.RecordTimerState;

public class MainActionReceiver extends BroadcastReceiver {
    public MainActivity mainActivity;

    public MainActionReceiver() {

    }

    public MainActionReceiver(MainActivity activity) {
        mainActivity = activity;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts can arrive after the activity is gone or when the receiver was built with the
        // no-argument constructor, so nothing is touched unless a live activity was supplied.
        if (mainActivity == null ||
                mainActivity.isDestroyed() || mainActivity.isFinishing())
            return;

        switch (intent.getAction()) {
            case "LISTENER_GOTO_SETTING" -> {
                mainActivity.goToSetting(true);
            }
            case "LISTENER_ENABLE_FLOATING_MAIN" -> {
                boolean mIsLoadVideoAndImage =
                        intent.getBooleanExtra("EXTRA_IS_LOAD_VIDE_AND_IMAGE", false);
                mainActivity.enableFloatingMain(mIsLoadVideoAndImage);
            }
            case "LISTENER_CHANGE_VIEW_FAB" -> {
                mainActivity.changeViewFab();
            }
            case "LISTENER_DISPLAY_TIME" -> {
                long timeRecord = intent.getLongExtra("EXTRA_TIME_RECORD", 0);
                // A positive time is shown one higher, so an extra of 42 displays 43; zero, a
                // missing extra or a negative value displays 0.
                if (timeRecord > 0) {
                    mainActivity.displayRecordTime(timeRecord + 1);
                } else {
                    mainActivity.displayRecordTime(0);
                }
            }

            case "LISTENER_SHOW_TIME_PAUSE" -> {
                long timeRecord = intent.getLongExtra("EXTRA_TIME_RECORD", 0);
                mainActivity.showPausedTime(timeRecord);
            }

            case "LISTENER_DISPLAY_TIME_RESUME" -> {
                // The incremented value is used only when no timer state exists; an extra of 15
                // then displays 16.
                long timeRecord = intent.getLongExtra("EXTRA_TIME_RECORD_RESUME", 0) + 1;
                RecordTimerState recordTimerState = mainActivity.recordTimerState;
                if (recordTimerState != null) {
                    // Unpause the running timer and let its handler continue ticking.
                    synchronized (recordTimerState) {
                        recordTimerState.paused = false;
                        Handler handler = recordTimerState.handler;
                        // The flag is cleared before message code 1 is sent, so whenever the
                        // handler processes that message the unpause has already been written.
                        handler.sendMessage(handler.obtainMessage(1));
                    }
                } else
                    mainActivity.displayRecordTime(timeRecord);
            }

            case "LISTENER_RETURN_STATUS_FL_MNU" -> {
                boolean statusFlMnu =
                        intent.getBooleanExtra("EXTRA_STATUS_FL_MENU_VIEW", false);

                // Either fragment may not have been created by the pager yet, so each is
                // null-checked and updated on its own with the same flag, which is false when the
                // extra is missing.
                SettingFragment settingFragment = mainActivity.pagerAdapter.settingFragment;
                if (settingFragment != null)
                    settingFragment.setFloatingMenuEnabled(statusFlMnu);

                ListVideoFragment listVideoFragment = mainActivity.pagerAdapter.listVideoFragment;
                if (listVideoFragment != null)
                    listVideoFragment.updateAirCircleButton(statusFlMnu);
            }

            case "LISTENER_DISPLAY_SWITCH_CAMERA" -> {
                SettingFragment settingFragment = mainActivity.pagerAdapter.settingFragment;
                if (settingFragment != null)
                    settingFragment.syncCameraSwitch();

                ListVideoFragment listVideoFragment = mainActivity.pagerAdapter.listVideoFragment;
                if (listVideoFragment != null)
                    listVideoFragment.updateCameraButton();
            }

            case "LISTENER_DISPLAY_SWITCH_SETTING" -> {
                SettingFragment settingFragment = mainActivity.pagerAdapter.settingFragment;
                if (settingFragment != null)
                    settingFragment.syncSwitchStates();

                ListVideoFragment listVideoFragment = mainActivity.pagerAdapter.listVideoFragment;
                if (listVideoFragment != null)
                    listVideoFragment.updateAudioButton();
            }

            case "LISTENER_DISPLAY_TIME_PAUSE" -> {
                RecordTimerState recordTimerState = mainActivity.recordTimerState;
                // Pausing only sets the flag under the same lock the resume branch uses; no
                // handler message is sent, and nothing happens when there is no timer state.
                if (recordTimerState != null) {
                    synchronized (recordTimerState) {
                        recordTimerState.paused = true;
                    }
                }
            }
        }
    }
}
