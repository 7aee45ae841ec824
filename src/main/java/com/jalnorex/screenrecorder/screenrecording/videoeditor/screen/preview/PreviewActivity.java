/*
 * Shows one saved file, a screen recording or a screenshot, and offers actions for it. The kind of
 * file depends on whether the EXTRA_PREVIEW_NAME extra ends with the video extension. setupPreview
 * builds filePath and isVideo from that extra. It then fills the thumbnail and shows the actions
 * for that kind of file, along with a native ad, a cross-promotion view, or no ad when
 * PREFS_PURCHASED is set. The click handlers, ShareTask and onDestroy all read filePath and
 * isVideo, so they depend on setupPreview having run first. A local broadcast receiver lets other
 * screens close this one, and onDestroy unregisters it, ends the ad-check timer and posts a
 * DeleteEvent.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b.k.e.n;
import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCross;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity;

import d.h.b.c.g.a.z4;
import app.recorder.video.editor.core.ads.nativead.NativeAdVideoCallback;
import app.recorder.video.editor.core.ads.nativead.NativeAdState;
import app.recorder.video.editor.core.ads.nativead.AdLoaderListener;
import app.recorder.video.editor.core.ads.nativead.AdLoaderHelper;
import app.recorder.video.editor.core.ads.nativead.PreviewView;
import app.recorder.video.editor.core.base.BaseActivity;
import app.recorder.video.editor.core.storage.StorageHelper;
import app.recorder.video.editor.core.storage.events.DeleteEvent;
import app.recorder.video.editor.core.utils.MainController;
import app.recorder.video.editor.core.utils.MediaHelper;
import app.recorder.video.editor.core.utils.VideoPlayer;
import app.recorder.video.editor.core.utils.AdPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

public class PreviewActivity extends BaseActivity implements PreviewView {

    public StorageHelper storageHelper;
    /**
     * Set only when the video branch starts its once-a-second ad check, so it stays null for
     * screenshots; this is why onDestroy checks it before calling e().
     */
    public f.a.m.b_2 progressTimer;

    public NativeAdState nativeAdState;
    public AdLoaderHelper adLoaderHelper;

    /**
     * True for a recording and false for a screenshot. It is set in setupPreview and picks
     * analytics event names, dialog texts and which DeleteEvent flags are sent.
     */
    public boolean isVideo;
    /**
     * Set by attachNativeAd so the prepared ad view is added to the container at most once,
     * whether the call comes from setupPreview directly or from a later timer tick.
     */
    public boolean nativeAdAttached;
    /**
     * Full path of the previewed file: the chosen folder, then "/", then the extra's name. It is
     * read by delete, share, edit, play and view.
     */
    public String filePath;

    public MediaHelper recordingRepository;
    public MainController viewerHelper;
    public AdPolicy adHelper;
    public View nativeAdView;
    /**
     * Becomes true only after File.delete succeeds, so onDestroy skips its PREFS_DELETE flag and
     * DeleteEvent for a file removed here.
     */
    public boolean fileDeleted;
    public LocalBroadcastManager broadcastManager;
    /**
     * Any local broadcast with action LISTENER_FINISH_PREVIEW closes this screen; the receiver is
     * registered at the end of setupPreview.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LISTENER_FINISH_PREVIEW"))
                finish();
        }
    };

    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.img_thumbnail)
    public ImageView imgThumbnailVideo;
    @BindView(R.id.ll_edit)
    public LinearLayout llEdit;
    @BindView(R.id.ll_view)
    public LinearLayout llView;
    @BindView(R.id.rl_container_all_ads)
    public RelativeLayout rlContainAllAds;
    @BindView(R.id.rl_native_advance)
    public RelativeLayout rlNativeAdvanceAds;
    @BindView(R.id.native_ads)
    public NativeAdLayout nativeAdLayout;
    @BindView(R.id.img_play)
    public ImageView imgPlay;
    @BindView(R.id.img_delete)
    public ImageView imgDelete;
    @BindView(R.id.img_share)
    public ImageView imgShare;
    @BindView(R.id.progress_bar_share)
    public RelativeLayout layoutProgressShare;
    @BindView(R.id.img_close)
    public ImageView imgClose;
    @BindView(R.id.img_edit)
    public ImageView imgEdit;
    @BindView(R.id.img_view)
    public ImageView imgView;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.vg_ads_cross)
    public ViewAdsCross viewAdsCross;
    @BindView(R.id.rl_preview)
    public RelativeLayout rlPreview;

    @Override
    public int getLayoutId() {
        // The purchase flag is read, but the purchase layout is always used.
        AppPreferences.preferences.getBoolean("PREFS_PURCHASED", false);
        if (1 == 0) {
            return R.layout.activity_preview;
        }
        return R.layout.activity_preview_purchase;
    }

    @Override
    public void setupPreview() {
        // Each setup overwrites the stored recording name before the extra is read.
        AppPreferences.preferences.edit().putString("PREFS_FILE_NAME_RECORDING", "").apply();
        int orientation = getResources().getConfiguration().orientation;
        // The container fractions depend on orientation and the purchase flag. Portrait uses 0.85
        // with 0.6 when purchased and 0.7 otherwise. Landscape uses 0.55 with 0.7 when purchased
        // and 0.7 with 0.8 otherwise.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (AppPreferences.preferences.getBoolean("PREFS_PURCHASED", false)) {
                iconLoader.setSizeByScreen(clParent, 0.85f, 0.6f);
            } else {
                iconLoader.setSizeByScreen(clParent, 0.85f, 0.7f);
            }
        } else {
            if (AppPreferences.preferences.getBoolean("PREFS_PURCHASED", false)) {
                iconLoader.setSizeByScreen(clParent, 0.55f, 0.7f);
            } else {
                iconLoader.setSizeByScreen(clParent, 0.7f, 0.8f);
            }
        }
        iconLoader.loadDrawable(imgPlay, R.drawable.ic_dialog_play);
        iconLoader.loadDrawable(imgDelete, R.drawable.ic_dialog_delete);
        iconLoader.loadDrawable(imgShare, R.drawable.ic_dialog_share);
        iconLoader.loadDrawable(imgClose, R.drawable.ic_dialog_exit);
        iconLoader.loadDrawable(imgEdit, R.drawable.ic_dialog_edit);
        iconLoader.loadDrawable(imgView, R.drawable.ic_dialog_view);
        Intent intent = getIntent();
        String fileName = intent.getStringExtra("EXTRA_PREVIEW_NAME");
        // Only a non-null name ending in the video extension string takes the video branch;
        // anything else, including a missing extra, is handled as a screenshot.
        if (fileName != null && fileName.endsWith(getResources().getString(R.string.extension_video))) {
            filePath = storageHelper.getVideoFolder(PreviewActivity.this) + "/" + fileName;

            Analytics.logEvent("VideoDlg_Show");
            String fps = AppPreferences.preferences.getInt("PREFS_VIDEO_FRAME_RATE", 0) + "";
            // The stored bitrate is multiplied by 100 before it becomes text, so 0.5 becomes
            // "50.0". With 30 fps the logged value then reads "if 30_50.0_" followed by quality
            // and orientation.
            String bitrate = AppPreferences.preferences.getFloat("PREFS_VIDEO_BITRATE", 0.0f) * 100 + "";
            String quality = AppPreferences.preferences.getString("PREFS_VIDEO_QUALITY", "");
            String orientationScreen = AppPreferences.preferences.getString("PREFS_ORIENTATION", "");
            Bundle params = new Bundle();
            params.putString("value", "if " + fps + "_" + bitrate + "_" + quality + "_" + orientationScreen);
            Analytics.logEvent(params, "Congrats_Info");

            isVideo = true;
            txtTitle.setText(R.string.video_saved);
            llView.setVisibility(View.GONE);
            imgPlay.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.VISIBLE);
            // Counting stops once PREFS_RATE_EXCELLENT is true. Each video preview stores count+1,
            // where count is the value read before that write.
            if (!AppPreferences.preferences.getBoolean("PREFS_RATE_EXCELLENT", false)) {
                int count = AppPreferences.preferences.getInt("PREFS_COUNT_SAVED_SC", 0);
                AppPreferences.preferences.edit().putInt("PREFS_COUNT_SAVED_SC", count + 1).apply();
                // At counts 4, 8 and 13 the dialog flag is cleared.
                if (count == 4 || count == 8 || count == 13) {
                    AppPreferences.preferences.edit().putBoolean("PREFS_DIALOG_SHOW", false).apply();
                }
                // At counts 2, 6 and 11, when the dialog flag is false, the original count is
                // written after the count+1 write, so the later write wins. With count 2 the
                // stored value stays 2 and the next preview reads 2 again, until PREFS_DIALOG_SHOW
                // becomes true.
                if (count == 2 || count == 6 || count == 11) {
                    if (!AppPreferences.preferences.getBoolean("PREFS_DIALOG_SHOW", false)) {
                        AppPreferences.preferences.edit().putInt("PREFS_COUNT_SAVED_SC", count).apply();
                    }
                }
            }
            // Small thumbnail of the recorded video
            d.e.a.i_2 thumbnailRequest = d.e.a.b_2.a(iconLoader.context).b();
            thumbnailRequest.G = filePath;
            thumbnailRequest.K = true;
            thumbnailRequest.b(0.01F);
            thumbnailRequest.a(imgThumbnailVideo);
            // Purchased users get no ad container. Otherwise the container is shown and filled
            // only when adHelper.canLoadAds allows it; if not, the cross-promotion view is used.
            if (AppPreferences.preferences.getBoolean("PREFS_PURCHASED", false)) {
                rlContainAllAds.setVisibility(View.GONE);

            } else {
                rlContainAllAds.setVisibility(View.VISIBLE);
                if (adHelper.canLoadAds(this)) {
                    if (!AppPreferences.preferences.getBoolean("PREFS_PURCHASED", false)) {
                        nativeAdView = getLayoutInflater().inflate(R.layout.layout_ad_native, null);
                        // The video branch sends no ad request of its own. It fills the inflated
                        // view from the ad already held in nativeAdState, and only when such an ad
                        // is present.
                        if (nativeAdState.nativeAd != null) {
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) nativeAdView;
                            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                            ((TextView) adView.getHeadlineView()).setText(nativeAdState.nativeAd.getHeadline());
                            adView.getMediaView().setMediaContent(nativeAdState.nativeAd.getMediaContent());
                            // A missing call-to-action, rating or advertiser is made INVISIBLE and
                            // keeps its space in the layout, while a missing icon is set GONE and
                            // frees its space.
                            if (nativeAdState.nativeAd.getCallToAction() == null) {
                                adView.getCallToActionView().setVisibility(View.INVISIBLE);
                            } else {
                                adView.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) adView.getCallToActionView()).setText(nativeAdState.nativeAd.getCallToAction());
                            }
                            if (((z4) nativeAdState.nativeAd).c == null) {
                                adView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) adView.getIconView()).setImageDrawable(((z4) nativeAdState.nativeAd).c.b);
                                adView.getIconView().setVisibility(View.VISIBLE);
                            }
                            if (nativeAdState.nativeAd.getStarRating() == null) {
                                adView.getStarRatingView().setVisibility(View.INVISIBLE);
                            } else {
                                ((RatingBar) adView.getStarRatingView()).setRating(nativeAdState.nativeAd.getStarRating().floatValue());
                                adView.getStarRatingView().setVisibility(View.VISIBLE);
                            }
                            if (nativeAdState.nativeAd.getAdvertiser() == null) {
                                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                            } else {
                                ((TextView) adView.getAdvertiserView()).setText(nativeAdState.nativeAd.getAdvertiser());
                                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            }
                            DisplayMetrics metrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int heightPixels = metrics.heightPixels;
                            int widthPixels = metrics.widthPixels;
                            // Sizes are fractions of the screen in pixels. In portrait with
                            // heightPixels 2000, the icon is 150 px square, the button 100 px tall
                            // and its top margin 20 px. In landscape, widthPixels replaces
                            // heightPixels for icon and button, while the margin still comes from
                            // the height.
                            int topMargin = heightPixels / 100;
                            ViewGroup.LayoutParams iconParams = adView.getIconView().getLayoutParams();
                            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) adView.getCallToActionView()
                                    .getLayoutParams();
                            // Icon and button sizes follow the shorter screen side
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                float size = heightPixels;
                                iconParams.width = iconParams.height = (int) (0.075F * size);
                                buttonParams.height = (int) (size * 0.05F);
                            } else {
                                float size = widthPixels;
                                iconParams.width = iconParams.height = (int) (0.075F * size);
                                buttonParams.height = (int) (size * 0.05F);
                            }
                            buttonParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            buttonParams.topMargin = topMargin;
                            adView.getIconView().setLayoutParams(iconParams);
                            adView.getCallToActionView().setLayoutParams(buttonParams);
                            // The ad is bound to the view only after every asset view has been
                            // registered and filled in.
                            adView.setNativeAd(nativeAdState.nativeAd);
                            VideoController videoController = nativeAdState.nativeAd.getVideoController();
                            // Only ads with video content get the lifecycle callback, which
                            // receives the shared nativeAdState.
                            if (videoController.hasVideoContent()) {
                                videoController.getAspectRatio();
                                videoController.setVideoLifecycleCallbacks(new NativeAdVideoCallback(nativeAdState));
                            }
                            // An ad that has already finished loading is attached at once, and
                            // nativeAdAttached then keeps the timer below from starting.
                            if (nativeAdState.state == nativeAdState.loadedState) {
                                attachNativeAd();
                            }
                        }
                        if (!nativeAdAttached) {
                            // Checks the native ad once a second; after three ticks the cross-promotion view is shown
                            progressTimer = f.a.g_2.a(1000L, TimeUnit.MILLISECONDS).a(f.a.l.a.a_2.a()).a(ticks -> {
                                // For ticks 0 to 2, a held ad that has failed switches to
                                // cross-promotion and a loaded one is attached, and either outcome
                                // calls e() on progressTimer. An ad in any other state, or no ad
                                // at all, waits for the next tick.
                                if (ticks < 3L) {
                                    if (nativeAdState.nativeAd != null) {
                                        if (nativeAdState.state == nativeAdState.failedState) {
                                            showCrossAd();
                                            progressTimer.e();
                                        } else if (nativeAdState.state == nativeAdState.loadedState) {
                                            attachNativeAd();
                                            progressTimer.e();
                                        }
                                    }
                                } else {
                                    // From tick 3 on, each tick shows the cross-promotion view
                                    // again. Nothing in this branch calls e(), so ticks continue
                                    // until onDestroy calls it.
                                    showCrossAd();
                                }
                            }, error -> showCrossAd(), f.a.p.b.a_2.b, f.a.p.b.a_2.c);
                        }
                    }
                } else {
                    showCrossAd();
                }

            }
        } else {
            // For screenshots the thumbnail loads straight from the file path, and only the view
            // action is offered, with no play or edit.
            filePath = storageHelper.getScreenshotFolder(PreviewActivity.this) + "/" + fileName;
            Analytics.logEvent("ScreenShootDlg_Show");

            isVideo = false;
            txtTitle.setText(R.string.screen_shot_saved);
            iconLoader.loadImage(imgThumbnailVideo, filePath);
            llView.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            imgPlay.setVisibility(View.GONE);
            if (AppPreferences.preferences.getBoolean("PREFS_PURCHASED", false)) {
                rlContainAllAds.setVisibility(View.GONE);
            } else {
                rlContainAllAds.setVisibility(View.VISIBLE);
                if (adHelper.canLoadAds(this)) {
                    if (!AppPreferences.preferences.getBoolean("PREFS_PURCHASED", false)) {
                        // Screenshots request a fresh native ad on every setup. The loader hands
                        // any received ad to loaderHelper.populateNativeAd with the ad layout and
                        // rlNativeAdvanceAds, and AdLoaderListener gets the same loaderHelper for
                        // load events.
                        AdLoaderHelper loaderHelper = adLoaderHelper;
                        ViewGroup adContainer = rlNativeAdvanceAds;
                        AdLoader.Builder builder = new AdLoader.Builder(loaderHelper.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                        builder.forUnifiedNativeAd(nativeAd -> loaderHelper.populateNativeAd(R.layout.layout_ad_native, adContainer, nativeAd));
                        // Video creatives in this ad start muted.
                        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                        AdLoader adLoader = builder.withAdListener(new AdLoaderListener(loaderHelper)).build();
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addTestDevice("");
                        adLoader.loadAd(requestBuilder.build());
                    }
                } else {
                    showCrossAd();
                }
            }
        }
        // Registration happens after both branches, so either kind of preview can be closed by the
        // LISTENER_FINISH_PREVIEW broadcast.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LISTENER_FINISH_PREVIEW");
        broadcastManager.registerReceiver(finishReceiver, intentFilter);

        // scanFile gets this same path again after a successful delete, so the helper sees the
        // file both when the preview opens and after it is removed.
        recordingRepository.scanFile(filePath);
    }

    /**
     * Unlike attachNativeAd, this shows the native container without touching its children.
     */
    @Override
    public void showNativeAd() {
        viewAdsCross.setVisibility(View.INVISIBLE);
        rlNativeAdvanceAds.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFallbackAd() {
        showCrossAd();
    }

    @Override
    public void logNativeAdShown() {
        if (isVideo) {
            Analytics.logEvent("VideoSaveScr_Native_Show");
        } else {
            Analytics.logEvent("ImageSaveScr_Native_Show");
        }
    }

    /**
     * Safe to call repeatedly: after the first call nativeAdAttached returns early, so
     * setupPreview and timer ticks can both call it. removeAllViews before addView leaves
     * nativeAdView as the only child.
     */
    public final void attachNativeAd() {
        if (nativeAdAttached) return;
        viewAdsCross.setVisibility(View.INVISIBLE);
        rlNativeAdvanceAds.setVisibility(View.VISIBLE);
        rlNativeAdvanceAds.removeAllViews();
        rlNativeAdvanceAds.addView(nativeAdView);
        nativeAdAttached = true;
    }

    /**
     * The cross-promotion view and the native container are shown one at a time, and INVISIBLE
     * keeps the native container's space in the layout.
     */
    public final void showCrossAd() {
        viewAdsCross.setVisibility(View.VISIBLE);
        rlNativeAdvanceAds.setVisibility(View.INVISIBLE);
    }

    /**
     * The only button dismisses the dialog and closes the screen, so a failed play or edit also
     * ends the preview.
     */
    public final void showVideoError() {
        Analytics.logEvent("VideoDlg_Preview_Error");
        new AlertDialog.Builder(PreviewActivity.this, R.style.AlertDialog)
                .setMessage(R.string.title_dialog_video_error)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * One handler serves all bound clicks. Most actions log an event named for video or
     * screenshot, and several end with finish(). Tapping the root only logs.
     */
    @OnClick({R.id.cl_root, R.id.img_play, R.id.ll_edit, R.id.ll_view, R.id.ll_share, R.id.ll_delete, R.id.img_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.cl_root:
                if (isVideo) {
                    Analytics.logEvent("VideoDlg_Space_Clicked");
                } else {
                    Analytics.logEvent("ScreenShootDlg_Space_Clicked");
                }
                break;
            case R.id.ll_delete:
                if (isVideo)
                    Analytics.logEvent("VideoDlg_DeleteButton_Clicked");
                else
                    Analytics.logEvent("ScreenShootDlg_DeleteButton_Clicked");
                int title = isVideo ? R.string.delete_video : R.string.delete_image;
                new AlertDialog.Builder(PreviewActivity.this, R.style.AlertDialog)
                        .setTitle(title)
                        .setMessage(R.string.ask_sure_delete)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            // If the file is already missing, nothing is deleted, no toast appears
                            // and fileDeleted stays false. A failed delete shows a toast and also
                            // leaves fileDeleted false. In every case the dialog and the screen
                            // close.
                            File file = new File(filePath);
                            if (file.exists()) {
                                if (file.delete()) {
                                    fileDeleted = true;
                                    int success = isVideo ? R.string.video_deleted : R.string.image_deleted;
                                    Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
                                    recordingRepository.scanFile(filePath);
                                } else {
                                    int fail = isVideo ? R.string.delete_video_failed : R.string.delete_image_failed;
                                    Toast.makeText(this, fail, Toast.LENGTH_SHORT).show();
                                }
                            }
                            dialog.dismiss();
                            finish();
                        })
                        .setNegativeButton(android.R.string.no, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                break;

            case R.id.ll_share:
                if (isVideo)
                    Analytics.logEvent("VideoDlg_ShareButton_Clicked");
                else
                    Analytics.logEvent("ScreenShootDlg_ShareButton_Clicked");
                new ShareTask().execute();
                break;

            case R.id.ll_edit: {
                // The edit check opens the file and asks MediaMetadataRetriever whether it has a
                // video track. Try-with-resources closes the stream and finally releases the
                // retriever. Any exception leaves hasVideo false, which leads to the error dialog
                // instead of the trim screen.
                boolean hasVideo = false;
                try (FileInputStream inputStream = new FileInputStream(filePath)) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(inputStream.getFD());
                        boolean hasVideoTrack = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
                        hasVideo = hasVideoTrack;
                    } finally {
                        retriever.release();
                    }
                } catch (Exception e) {
                    // an unreadable file counts as having no video track
                }
                // The trim screen receives both the full path and the bare file name; this preview
                // finishes right after starting it.
                if (hasVideo) {
                    Intent intent = new Intent(PreviewActivity.this, TrimVideoActivity.class);
                    intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", filePath);
                    File file = new File(filePath);
                    intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", file.getName());
                    startActivity(intent);
                    Analytics.logEvent("VideoDlg_Edit_Clicked");
                    finish();
                } else {
                    showVideoError();
                }
                break;
            }

            case R.id.img_close:
                if (isVideo)
                    Analytics.logEvent("VideoDlg_XButton_Clicked");
                else
                    Analytics.logEvent("ScreenShootDlg_XButton_Clicked");
                finish();
                break;

            case R.id.img_play:
                Analytics.logEvent("VideoDlg_PlayButton_Clicked");
                // Without adHelper.hasPermission the tap only logs an event. With it, a failed
                // play shows the error dialog and reports the recording settings through
                // VideoPlayer.reportPlayError, while a successful play closes the preview.
                if (adHelper.hasPermission(this)) {
                    boolean isPlaySuccessful = viewerHelper.playVideo(filePath);
                    if (!isPlaySuccessful) {
                        showVideoError();
                        String ori = AppPreferences.preferences.getString("PREFS_ORIENTATION", "");
                        int fpsTemp = AppPreferences.preferences.getInt("PREFS_VIDEO_FRAME_RATE", 0);
                        float bitrateTemp = AppPreferences.preferences.getFloat("PREFS_VIDEO_BITRATE", 0.0f);
                        String qualityTemp = AppPreferences.preferences.getString("PREFS_VIDEO_QUALITY", "");
                        VideoPlayer.reportPlayError(fpsTemp + "", bitrateTemp + "", qualityTemp, ori);
                    } else {
                        finish();
                    }
                } else {
                    Analytics.logEvent("PlayVideoPreview_NoPermis_Show");
                }
                break;
            case R.id.ll_view:
                Analytics.logEvent("ScreenShootDlg_PlayButton_Clicked");
                // The screenshot viewer is started through viewerHelper.context. The preview
                // finishes in both cases, including after the not-found toast.
                if (filePath == null || filePath.equals("")) {
                    Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(viewerHelper.context, ViewScreenshotActivity.class);
                    intent.putExtra("EXTRA_PATH_SCREENSHOT", filePath);
                    viewerHelper.context.startActivity(intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcastManager is still null if setupPreview never reached registration, so
        // unregistering is skipped in that case.
        if (finishReceiver != null && broadcastManager != null) {
            broadcastManager.unregisterReceiver(finishReceiver);
        }
        if (progressTimer != null) {
            progressTimer.e();
        }
        // When the file was not deleted here, the matching PREFS_DELETE flag is set and a
        // DeleteEvent is posted: (true, false) for a video and (false, true) for a screenshot.
        if (!fileDeleted) {
            if (isVideo) {
                AppPreferences.preferences.edit().putBoolean("PREFS_DELETE_VIDEO", true).apply();
                j.a.a.c_2.c().c(new DeleteEvent(true, false));
            } else {
                AppPreferences.preferences.edit().putBoolean("PREFS_DELETE_IMAGE", true).apply();
                j.a.a.c_2.c().c(new DeleteEvent(false, true));
            }
        }
    }

    /**
     * Builds a shareable Uri and starts the share chooser through n off the main thread. It then
     * sleeps 2 s, so the progress overlay stays up at least that long. Progress 1 marks a share
     * attempt and 0 an empty path, which the UI thread turns into a failure toast.
     */
    public class ShareTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public Void doInBackground(Void... voids) {

            if (filePath != null && !filePath.isEmpty()) {
                File imageFile = new File(filePath);
                Uri imageUri;

                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(PreviewActivity.this,
                            "com.jalnorex.screenrecorder.screenrecording.videoeditor.provider", imageFile);
                } else {
                    imageUri = Uri.fromFile(imageFile.getAbsoluteFile());
                }
                if (filePath.endsWith(getResources().getString(R.string.extension_video))) {
                    n shareBuilder = n.a(PreviewActivity.this);
                    shareBuilder.a(imageUri);
                    shareBuilder.b.setType("video/*");
                    shareBuilder.c = getResources().getString(R.string.share_to);
                    shareBuilder.a();
                } else {
                    n shareBuilder = n.a(PreviewActivity.this);
                    shareBuilder.a(imageUri);
                    shareBuilder.b.setType("image/*");
                    shareBuilder.c = getResources().getString(R.string.share_to);
                    shareBuilder.a();
                }
                SystemClock.sleep(2000);
                publishProgress(1);
            } else {
                SystemClock.sleep(2000);
                publishProgress(0);
            }
            return null;
        }

        /**
         * Runs on the main thread before the background work and shows the overlay that
         * onPostExecute hides again.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            layoutProgressShare.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            layoutProgressShare.setVisibility(View.GONE);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Only progress 0, meaning no usable path, shows the failure toast.
            if (values[0] == 0)
                Toast.makeText(PreviewActivity.this, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppPreferences.preferences.edit().putBoolean("PREFS_ACTIVITY_ON_RESUME_PREVIEW", false).apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPreferences.preferences.edit().putBoolean("PREFS_ACTIVITY_ON_RESUME_PREVIEW", true).apply();
    }
}
