/*
 * Implements twelve preview-screen behaviours in one Function0, chosen by the index fixed at
 * construction. Indexes 0, 1, 2, 4 and 5 are click actions: each logs an analytics event, acts on
 * the activity and returns Unit. Indexes 3, 6, 7, 8 and 10 build and return helper objects, and 9
 * returns a stored flag, so those instances work as lazy factories. The default branch returns the
 * player's five control buttons. Most actions reach the activity through handleAction, passing the
 * id of a view from its binding.
 */
package app.preview2;

import app.extensions.ViewExtensionsKt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;

import app.ads.InterstitialAdManager;
import app.analytics.Analytics;
import app.dialog.PreviewDialog;
import kotlin.jvm.functions.Function0;
import app.recording.PrefsStore;
import app.ui.binding.PlayerControlsBinding;
import java.util.Arrays;
import app.util5.ActionHelper;
import audiodialog.AppSettingsHolder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;

import kotlin.Unit;

public final class PreviewClickHandler2 implements Function0<Object> {

    /**
     * Fixed per instance, so one handler always runs the same branch; an index outside 0 to 10
     * falls to the default branch.
     */
    public final int index;
    public final SavePreviewVideoActivity activity;
    public PreviewClickHandler2(SavePreviewVideoActivity activity, int index) { this.index = index; this.activity = activity; }

    @Override
    public final Object invoke() {
        int id = index;
        switch (id) {
            case 0: {
                SavePreviewVideoActivity activity = this.activity;
                Analytics.logEvent("Preview_Edit_Click");
                PrefsStore prefs = activity.prefs;
                // With no prefs store, the tutorial flag is simply not written, and the edit
                // action still runs.
                if (prefs != null) {
                    prefs.writeBoolean("PREFS_TUTORIAL_PRE", true);
                }

                // handleAction is keyed by a view id; the controls panel's id selects the edit
                // action.
                activity.handleAction(((PlayerControlsBinding) activity.getBinding()).controlsPanel.getId());
                return Unit.INSTANCE;
            }
            case 1: {
                SavePreviewVideoActivity activity = this.activity;
                Analytics.logEvent("Preview_Share_Clicked");
                // Premium users get the side menu and a preview flow whose step is a
                // PreviewClickHandler built with index 11; other users are routed through
                // handleAction using the bottom panel's id.
                if (activity.isPremium()) {
                    LinearLayout sideMenu = ((PlayerControlsBinding) activity.getBinding()).sideMenu;
                    ViewExtensionsKt.showView(sideMenu);
                    activity.getPreviewFlow().start(new PreviewClickHandler(activity, 11));
                } else {
                    activity.handleAction(((PlayerControlsBinding) activity.getBinding()).bottomPanel.getId());
                }

                return Unit.INSTANCE;
            }
            case 2: {
                SavePreviewVideoActivity activity = this.activity;
                Analytics.logEvent("Preview_Del_Clicked");
                // The right panel's id selects the delete action in handleAction.
                activity.handleAction(((PlayerControlsBinding) activity.getBinding()).rightPanel.getId());
                return Unit.INSTANCE;
            }
            case 3: {
                SavePreviewVideoActivity activity = this.activity;
                // Returns a new ad manager instead of Unit, so callers that use this index must
                // expect an InterstitialAdManager.
                return new InterstitialAdManager(activity, activity.getAppSettings());
            }
            case 4: {
                SavePreviewVideoActivity activity = this.activity;
                Analytics.logEvent("Preview_CrossAds_Clicked");
                // Resets the counter stored under PREFS_COUNT_TIME_SHOW_CROSS to 0 before anything
                // else happens.
                activity.getAppSettings().putInt(0, "PREFS_COUNT_TIME_SHOW_CROSS");
                ActionHelper helper = activity.actionHelper();
                PackageManager pm = activity.getPackageManager();
                String linkStore = "com.obrinex.compress.video.reduce.size";
                // The same package name decides both paths: if the package is installed, the rate
                // dialog is shown; if not, the store page for that package is opened.
                if (helper.isPackageInstalled(pm, linkStore)) {
                    activity.actionHelper().showRateDialog();
                } else {
                    activity.actionHelper().openPlayStore(linkStore);
                }

                return Unit.INSTANCE;
            }
            case 5: {
                SavePreviewVideoActivity activity = this.activity;
                Analytics.logEvent("Preview_IAP_Clicked");
                // A result launcher must not be used on an activity that is finishing or
                // destroyed, so in that case the click only logs the event.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ActivityResultLauncher launcher = activity.iapLauncher;
                    Intent intent = new Intent(activity, PurchaseActivity.class);
                    // The extra tells the purchase screen that it was opened from the preview.
                    intent.putExtra("EXTRA_IAP_SCREEN", "Preview");
                    launcher.launch(intent, null);
                }

                return Unit.INSTANCE;
            }
            case 6: {
                return new PreviewDialog(this.activity);
            }
            case 7: {
                return new ActionHelper(this.activity);
            }
            case 8: {
                return new AppSettingsHolder(this.activity.getAppSettings());
            }
            case 9: {
                // Returns the stored flag value itself rather than Unit.
                return this.activity.getAppSettings().getFlag("PREFS_FIRST_OPEN_All_APP");
            }
            case 10: {
                PlayerControlsBinding binding = (PlayerControlsBinding) this.activity.getBinding();
                // Builds the controls helper from the current binding and the app settings.
                return new PreviewControls(binding, this.activity.getAppSettings());
            }
            // Covers index 11 and any other unlisted index.
            default: {
                PlayerControlsBinding binding = (PlayerControlsBinding) this.activity.getBinding();
                // A fixed-size list in the order play, next, previous, rewind, forward; set works
                // on it, but add or remove throws.
                return Arrays.asList(new AppCompatImageView[]{binding.playButton, binding.nextButton, binding.prevButton, binding.rewindButton, binding.forwardButton});
            }
        }
    }
}
