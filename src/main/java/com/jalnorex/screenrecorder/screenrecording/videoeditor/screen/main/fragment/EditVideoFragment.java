/*
 * Builds the editor screen. It shows or hides labels for two companion apps depending on whether
 * their packages are installed, and routes taps on five row views. Trim and add-music taps record
 * the chosen mode in trimVideo. They then open ListVideoActivity if storage permission is held, or
 * request it with code 1004 if not. The other taps open CrossActivity, open or install the
 * slideshow app, or confirm and redirect to the voice app. appLauncher, permissionHelper,
 * aacFileCopier and the bound labels are never assigned here, so they must be set before initView
 * or onClick runs.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import b.r.b0.a_2;

import butterknife.BindView;
import butterknife.OnClick;

import com.recorder.app.core.common.base.ui.BaseFragment;
import com.recorder.app.core.common.utils.AppLauncher;
import com.recorder.app.core.common.utils.PermissionHelper;
import com.recorder.app.core.common.utils.RedirectDialogClickListener;
import com.recorder.app.core.common.utils.StorageUtils;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.cross.CrossActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video.ListVideoActivity;

public class EditVideoFragment extends BaseFragment {

    @BindView(R.id.txt_open_app)
    public TextView txtOpen;
    @BindView(R.id.txt_ins_voice)
    public TextView txtInsVoice;

    public PermissionHelper permissionHelper;
    public AppLauncher appLauncher;
    /**
     * Shared between onClick and openVideoList: it picks the mode sent to ListVideoActivity and
     * whether the one-time AAC copy runs; it starts in trim mode.
     */
    public boolean trimVideo = true;
    /**
     * Used only on the add-music path, and at most once while the PREFS_COPY_AAC_FILE preference
     * stays true.
     */
    public StorageUtils aacFileCopier;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_video;
    }

    /**
     * Reads the installed state of each package once per call, so the labels reflect the state at
     * the time initView runs, not later installs.
     */
    @Override
    public void initView(View view) {
        // Show the label only when the slideshow app is installed
        if (appLauncher.isAppInstalled(context.getResources().getString(R.string.package_slideshow), context.getPackageManager())) {
            txtOpen.setVisibility(View.VISIBLE);
        } else {
            txtOpen.setVisibility(View.GONE);
        }

        // Show the label only when the voice app is installed
        if (appLauncher.isAppInstalled(context.getResources().getString(R.string.package_voice), context.getPackageManager())) {
            txtInsVoice.setVisibility(View.VISIBLE);
        } else {
            txtInsVoice.setVisibility(View.GONE);
        }
    }

    /**
     * The binding class routes taps on all five ids here, and the switch picks the action by the
     * tapped view's id.
     */
    @OnClick({R.id.ll_trim, R.id.ll_add_music, R.id.ll_cross, R.id.ll_cross_void, R.id.ll_cross_slide_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_trim:
                // Set before the permission check, so the chosen mode is already recorded even
                // when the list is not opened on this tap.
                trimVideo = true;
                a_2.w("EditorScr_TrimButton_Clicked");
                if (permissionHelper.hasStoragePermission()) {
                    openVideoList();
                } else {
                    // Code 1004 keeps this request apart from the 1001 storage request sent from
                    // VideoFragment.
                    permissionHelper.requestStoragePermission(s(), 1004);
                }
                break;

            case R.id.ll_add_music:
                trimVideo = false;
                if (permissionHelper.hasStoragePermission()) {
                    openVideoList();
                } else {
                    permissionHelper.requestStoragePermission(s(), 1004);
                }
                a_2.w("EditorScr_AddMusicButton_Clicked");
                break;

            case R.id.ll_cross:
                a_2.w("EditorScr_MoreApp_Clicked");
                Intent intent = new Intent(s(), CrossActivity.class);
                // With CLEAR_TOP, any activities above an existing CrossActivity in the task are
                // removed instead of another copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a1(intent);
                break;

            case R.id.ll_cross_slide_show:
                // Installed: opens the slideshow package, but only while s() is not null. Not
                // installed: passes the same package name to installSlideshowApp.
                if (appLauncher.isAppInstalled(context.getResources().getString(R.string.package_slideshow), context.getPackageManager())) {
                    if (s() != null) {
                        a_2.w("EditorScr_OpenSlideshow_Clicked");
                        appLauncher.openApp(context.getResources().getString(R.string.package_slideshow));
                    }
                } else {
                    a_2.w("EditorScr_CrossSS_Clicked");
                    appLauncher.installSlideshowApp(context.getResources().getString(R.string.package_slideshow));
                }
                break;

            case R.id.ll_cross_void:
                if (appLauncher.isAppInstalled(context.getResources().getString(R.string.package_voice), context.getPackageManager())) {
                    if (s() != null) {
                        // Ask before redirecting to the installed voice app
                        new AlertDialog.Builder(appLauncher.context)
                                .setTitle(R.string.redirects)
                                .setMessage(R.string.content_redirect_voice)
                                .setPositiveButton(android.R.string.yes, new RedirectDialogClickListener(appLauncher,
                                        context.getResources().getString(R.string.package_voice)))
                                .setNegativeButton(android.R.string.no, null)
                                .show();
                    }
                } else {
                    a_2.w("EditorScr_CrossVoice_Clicked");
                    appLauncher.installVoiceApp(context.getResources().getString(R.string.package_voice));
                }
                break;
        }
    }

    /**
     * Does nothing when s() is null. In add-music mode the AAC copy runs only while the preference
     * is false. For example, the first add-music tap copies and sets the flag, a second tap skips
     * the copy, and trim taps never copy.
     */
    public void openVideoList() {
        if (s() != null) {
            if (!trimVideo) {
                if (!prefs.preferences.getBoolean("PREFS_COPY_AAC_FILE", false)) {
                    aacFileCopier.copyAacFile();
                    // The flag is written only after copyAacFile returns. If that call throws, the
                    // flag stays false and the next add-music tap tries the copy again.
                    prefs.preferences.edit().putBoolean("PREFS_COPY_AAC_FILE", true).apply();
                }
            }
            Intent intent = new Intent(s(), ListVideoActivity.class);
            // ListVideoActivity learns the mode only from this boolean extra: true for trim, false
            // for add music.
            intent.putExtra("EXTRA_TRIM_VIDEO", trimVideo);
            a1(intent);
        }
    }
}
