/*
 * Shows a trimmed video whose path arrives in the intent, with a preview player, the file name,
 * and buttons to play, share, go home or go back. initViews reads the path, builds the player and
 * its media source over that path, and logs analytics, including the video length in 30-second
 * buckets. onEvent finishes the screen for a FinishScreenEvent whose closeScreen is set. All
 * button taps reach onClick through the generated binding. onDestroy calls the player's a() when a
 * player exists, then logs the exit event.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_preview;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import b.k.e.n;
import app.analytics.Analytics;
import b.z.t;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.admanager.AdManager;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.base.BaseActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.model.event.FinishScreenEvent;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.player.listener.ExoTrackSelectionListener;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.VideoChecker;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.VideoController;

import d.h.b.b.a0;
import d.h.b.b.e1.f_2;
import d.h.b.b.h1.p;
import d.h.b.b.j1.c_2;
import d.h.b.b.l1.q;
import d.h.b.b.m1.b0;

import j.a.a.m;

import java.io.File;
import java.io.FileInputStream;

import org.greenrobot.eventbus.ThreadMode;

/**
 * TrimPreviewActivity.java
 * TrimPreviewActivity show ui add video after trim
 */
public class TrimPreviewActivity extends BaseActivity implements AdManager.AdListener {

    /**
     * Video checker
     */
    public VideoChecker videoChecker;

    /**
     * Video controller
     */
    public VideoController videoController;

    /**
     * Variable store video path
     */
    public String videoPath;

    /**
     * ImageView on click back
     */
    @BindView(R.id.img_back)
    public ImageView imgBack;

    /**
     * TextView show video name
     */
    @BindView(R.id.txt_video_name)
    public TextView txtVideoName;

    /**
     * ImageView on click play
     */
    @BindView(R.id.btn_play)
    public ImageView btnPlay;

    /**
     * variable show video
     */
    @BindView(R.id.exo_player)
    public PlayerView playerView;

    /**
     * LinearLayout contain banner ads, hidden when the cross banner is shown
     */
    @BindView(R.id.layout_ads)
    public LinearLayout layoutAds;

    /**
     * Cross banner, made visible in place of layoutAds
     */
    @BindView(R.id.ads_cross_banner)
    public ViewAdsCrossBanner adsCrossBanner;

    /**
     * object RelativeLayout contain ads
     */
    @BindView(R.id.layout_contain_all_ads)
    public RelativeLayout layoutContainAds;

    /**
     * variable show video
     */
    public a0 player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trim_preview;
    }

    /**
     * Ad callback: hides the banner container and shows the cross banner in its place, leaving
     * layoutContainAds unchanged.
     */
    @Override
    public void showCrossBanner() {
        layoutAds.setVisibility(View.GONE);
        adsCrossBanner.setVisibility(View.VISIBLE);
    }

    /**
     * initViews sets up the video name, the player and the video length tracking
     */
    @Override
    public void initViews() {
        // The intent must carry EXTRA_VIDEO_CUT; if it is missing, videoPath is null and the File
        // constructor below throws NullPointerException.
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("EXTRA_VIDEO_CUT");
        File file = new File(videoPath);
        txtVideoName.setText(file.getName());

        player = t.a(this, new c_2());
        player.a(new ExoTrackSelectionListener(this));
        player.a(false);
        // The resize mode changes only when the checker reports that the video needs zoom;
        // otherwise the view keeps its default mode.
        if (videoChecker.needsZoom(videoPath)) {
            playerView.setResizeMode(4);
        }

        // The media source is built over the same path and handed to the player before the player
        // is attached to the view.
        Uri uri = Uri.parse(videoPath);
        q dataSourceFactory = new q(this, b0.a(this, getPackageName()));
        d.h.b.b.l1.t extractorsFactory = new d.h.b.b.l1.t();
        f_2 dfrmp = new f_2();
        p mediaSource = new p(uri, dataSourceFactory, dfrmp, extractorsFactory, null, 1024 * 1024, null);

        player.a(mediaSource);
        playerView.setPlayer(player);

        Analytics.logEvent("PreviewScr_Show");
        // apply() writes the PREFS_DELETE_VIDEO flag asynchronously, so the call does not block
        // this method.
        TrackingUtils.preferences.edit().putBoolean("PREFS_DELETE_VIDEO", true).apply();
        j.a.a.c_2.b().c(new FinishScreenEvent(true, false));

        // try-with-resources closes the stream, and the inner finally releases the retriever even
        // when reading the duration fails.
        try (FileInputStream inputStream = new FileInputStream(videoPath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(inputStream.getFD());
                // extractMetadata returns the duration as a millisecond string, or null when it is
                // absent; Long.parseLong(null) throws NumberFormatException, which the outer catch
                // handles.
                long duration = Long.parseLong(retriever.
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                Bundle bundle = new Bundle();
                // Integer division gives 30-second buckets: 95000 ms becomes 3, and anything under
                // 30000 ms becomes 0.
                bundle.putLong("VideoTrim_Divide30", (duration / 30000));
                Analytics.logEvent(bundle, "TrimVideo_VideoLength_Count");
            } finally {
                retriever.release();
            }
        } catch (Exception exception) {
            // Any failure, such as an unreadable file or a missing duration, still logs the event
            // with 0, so failures and videos under 30 seconds report the same bucket.
            Bundle bundle = new Bundle();
            bundle.putLong("VideoTrim_Divide30", 0);
            Analytics.logEvent(bundle, "TrimVideo_VideoLength_Count");
            exception.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        j.a.a.c_2.b().d(this);
    }

    @m(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FinishScreenEvent event) {
        // Only the closeScreen flag is checked; events without it leave the screen open.
        if (event.closeScreen) {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        j.a.a.c_2.b().e(this);
    }

    /**
     * onClick Event ButterKnife
     *
     * @param view view id
     */
    @OnClick({R.id.img_back, R.id.btn_play, R.id.ll_home, R.id.ll_share})
    public void onClick(View view) {
        // The generated binding routes all four clickable views here, and the branch is chosen by
        // the clicked view's id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_play:
                // Playback goes through videoController with the file path, separately from the
                // preview player built in initViews.
                videoController.playVideo(videoPath);

                Analytics.logEvent("PreviewScr_PlayVideo_Clicked");
                break;
            case R.id.ll_home:
                Intent intent = new Intent(TrimPreviewActivity.this, MainActivity.class);
                intent.putExtra("EXTRA_SHOW_REQUEST_DRAW", false);
                // NEW_TASK with CLEAR_TASK clears the existing task, so MainActivity starts as its
                // only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                Analytics.logEvent("PreviewScr_HomeButton_Clicked");
                break;
            case R.id.ll_share:
                File file = new File(videoPath);
                Uri uriFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uriFile = FileProvider
                            .getUriForFile(this, "com.jalnorex.screenrecorder.screenrecording.videoeditor.provider", file);
                } else {
                    uriFile = Uri.fromFile(file.getAbsoluteFile());
                }

                n share = n
                        .a(this);

                share.a(uriFile);
                share.b.setType("video/*");
                share.c = getResources().getString(R.string.share_to);
                share.a();
                Analytics.logEvent("PreviewScr_ShareButton_Clicked");
                break;
        }
    }


    @Override
    public void onDestroy() {
        if (player != null)
            player.a();

        // Logged on every destroy, whichever way the screen was closed, including through the home
        // button.
        Analytics.logEvent("PreviewScr_BackScr_Clicked");
        super.onDestroy();
    }
}
