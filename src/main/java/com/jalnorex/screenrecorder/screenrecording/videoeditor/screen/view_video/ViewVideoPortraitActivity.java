/*
 * Plays one recorded video full screen with ExoPlayer and manages the buttons, title row and
 * banner ads around it. onCreate first reads the intent extras and only then calls the base
 * onCreate, while getCustomContentView inflates the layout and binds its views into a
 * ShapeDefaults holder. initViews wires the clicks. onResume starts the player when none exists
 * and no trim result has arrived, and onActivityResult swaps in the trimmed file's path. Lifecycle
 * overrides pause or release the player; finish and onDestroy reach the base class methods only
 * through helper methods. The ad callbacks onResumed, onAdDismissed, onHidden and onShown switch
 * the title row, bottom group and cross banner between states.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import app.holder.ViewTask;

import androidx.viewbinding.ViewBindings;

import app.ads.LifecycleListener;
import app.ads.BannerAdController;

import app.providers.BaseActivity;

import app.util.AppUtils;

import app.ui.binding.ShapeDefaults;

import app.viewvideo.VisibilityListener;
import app.viewvideo.ViewVideoTask;
import app.viewvideo.ExpandPlayListener;
import app.viewvideo.TextHolder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.media3.common.MediaItem;

import app.util5.VideoFileHelper;
import app.util5.ActionHelper;

import dialogs.LoadingDialog;

import androidx.media3.exoplayer.ExoPlayer;

import app.helpers.ActivityHelpers;

import app.compress.dialog.ClickDispatcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.Analytics;


import events.VideoDeleteEvent;

import ui.video.VideoDialog;

import R.TaskRunnable;
import org.greenrobot.eventbus.EventBus;

public class ViewVideoPortraitActivity extends BaseActivity implements LifecycleListener {

    public ShapeDefaults binding;
    public static final int INITIAL_FLAG = 0;

    /**
     * Registered as a field initializer, so it exists before the activity starts. Results go to
     * VisibilityListener built with 0.
     */
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new VisibilityListener(this, 0));

    public ActionHelper adHelper;
    /**
     * Set when the screen was opened with EXTRA_IS_OUTSIDE. onResume then starts the player inside
     * a try/catch that shows an error and finishes instead of crashing.
     */
    public boolean playerPending;
    public boolean isPortrait = true;
    /**
     * Set by onResumed and cleared by onAdDismissed, so the banner is reloaded only once per
     * onResumed.
     */
    public boolean adShownPending = false;
    public boolean fromOutside;
    /**
     * Once a trimmed file is returned, onResume no longer builds a player itself.
     */
    public boolean videoTrimmed = false;
    public String videoPath;
    public ExoPlayer player;
    public boolean openVideoWindow;
    public VideoDialog saveDialog = null;
    public LoadingDialog progressDialog;
    public boolean isSaving = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActionHelper analyticsHelper;
    /**
     * -1 means no saved value. onHidden stores the title row's visibility here and onShown
     * restores it.
     */
    public int savedVisibility = -1;

    @Override
    public final int getLayoutId() {
        return 2131558472;
    }

    @Override
    public final View getCustomContentView() {
        // Inflated with no parent, and the root is returned for the activity to use as content.
        View inflate = this.getLayoutInflater().inflate(2131558472, null, false);
        // i tracks the ID being looked up, so the exception names the first missing view.
        int i = 2131361885;
        ViewAdsCrossBanner crossBanner = (ViewAdsCrossBanner) ViewBindings.findChildViewById(inflate, 2131361885);
        if (crossBanner != null) {
            i = 2131362130;
            ConstraintLayout removeAdLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362130);
            if (removeAdLayout != null) {
                i = 2131362703;
                ImageView shareButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131362703);
                if (shareButton != null) {
                    i = 2131362719;
                    ImageView backButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131362719);
                    if (backButton != null) {
                        i = 2131362722;
                        ImageView expandButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131362722);
                        if (expandButton != null) {
                            i = 2131362765;
                            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131362765);
                            if (closeButton != null) {
                                i = 2131362923;
                                LinearLayoutCompat buttonGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362923);
                                if (buttonGroup != null) {
                                    i = 2131362936;
                                    RelativeLayout previewTitle = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362936);
                                    if (previewTitle != null) {
                                        i = 2131362908;
                                        LinearLayoutCompat backupBannerContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362908);
                                        if (backupBannerContainer != null) {
                                            i = 2131363084;
                                            LinearLayout backupBannerRoot = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363084);
                                            if (backupBannerRoot != null) {
                                                i = 2131363287;
                                                PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(inflate, 2131363287);
                                                if (playerView != null) {
                                                    i = 2131363745;
                                                    // These two text views must exist, but they are not
                                                    // kept in the holder.
                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131363745) != null) {
                                                        i = 2131363838;
                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131363838) != null) {
                                                            i = 2131363966;
                                                            AppCompatTextView videoTitle = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131363966);
                                                            if (videoTitle != null) {
                                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                                ShapeDefaults shapeDefaults = new ShapeDefaults(0);
                                                                shapeDefaults.actLRelativeLayoutBannerAdRoot = crossBanner;
                                                                shapeDefaults.actLRelativeLayoutBannerRemoveAd = removeAdLayout;
                                                                shapeDefaults.buttonShareInFull = shareButton;
                                                                shapeDefaults.buttonBackUpFullHeading = backButton;
                                                                shapeDefaults.buttonInFull = expandButton;
                                                                shapeDefaults.buttonCloseBannerBackUp = closeButton;
                                                                shapeDefaults.groupButtonInBottom = buttonGroup;
                                                                shapeDefaults.layoutPreviewTitle = previewTitle;
                                                                shapeDefaults.layoutCloseBackUpBanner = backupBannerContainer;
                                                                shapeDefaults.viewCloseBackUpBannerRoot = backupBannerRoot;
                                                                shapeDefaults.playerView = playerView;
                                                                shapeDefaults.tvVideoTitle = videoTitle;
                                                                this.binding = shapeDefaults;
                                                                return (View) root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initViews() {
        Analytics.logEvent("ExpandScr_Show");
        AppUtils.applySystemBarStyle(this, this.getWindow().getDecorView().getRootView());
        // Coming from outside hides three buttons and only marks the player start as guarded.
        // Otherwise a false flag is stored under the video's media ID, and the path may be posted
        // on the EventBus.
        if (this.getIntent().getBooleanExtra("EXTRA_IS_OUTSIDE", false)) {
            ((ImageView) binding.buttonInFull).setVisibility(8);
            ((ImageView) binding.buttonCloseBannerBackUp).setVisibility(8);
            ((ImageView) binding.buttonBackUpFullHeading).setVisibility(8);
            this.playerPending = true;
        } else {
            prefs.putBoolean(this.languageHelper.getMediaIdForPath(this, this.videoPath), false);
            if (this.openVideoWindow) {
                TextHolder textHolder = new TextHolder();
                textHolder.text = this.videoPath;
                EventBus.getDefault().post(textHolder);
            }
        }
        // Finishes the screen when the path is null or empty, but the title and listeners below
        // are still set.
        this.showErrorIfEmpty(this.videoPath);
        ((AppCompatTextView) binding.tvVideoTitle).setText(
                languageHelper.getFileNameWithoutExtension(this.videoPath)
        );
        if (this.isPortrait) {
            // The banner loads only in portrait and when the stored country_remove_ads value is
            // not 4.
            if (this.prefs.getPreferences().getInt("country_remove_ads", 0) != 4) {
                this.loadBannerAd();
            }
        }
        // The full-screen and share buttons have their own listeners; the other three views share
        // this dispatcher built with 10.
        final ClickDispatcher clickListener = new ClickDispatcher(this, 10);
        ((ImageView) binding.buttonInFull).setOnClickListener(new EditClickListener(this));
        ((ImageView) binding.buttonCloseBannerBackUp).setOnClickListener(clickListener);
        ((ImageView) binding.buttonBackUpFullHeading).setOnClickListener(clickListener);
        ((LinearLayout) binding.viewCloseBackUpBannerRoot).setOnClickListener(clickListener);
        ((ImageView) binding.buttonShareInFull).setOnClickListener(new ShareClickListener(this));
    }

    /** The ButterKnife listeners' target: every click goes to the screen's dispatcher. */
    public void onClick(View view) {
        // A new dispatcher is built on each click, with the same argument 10 used in initViews.
        new ClickDispatcher(this, 10).onClick(view);
    }

    public final void showErrorIfEmpty(final String path) {
        // Records a non-fatal report, shows a toast and finishes. The overridden finish also
        // releases the player.
        if (path == null || path.isEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Video error preview"));
            Toast.makeText(this, this.getString(2131952005), Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /**
     * Chooses the path to play, builds a player that starts as soon as it is prepared, attaches it
     * to the player view, keeps the screen on and schedules a task after 2000 ms. onDestroy
     * removes that task if it has not run yet.
     */
    public final void startPlayer() {
        // The field is already set at construction, so this rebuilds the helper only if it was set
        // to null.
        if (this.languageHelper == null) {
            this.languageHelper = new VideoFileHelper(this);
        }
        String videoPathForPlayer;
        // When videoPath contains special characters, a non-empty EXTRA_PATH_VIEW_VIDEO is played
        // instead; an empty or missing one falls back to videoPath.
        if (this.languageHelper.containsSpecialChars(this.videoPath)) {
            final String stringExtra = this.getIntent().getStringExtra("EXTRA_PATH_VIEW_VIDEO");
            videoPathForPlayer = ((stringExtra == null || stringExtra.isEmpty()) ? this.videoPath : stringExtra);
        } else {
            videoPathForPlayer = this.videoPath;
        }
        this.showErrorIfEmpty(videoPathForPlayer);
        (this.player = new ExoPlayer.Builder(this).build()).setPlayWhenReady(true);
        // The chosen string is parsed as a URI, so a plain file path becomes a URI with no scheme.
        final Uri videoUri = Uri.parse(videoPathForPlayer);
        this.player.setMediaItem(MediaItem.fromUri(videoUri));
        this.player.prepare();
        ((PlayerView) binding.playerView).setPlayer(this.player);
        ((PlayerView) binding.playerView).setKeepScreenOn(true);
        this.handler.postDelayed(new ViewVideoTask(this, 3), 2000L);
        this.player.addListener(new ExpandPlayListener(0));
        ((PlayerView) binding.playerView).setControllerVisibilityListener(new VisibilityListener(this, 1));
    }

    /**
     * Deletes through the helper, then tells other screens with a VideoDeleteEvent before closing.
     */
    public final void deleteAndFinish() {
        Toast.makeText(this, 2131953128, Toast.LENGTH_SHORT).show();
        this.languageHelper.deleteVideo(this.videoPath);
        EventBus.getDefault().post(new VideoDeleteEvent());
        this.finish();
    }

    /**
     * Called from onDestroy, and this is the only place where the base onDestroy runs, so removing
     * this call would skip it.
     */
    public final void dismissDialogAndRelease() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.releasePlayer();
        super.onDestroy();
    }

    /**
     * Null-safe. Clearing the field lets onResume build a fresh player later.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            this.player.release();
        }
        this.player = null;
    }

    public final void loadBannerAd() {
        // Without a purchase, the banner loads into the bottom button group, which is shown, and
        // the cross banner is hidden. With a purchase, the title row is hidden.
        if (!this.isPurchased()) {
            ((RelativeLayout) binding.layoutPreviewTitle).setVisibility(View.VISIBLE);
            final BannerAdController ads = new BannerAdController(this);
            ads.loadBanner("ca-app-pub-0000000000000000/0000000000", (LinearLayoutCompat) binding.groupButtonInBottom, 0);
            ((LinearLayoutCompat) binding.groupButtonInBottom).setVisibility(View.VISIBLE);
            ((ViewAdsCrossBanner) binding.actLRelativeLayoutBannerAdRoot).setVisibility(View.GONE);
        } else {
            ((RelativeLayout) binding.layoutPreviewTitle).setVisibility(View.GONE);
        }
    }

    /**
     * Logs the back click, then runs the default back handling, which calls the overridden finish.
     */
    public final void handleBackPress() {
        Analytics.logEvent("FullScr_Back_Clicked");
        super.onBackPressed();
    }

    /**
     * Stores the extras in fields before the base onCreate runs, so videoPath, fromOutside and
     * openVideoWindow are set by the time the base setup finishes.
     */
    public final void readIntentExtras(final Bundle savedInstanceState) {
        Analytics.logEvent("FullScr_Show");
        System.currentTimeMillis();
        this.getIntent().getBooleanExtra("EXTRA_ADS_SAVE_SHOWED", false);
        this.videoPath = this.getIntent().getStringExtra("EXTRA_URL_VIDEO");
        this.fromOutside = this.getIntent().getBooleanExtra("EXTRA_IS_BACK_NORMAL", false);
        this.getIntent().getBooleanExtra("EXTRA_FROM_PREVIEW", false);
        this.openVideoWindow = this.getIntent().getBooleanExtra("EXTRA_OPEN_VIDEO_WINDOW", false);
        this.getIntent().getBooleanExtra("EXTRA_SHOW_RATE", false);

        this.analyticsHelper = new ActionHelper(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        this.readIntentExtras(savedInstanceState);
        final boolean getBooleanExtra = this.getIntent().getBooleanExtra(
                "EXTRA_SHOW_REPAIR_SUCCESS",
                false
        );
        // EXTRA_IS_PORTRAIT defaults to true. When it is false, the title row is hidden and the
        // screen is locked to landscape (orientation 0). binding is used here only after the base
        // onCreate has returned.
        if (!(this.isPortrait = this.getIntent().getBooleanExtra("EXTRA_IS_PORTRAIT", true))) {
            ((RelativeLayout) binding.layoutPreviewTitle).setVisibility(View.GONE);
            this.setRequestedOrientation(0);
        }
        this.adHelper = new ActionHelper(this);
        if (getBooleanExtra) {
            final String eventarg = this.getIntent().getStringExtra("EXTRA_REPAIR_SUCCESS_SOURCE");
            // The trigger source defaults to "main" when the extra is missing.
            ActivityHelpers.logEvent("trigger_source", eventarg == null ? "main" : eventarg, "preview_repair_success_viewed");

            // Hiện banner
            final LinearLayoutCompat banner = (LinearLayoutCompat) binding.layoutCloseBackUpBanner;
            // The banner starts fully transparent and fades to opaque over 200 ms, then runs a
            // ViewTask on it.
            banner.setAlpha(0f);
            banner.setVisibility(View.VISIBLE);
            banner.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .withEndAction(new ViewTask(banner, 23));
        }
    }

    @Override
    public final void onResume() {
        // Also calls the base onResume, which therefore runs before the player is started.
        this.trackVideoCount();

        // No player is built after a trim result, or when one already exists.
        if (!this.videoTrimmed && this.player == null) {
            if (this.playerPending) {
                try {
                    this.startPlayer();
                } catch (final Exception crashlytics) {
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Video error preview0"));
                    Toast.makeText(this, this.getString(2131952005), Toast.LENGTH_SHORT).show();
                    this.finish();
                }
            } else {
                this.startPlayer();
            }
        }
        // Checked on every resume, so the title row also hides after a purchase made while the
        // screen was paused.
        if (this.isPurchased() || this.prefs.getPreferences().getInt("country_remove_ads", 0) == 4) {
            ((RelativeLayout) binding.layoutPreviewTitle).setVisibility(View.GONE);
        }
    }

    public final void trackVideoCount() {
        super.onResume();
        // Logs the stored count, then saves it plus one. Example: a stored 3 logs "3" and saves 4.
        final int int1 = this.prefs.getInt2("PREFS_NUMBER_VIDEO_SAVED");
        final Bundle bundle = new Bundle();
        bundle.putString("NumberVideo", "" + int1);
        Analytics.logEventWithParams(bundle, "VideoScr_NumberVideo_Number");
        this.prefs.putInt(this.prefs.getInt2("PREFS_NUMBER_VIDEO_SAVED") + 1, "PREFS_NUMBER_VIDEO_SAVED");
    }

    @Override
    public final void onPause() {
        // Only a playing player is paused and the view notified. The player is kept, so onResume
        // does not rebuild it.
        if (this.player != null && this.player.isPlaying()) {
            this.player.setPlayWhenReady(false);
            ((PlayerView) binding.playerView).onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResumed() {
        // In portrait this shows the title row and cross banner and hides the bottom group until
        // onAdDismissed restores the normal banner.
        this.adShownPending = true;
        if (this.isPortrait) {
            ((RelativeLayout) binding.layoutPreviewTitle).setVisibility(View.VISIBLE);
            ((LinearLayoutCompat) binding.groupButtonInBottom).setVisibility(View.GONE);
            ((ViewAdsCrossBanner) binding.actLRelativeLayoutBannerAdRoot).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdDismissed() {
        // Runs only after onResumed, then hides the cross banner and reloads the normal banner, or
        // hides the title row when purchased.
        if (this.adShownPending) {
            this.adShownPending = false;
            ((ViewAdsCrossBanner) binding.actLRelativeLayoutBannerAdRoot).setVisibility(View.GONE);
            this.loadBannerAd();
        }
    }

    @Override
    public final void onHidden() {
        // Only the first hide saves the visibility, so repeated hides do not overwrite it with
        // INVISIBLE (4). Example: VISIBLE is saved, the row goes INVISIBLE, and the next onShown
        // brings back VISIBLE.
        if (this.savedVisibility == -1) {
            this.savedVisibility = ((RelativeLayout) binding.layoutPreviewTitle).getVisibility();
        }
        ((RelativeLayout) binding.layoutPreviewTitle).setVisibility(4);
    }

    @Override
    public final void onShown() {
        // Without an earlier onHidden there is nothing to restore.
        if (this.savedVisibility == -1) {
            return;
        }
        ((RelativeLayout) binding.layoutPreviewTitle).setVisibility(this.savedVisibility);
        this.savedVisibility = -1;
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onDestroyed() {
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 123454 with RESULT_OK (-1), a non-null intent and a non-empty
        // EXTRA_VIDEO_PATH_FOR_TRIM.
        if (requestCode == 123454 && resultCode == -1 && data != null) {
            final String stringExtra = data.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM");
            if (stringExtra != null && !stringExtra.isEmpty()) {
                // Stops onResume from building a player for the old path.
                this.videoTrimmed = true;
                ((AppCompatTextView) binding.tvVideoTitle).setText(languageHelper.getFileNameWithoutExtension(stringExtra));
                this.videoPath = stringExtra;
                // Both player references are released and the new path is handed to a task after
                // 500 ms, also when EXTRA_PATH_VIEW_VIDEO was given.
                this.releasePlayer();
                if (((PlayerView) binding.playerView).getPlayer() != null) {
                    ((PlayerView) binding.playerView).getPlayer().release();
                    ((PlayerView) binding.playerView).setPlayer(null);
                }
                handler.postDelayed(new TaskRunnable(14, this, stringExtra), 500L);
            }
        }
    }

    /**
     * Calls the base finish directly, bypassing the override, so finish does not recurse.
     */
    public final void releaseAndFinish() {
        this.releasePlayer();
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        if (this.isPurchased()) {
            this.finish();
        } else {
            this.handleBackPress();
        }
    }

    @Override
    public final void finish() {
        // Every finish, including those from showErrorIfEmpty, deleteAndFinish and back presses,
        // releases the view's player and the field's player before closing.
        if (((PlayerView) binding.playerView).getPlayer() != null) {
            ((PlayerView) binding.playerView).getPlayer().release();
            ((PlayerView) binding.playerView).setPlayer(null);
        }
        this.releaseAndFinish();
    }

    @Override
    public final void onDestroy() {
        // Dismisses an open save dialog, then removes all pending handler tasks, including the
        // 2000 ms and 500 ms ones, before release.
        if (this.saveDialog != null && this.saveDialog.isShowing()) {
            this.saveDialog.dismiss();
        }
        this.handler.removeCallbacksAndMessages(null);
        this.dismissDialogAndRelease();
    }

    /**
     * Built at construction, so preferences are available when onCreate and initViews run.
     */
    public final app.prefs.AppPreferences prefs = new app.prefs.AppPreferences(this);
    /**
     * Shared by initViews, startPlayer, deleteAndFinish and onActivityResult for media IDs, file
     * names and deletion.
     */
    public app.util5.VideoFileHelper languageHelper = new app.util5.VideoFileHelper(this);
    /** The compress-app suggestion shown on back, made once and reused. */
    public app.crosspromo.CompressSuggestionDialog crossDialog;
    public androidx.appcompat.app.AlertDialog deleteDialog;
}
