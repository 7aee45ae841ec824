/*
 * Shows the video tool tiles and opens the tool that is tapped. Each accepted click logs an
 * analytics event (except crop), sets surveyPending and calls openTool with a tool code. openTool
 * starts ListVideoToolActivity with that code when storage permission is held, and otherwise shows
 * PermissionDialog. When h0 runs later, it consumes surveyPending and can show the survey dialog
 * once, based on flags in the activity's preferences.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import actions.SurveyDialogCallback;

import app.analytics.Analytics;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.remoteconfig.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

import dialogs.PermissionDialog;
import dialogs.SurveyDialog;

import listeners.PermissionDialogCallback;

public class ToolsFragment extends BaseFragment {
    public static final int NO_TOOL = 0;
    @BindView(R.id.cl_parent)
    ConstraintLayout clParent;
    /**
     * Set by every tool click and cleared by the next h0, so the survey check runs at most once
     * per click.
     */
    public boolean surveyPending = false;
    /**
     * Stored before the permission check, and the intent extra is read from this field rather than
     * from the argument.
     */
    public int selectedTool;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    public final void initView() {
    }


    public final void openTool(int tool) {
        selectedTool = tool;
        // With permission, the tool code goes to ListVideoToolActivity as the integer extra
        // EXTRA_VALUE_EDIT; without it, PermissionDialog is shown and no activity starts.
        if (permissionHelper.hasStoragePermission()) {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), ListVideoToolActivity.class);
                intent.putExtra("EXTRA_VALUE_EDIT", selectedTool);
                openActivity(intent);
            }
        } else {
            if (getActivity() != null) {
                new PermissionDialog(getActivity(), new PermissionDialogCallback(this, 1)).show();
            }
        }
    }

    @Override
    public final void h0() {
        super.h0();
        if (surveyPending) {
            // Cleared before the checks, so a pass that shows no dialog still uses up the pending
            // request.
            surveyPending = false;
            if (getActivity() != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // The survey is shown only if PREFS_DELETE_TOOLS is still false, the activity does
                // not ask to skip the survey and PREFS_VIDEO_3 is true.
                if (!mainActivity.preferences.getBoolean("PREFS_DELETE_TOOLS") && !mainActivity.shouldSkipSurvey()
                        && mainActivity.preferences.getBoolean("PREFS_VIDEO_3")) {
                    new SurveyDialog(mainActivity, new SurveyDialogCallback(mainActivity, 0)).show();
                    Analytics.logEvent("SurveyDLG_Tools_Show");
                    // Storing the flag makes later passes fail the first condition, so the dialog
                    // is not shown again.
                    mainActivity.preferences.putBoolean("PREFS_DELETE_TOOLS", true);
                }
            }
        }
    }

    @OnClick({R.id.ll_compress, R.id.ll_crop, R.id.ll_edit, R.id.ll_trim_video, R.id.ll_video_to_gif,
            R.id.ll_video_to_mp3, R.id.ll_voice_changer})
    public void onClick(View view) {
        // Ignore clicks that follow the previous one within 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        } else {
            // The time is recorded only for accepted clicks. Example: taps at 0, 300 and 600 ms
            // open a tool at 0 and 600, because 600 - 0 is not below 500.
            lastClickTime = SystemClock.elapsedRealtime();
        }
        // Tool codes are crop 7, voice changer 1, compress 2, trim 3, video to MP3 4, video to GIF
        // 5 and edit 6.
        switch (view.getId()) {
            case R.id.ll_crop:
                surveyPending = true;
                openTool(7);
                break;
            case R.id.ll_voice_changer:
                surveyPending = true;
                Analytics.logEvent("EditorScr_VoiceChanger_Clicked");
                openTool(1);
                break;
            case R.id.ll_compress:
                surveyPending = true;
                Analytics.logEvent("EditorScr_Compress_Clicked");
                openTool(2);
                break;
            case R.id.ll_trim_video:
                surveyPending = true;
                Analytics.logEvent("EditorScr_Trim_Clicked");
                openTool(3);
                break;
            case R.id.ll_video_to_mp3:
                surveyPending = true;
                Analytics.logEvent("EditorScr_Video2MP3_Clicked");
                openTool(4);
                break;
            case R.id.ll_video_to_gif:
                surveyPending = true;
                Analytics.logEvent("EditorScr_Video2GIF_Clicked");
                openTool(5);
                break;
            case R.id.ll_edit:
                surveyPending = true;
                Analytics.logEvent("EditorScr_EditVideo_Clicked");
                // The AAC file is copied before the first edit-tool launch only; the preference
                // flag skips the copy after that.
                if (!preferences.getBoolean("PREFS_COPY_AAC_FILE")) {
                    fileHelper.copyAacFile();
                    preferences.putBoolean("PREFS_COPY_AAC_FILE", true);
                }
                openTool(6);
                break;

        }
    }
}
