/*
 * Editor tab that routes four tappable areas. Trim and add-music both lead to the video list,
 * gated on storage permission, with trimVideo telling the list which mode was picked. The
 * slideshow card opens an installed companion app or else its store page, and the more-apps entry
 * starts CrossActivity. initView and the slideshow branch share the installed check on the package
 * named by the package_slideshow string. crossAppHelper, permissionHelper and aacCopier are used
 * without null checks and must be set before initView or onClick run.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.cross.CrossActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video.ListVideoActivity;

import core.recorder.app.common.shared.base.fragment.BaseFragment;
import core.recorder.app.common.shared.util.MainController;
import core.recorder.app.common.shared.util.MediaHelper;
import core.recorder.app.common.shared.util.AdPolicy;

/**
 * 编辑视频Fragment
 */
public class EditVideoFragment extends BaseFragment {

    @BindView
    public CardView cvCrossSlideShow;
    @BindView
    public TextView txtOpen;

    public MainController crossAppHelper;
    public AdPolicy permissionHelper;

    // 状态记录
    public boolean trimVideo = true;
    /**
     * Used once while PREFS_COPY_AAC_FILE is still false, see openVideoList.
     */
    public MediaHelper aacCopier;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_video;
    }

    /**
     * UI初始化，根据幻灯片应用是否已安装显示打开按钮
     */
    @Override
    public void initView(View v) {
        // Runs the same installed check the slideshow tap uses, so the label matches whether a tap
        // will open the app or the store page at the moment the view is set up.
        if (crossAppHelper.isAppInstalled(
                context.getResources().getString(R.string.package_slideshow), context.getPackageManager())) {
            txtOpen.setVisibility(View.VISIBLE);
        } else {
            txtOpen.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     */
    @OnClick
    public void onClick(View v) {
        // Dispatch is by view id because EditVideoFragment_ViewBinding routes all four tappable
        // views to this one method.
        switch (v.getId()) {
            case R.id.ll_trim:
                // The mode is stored before the permission check so that openVideoList, whenever
                // it runs, sends the last chosen mode; true means trim.
                trimVideo = true;
                Analytics.logEvent("EditorScr_TrimButton_Clicked");
                if (permissionHelper.hasStoragePermission(o())) {
                    openVideoList();
                } else {
                    // Without storage permission the list is not opened on this tap; the request
                    // goes out with code 1004.
                    permissionHelper.requestStoragePermission(j(), 1004);
                }
                break;
            case R.id.ll_add_music:
                // false selects add-music mode, which also lets openVideoList perform the one-time
                // audio copy.
                trimVideo = false;
                if (permissionHelper.hasStoragePermission(o())) {
                    openVideoList();
                } else {
                    permissionHelper.requestStoragePermission(j(), 1004);
                }
                Analytics.logEvent("EditorScr_AddMusicButton_Clicked");
                break;
            case R.id.ll_cross_slide_show:
                String packageSlideShow = context.getResources().getString(R.string.package_slideshow);
                // The flag is cleared on every tap of the card, whether or not the app turns out
                // to be installed.
                prefsHolder.prefs.edit().putBoolean("PREFS_SHOW_APP_OPEN", false).apply();
                if (crossAppHelper.isAppInstalled(packageSlideShow, context.getPackageManager())) {
                    // When j() is null an installed app is not opened and no event is logged, but
                    // the preference write above has already happened.
                    if (j() != null) {
                        Analytics.logEvent("EditorScr_OpenSlideshow_Clicked");
                        crossAppHelper.openApp(packageSlideShow);
                    }
                } else {
                    Analytics.logEvent("EditorScr_CrossSS_Clicked");
                    crossAppHelper.openStorePage(packageSlideShow);
                }
                break;
            case R.id.ll_cross:
                Analytics.logEvent("EditorScr_MoreApp_Clicked");
                Intent i = new Intent(j(), CrossActivity.class);
                // If a CrossActivity is already in the task, activities above it are cleared
                // instead of another copy being stacked on top.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * 打开视频列表
     */
    public void openVideoList() {
        // Nothing happens when j() is null: neither the audio copy nor the list launch.
        if (j() != null) {
            if (!trimVideo) {
                // Example: the first add-music tap finds the flag false, calls copyAacFile, then
                // stores true, so every later add-music tap skips the copy; trim taps never enter
                // this branch.
                if (!prefsHolder.prefs.getBoolean("PREFS_COPY_AAC_FILE", false)) {
                    aacCopier.copyAacFile();
                    prefsHolder.prefs.edit().putBoolean("PREFS_COPY_AAC_FILE", true).apply();
                }
            }
            Intent intent = new Intent(j(), ListVideoActivity.class);
            // Carries the mode chosen in onClick: true for trim, false for add music.
            intent.putExtra("EXTRA_TRIM_VIDEO", trimVideo);
            startActivity(intent);
        }
    }
}
