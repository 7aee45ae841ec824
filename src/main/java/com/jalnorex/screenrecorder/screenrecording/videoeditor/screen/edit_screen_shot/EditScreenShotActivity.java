/*
 * Lets the user edit a screenshot: the activity inflates and checks its layout, reads the image
 * path, URI and a mode flag from the launching intent, and links the bottom editor bar to the
 * brush drawing view of the photo editor. The bitmap is loaded with Glide, with this activity as
 * the request listener, and the vertical seek bar sets brush size. Crop results replace the shown
 * image path and reload the preview. Each exit route either restarts the main screen or posts a
 * ScreenShotEvent on the default EventBus. The banner area is shown or hidden from purchase state
 * and the ad lifecycle callbacks, and onDestroy releases the saver, the disposables and the web
 * ad.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot;

import androidx.viewbinding.ViewBindings;

import app.editor.tasks.ClickHandler;
import app.editor.tasks.AdLoadErrorHandler;
import app.editor.tasks.DialogShowListener;
import app.editor.tasks.EditResultCallback;
import app.editor.tasks.ImageSaver;
import app.editor.tasks.ProgressUpdater;

import app.dialog.ConfirmDialog;
import app.dialog.DiscardDialog;
import app.dialog.ProgressDialog;

import app.ads.BannerAdController;
import app.ads.LifecycleListener;

import app.editor.options.ImageEditCallback;

import app.providers.BaseActivity;

import app.database.TaggedRunnable;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.CatFacePhotoEditorView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.bottom_navigation.BottomNavigationEditor;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.zoom.ZoomLayout;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

import editor.brush.BrushEditorCallback;
import editor.brush.BrushMode;
import editor.brush.BrushToolView;

import app.dispatch4.EditScreenShotBinding;

import app.holder.DecorViewWrapper;

import callbacks.NavigationTask;

import app.analytics.Analytics;

import event.ScreenShotEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import ads.webview.AdFrameView;
import ads.webview.WebDialogBuilder;

import java.io.File;

/**
 * The activity is its own Glide listener, editor option callback, brush callback, seek bar
 * listener and ad lifecycle listener, so every one of these callbacks runs against the same
 * binding and fields.
 */
public class EditScreenShotActivity extends BaseActivity implements RequestListener<Bitmap>, ImageEditCallback, BrushEditorCallback, SeekBar.OnSeekBarChangeListener, LifecycleListener {
    /**
     * Built in initViews with this activity as host, and disposed in onDestroy without a null
     * check, so initViews has to run before the activity is destroyed.
     */
    public ImageSaver presenter2;
    public EditScreenShotBinding binding;
    /**
     * The path currently shown; a successful crop replaces it with the crop output path, and it is
     * the path sent by finishWithCropResult.
     */
    public String imagePath = "";
    /**
     * Keeps the path from the intent even after a crop, and is the path posted by
     * finishWithResult.
     */
    public String originalImagePath = "";
    public Uri imageUri;
    /**
     * Picks the exit route: true restarts MainActivity, false posts a ScreenShotEvent; true also
     * hides the centre icon of the bottom bar.
     */
    public boolean gotoEditMain = false;

    public ConfirmDialog saveDialog;
    public ProgressDialog progressDialog;
    public AdFrameView infoAd;
    public DiscardDialog exitDialog;
    /**
     * Set true in onResumed and reset to false in loadBannerAd, so onAdReady reloads the banner at
     * most once per onResumed call.
     */
    public boolean adReady;
    /**
     * Disposed in onDestroy only if it is set and not already disposed.
     */
    public Disposable disposable;
    public Disposable scheduledTask;

    public static final int NO_FLAGS = 0;

    @Override
    public final View getCustomContentView() {
        // Inflated with no parent and without attaching; the root is cast to ConstraintLayout when
        // the binding is built.
        View view = getLayoutInflater().inflate(2131558432, null, false);
        // Each required child is looked up in turn; the first missing one is reported below
        int i = 2131361885;
        ViewAdsCrossBanner banner = (ViewAdsCrossBanner) ViewBindings.findChildViewById(view, 2131361885);
        if (banner != null) {
            i = 2131361961;
            VerticalSeekBarWrapper wrapper = (VerticalSeekBarWrapper) ViewBindings.findChildViewById(view, 2131361961);
            if (wrapper != null) {
                i = 2131361969;
                BottomNavigationEditor editor = (BottomNavigationEditor) ViewBindings.findChildViewById(view, 2131361969);
                if (editor != null) {
                    i = 2131361995;
                    ImageView actionImage = (ImageView) ViewBindings.findChildViewById(view, 2131361995);
                    if (actionImage != null) {
                        i = 2131362097;
                        // This card, the image view checked further down and the ZoomLayout are
                        // only checked for presence, and none of them goes into the binding.
                        if ((CardView) ViewBindings.findChildViewById(view, 2131362097) != null) {
                            i = 2131362099;
                            CatFacePhotoEditorView photoEditorView = (CatFacePhotoEditorView) ViewBindings.findChildViewById(view, 2131362099);
                            if (photoEditorView != null) {
                                i = 2131362551;
                                AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362551);
                                if (actionText != null) {
                                    i = 2131362825;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362825) != null) {
                                        i = 2131362923;
                                        LinearLayoutCompat bannerContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362923);
                                        if (bannerContainer != null) {
                                            i = 2131362909;
                                            View topView = ViewBindings.findChildViewById(view, 2131362909);
                                            if (topView != null) {
                                                i = 2131363008;
                                                if ((ZoomLayout) ViewBindings.findChildViewById(view, 2131363008) != null) {
                                                    i = 2131363310;
                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363310);
                                                    if (progressBar != null) {
                                                        i = 2131363326;
                                                        VerticalSeekBar verticalSeekBar = (VerticalSeekBar) ViewBindings.findChildViewById(view, 2131363326);
                                                        if (verticalSeekBar != null) {
                                                            i = 2131363389;
                                                            RelativeLayout optionLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                    2131363389);
                                                            if (optionLayout != null) {
                                                                i = 2131363901;
                                                                AppCompatTextView fileNameText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                        2131363901);
                                                                if (fileNameText != null) {
                                                                    i = 2131364012;
                                                                    LinearLayoutCompat bannerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                                                            2131364012);
                                                                    if (bannerLayout != null) {
                                                                        i = 2131364013;
                                                                        View bottomView = ViewBindings.findChildViewById(view, 2131364013);
                                                                        if (bottomView != null) {
                                                                            ConstraintLayout root;
                                                                            // The binding is built only once every lookup has
                                                                            // passed; the inflated root serves both as the
                                                                            // binding root and as the returned content view.
                                                                            binding = new EditScreenShotBinding(root = (ConstraintLayout) view,
                                                                                    banner, wrapper, editor, actionImage, photoEditorView,
                                                                                    actionText, bannerContainer, topView, progressBar, verticalSeekBar, optionLayout,
                                                                                    fileNameText, bannerLayout, bottomView);
                                                                            return root;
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
                }
            }
        }
        // i still holds the ID of the first lookup that returned null, so the exception names that
        // view's resource.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        Analytics.logEvent("EditImage_Show");
        setupWindowInsets(this, true);
        margeTopViewHeightStatusbar((View) binding.topView);
        // The host activity is set straight after construction, before anything else in this
        // method uses the saver.
        presenter2 = new ImageSaver(1, false);
        presenter2.hostActivity = this;
        // Both path fields start from the same extra; after a crop only imagePath changes, which
        // is why the two finish methods can post different paths.
        imagePath = getIntent().getStringExtra("IMAGE_PATH");
        originalImagePath = getIntent().getStringExtra("IMAGE_PATH");
        // This URI is passed unchanged in every ScreenShotEvent posted by this activity.
        imageUri = getIntent().getParcelableExtra("URI_IMAGE");
        gotoEditMain = getIntent().getBooleanExtra("GOTO_EDIT_MAIN", false);
        ((BottomNavigationEditor) binding.bottomNavigationEditor).bindActivity(this, this);
        BottomNavigationEditor editor = (BottomNavigationEditor) binding.bottomNavigationEditor;
        // The brush view is taken from the photo editor and stored on the bar before it is handed
        // to the brush editor, so the bar and the brush editor share one drawing view.
        editor.catfaceBrushView = ((CatFacePhotoEditorView) binding.photoEditorView).getBrushDrawingView();
        editor.getOrCreateBrushEditor(this).setCatfaceBrushView(editor.catfaceBrushView);
        ((CatFacePhotoEditorView) binding.photoEditorView).setBottomNavigationEditor((BottomNavigationEditor) binding.bottomNavigationEditor);
        ((AppCompatTextView) binding.fileNameText).setText(new File(imagePath).getName());
        ((VerticalSeekBar) binding.verticalSeekBar).setOnSeekBarChangeListener(this);
        // Loading starts only after the binding and the editor links are set, because the Glide
        // callbacks use them.
        loadImagePreview();
        ((View) ((BottomNavigationEditor) binding.bottomNavigationEditor).binding.iconCenter.getParent()).setVisibility(gotoEditMain ? View.GONE : View.VISIBLE);
        ((ImageView) binding.actionImage).setOnClickListener(new ClickHandler(this, 0));
        ((AppCompatTextView) binding.actionText).setOnClickListener(new ClickHandler(this, 1));
        loadBannerAd();
    }

    /**
     * Static exit route: with gotoEditMain it restarts the main screen, otherwise it posts the
     * original path with both flags true; either way it shows the success toast and finishes.
     */
    public static void finishWithResult(EditScreenShotActivity activity) {
        if (activity.gotoEditMain) {
            activity.openMainScreen();
        } else {
            EventBus.getDefault().post(new ScreenShotEvent(activity.originalImagePath, true, true, activity.imageUri));
        }
        Toast.makeText(activity, R.string.edit_scr_success_me, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * Does something only when the result code is -1 (RESULT_OK), which then posts the current,
     * possibly cropped, path; any other code leaves the activity open. No toast is shown here.
     */
    public static void finishWithCropResult(EditScreenShotActivity activity, ActivityResult offerResult) {
        if (offerResult.getResultCode() == -1) {
            if (activity.gotoEditMain) {
                activity.openMainScreen();
            } else {
                EventBus.getDefault().post(new ScreenShotEvent(activity.imagePath, true, true, activity.imageUri));
            }
            activity.finish();
        }
    }

    /**
     * The flags clear the existing task so MainActivity becomes its new root; the application mode
     * is set first, before the new activity starts.
     */
    public final void openMainScreen() {
        ((ERecordApplication) getApplication()).mode = 3;
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // super.finish is called directly here and in the other exit methods.
        super.finish();
    }

    /**
     * Set by onHidden and cleared by onShown; onResume reads it so a hidden banner area stays
     * hidden when the activity returns.
     */
    public boolean bannerPaused = false;

    /**
     * The container is made visible first and then hidden again for purchased users; otherwise the
     * banner loads into bannerLayout and the cross banner is hidden.
     */
    public final void loadBannerAd() {
        ((LinearLayoutCompat) binding.bannerContainer).setVisibility(View.VISIBLE);
        if (!isPurchased()) {
            adReady = false;
            new BannerAdController(this).loadBanner("ca-app-pub-0000000000000000/0000000000", (LinearLayoutCompat) binding.bannerLayout, 0);
            ((ViewAdsCrossBanner) binding.adsCrossBanner).setVisibility(View.GONE);
        } else {
            ((LinearLayoutCompat) binding.bannerContainer).setVisibility(View.GONE);
        }
    }

    /**
     * With DiskCacheStrategy.NONE the bitmap is read from the file again on each load, so a reload
     * after a crop shows the current file content rather than a cached decode.
     */
    public final void loadImagePreview() {
        Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .listener(this)
                .into(((CatFacePhotoEditorView) binding.photoEditorView).getSource());
    }

    /**
     * Dismisses the progress dialog if one exists, shows an error toast and restarts the main
     * screen.
     */
    public final void showErrorAndFinish() {
        Dialog dialog = progressDialog;
        if (dialog != null) dialog.dismiss();
        Toast.makeText(this, getString(2131952872), Toast.LENGTH_SHORT).show();
        openMainScreen();
        super.finish();
    }


    /**
     * Same two-way exit as finishWithResult, but it posts the given path and sets the third event
     * flag to false instead of true.
     */
    public final void saveAndFinish(String path) {
        Dialog dialog = progressDialog;
        if (dialog != null) dialog.dismiss();
        Toast.makeText(this, getString(R.string.me_toast_edit_done), Toast.LENGTH_SHORT).show();
        if (gotoEditMain) {
            openMainScreen();
        } else {
            EventBus.getDefault().post(new ScreenShotEvent(path, true, false, imageUri));
        }
        super.finish();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Switches the brush editor into size mode as soon as a drag begins; unlike
     * onStopTrackingTouch there is no null check, so the brush editor must already exist.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        ((BottomNavigationEditor) binding.bottomNavigationEditor).getBrushEditor().selectSizeMode();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The seek value is applied only when a brush editor exists, so a drag that ends before
        // one is created is ignored.
        if (((BottomNavigationEditor) binding.bottomNavigationEditor).getBrushEditor() != null) {
            ((BottomNavigationEditor) binding.bottomNavigationEditor).getBrushEditor().applySeekValue(seekBar);
            BrushToolView brushEditor = ((BottomNavigationEditor) binding.bottomNavigationEditor).getBrushEditor();
            // After the size is applied the mode goes back to a drawing mode: for example, with
            // the eraser active it becomes BRUSH_ERASER_SIZE, otherwise BRUSH_COLOR.
            brushEditor.brushMode = brushEditor.isEraserActive ? BrushMode.BRUSH_ERASER_SIZE : BrushMode.BRUSH_COLOR;
        }
    }

    /**
     * true shows the seek bar wrapper; false removes it from the layout with GONE.
     */
    public final void setSeekBarVisible(boolean z) {
        ((VerticalSeekBarWrapper) binding.seekBarWrapper).setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * The UI task is posted only while the activity is alive and the bitmap is not recycled;
     * returning false lets Glide still place the bitmap in the target.
     */
    @Override
    public final boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = resource;
        if (!isFinishing() && !isDestroyed()) {
            if (!bitmap.isRecycled()) {
                runOnUiThread(new ProgressUpdater(this, 2));
            }
        }
        return false;
    }

    public final void handleBackPress() {
        Analytics.logEvent("EditImage_Back_Clicked");
        // The discard dialog appears only after a stroke has been drawn; with no strokes the
        // activity just finishes.
        if (((BottomNavigationEditor) binding.bottomNavigationEditor).getBrushEditor().strokeStarted) {
            exitDialog = new DiscardDialog(this, new DecorViewWrapper(this, 5));
            exitDialog.setOnShowListener(new DialogShowListener(0));
            // The dialog is shown only while the activity is alive, but the show event is logged
            // in either case.
            if (!isFinishing() && !isDestroyed()) {
                exitDialog.show();
            }
            Analytics.logEvent("EditImage_ExitSaveDlg_Show");
            return;
        } else {
            super.finish();
        }
    }

    /**
     * Clears the option panel first, then posts the runnable so the new view is added on a later
     * pass of the panel's message queue.
     */
    @Override
    public void onAddViewOption(@NonNull View view) {
        ((RelativeLayout) binding.optionLayout).removeAllViews();
        ((RelativeLayout) binding.optionLayout).post(new TaggedRunnable(3, this, view));
    }


    /**
     * Shows the error toast and finishes only for a non-null exception while the activity is
     * alive; returning false leaves the rest of the failure handling to Glide.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
        if (!isFinishing() && !isDestroyed()) {
            if (e != null) {
                Toast.makeText(this, getString(R.string.have_an_error_image), Toast.LENGTH_SHORT).show();
                super.finish();
            }
        }
        return false;
    }

    /**
     * Hides the cross banner and shows bannerLayout, the layout that loadBannerAd and onResumed
     * fill.
     */
    @Override
    public final void onPaused() {
        ((ViewAdsCrossBanner) binding.adsCrossBanner).setVisibility(View.GONE);
        ((LinearLayoutCompat) binding.bannerLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Sets adReady first, so even for purchased users a later onAdReady reloads the banner; for
     * other users a web ad is built and started in bannerLayout and released in onDestroy.
     */
    @Override
    public final void onResumed() {
        adReady = true;
        if (isPurchased()) return;
        WebDialogBuilder builder = new WebDialogBuilder(this);
        builder.setTitle("125");
        builder.listener = new AdLoadErrorHandler(this, 0);
        infoAd = builder.build();
        infoAd.setInfoAdsCallback(new NavigationTask(this, 1));
        infoAd.start((LinearLayoutCompat) binding.bannerLayout);
    }

    /**
     * Takes effect only after onResumed; loadBannerAd then resets adReady, so a second onAdReady
     * does nothing until the next onResumed.
     */
    @Override
    public final void onAdReady() {
        if (adReady) {
            ((ViewAdsCrossBanner) binding.adsCrossBanner).setVisibility(View.GONE);
            loadBannerAd();
        }
    }

    /**
     * Clears bannerPaused and shows the container only for users who have not purchased.
     */
    @Override
    public final void onShown() {
        bannerPaused = false;
        if (!isPurchased())
            ((LinearLayoutCompat) binding.bannerContainer).setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the container's space in the layout, so the content below does not shift
     * while the banner is hidden.
     */
    @Override
    public final void onHidden() {
        bannerPaused = true;
        ((LinearLayoutCompat) binding.bannerContainer).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onDestroyed() {
    }

    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.anim.slide_in_up, com.jalnorex.screenrecorder.screenrecording.videoeditor.R.anim.slide_out_down);
        Analytics.logEvent("SSScr_Show");
    }

    /**
     * The banner state is settled before super.onResume; purchased users always get GONE, and
     * other users get VISIBLE unless onHidden paused it.
     */
    @Override
    public final void onResume() {
        Analytics.logEvent("EditImage_View");
        if (isPurchased()) {
            ((LinearLayoutCompat) binding.bannerContainer).setVisibility(View.GONE);
        } else {
            if (!bannerPaused) {
                ((LinearLayoutCompat) binding.bannerContainer).setVisibility(View.VISIBLE);
            }
        }
        super.onResume();
    }

    /**
     * Each disposable is disposed only when set and not already disposed, and the web ad only when
     * one was built.
     */
    @Override
    public final void onDestroy() {
        presenter2.dispose();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (scheduledTask != null && !scheduledTask.isDisposed()) {
            scheduledTask.dispose();
        }
        if (infoAd != null) {
            infoAd.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Registered while the field is initialised, which is before the activity starts, as the
     * Activity Result API requires.
     */
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new EditResultCallback(this, 3));

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Request code 69 with RESULT_OK is a finished crop; its output URI's path becomes
        // imagePath and the preview reloads, while originalImagePath stays unchanged.
        if (i2 == -1 && i == 69) {
            Analytics.logEvent("ImageCrop_Done_Clicked");
            Uri uri = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (uri != null && uri.getPath() != null) {
                this.imagePath = uri.getPath();
                loadImagePreview();
            } else {
                Toast.makeText(this, getString(R.string.have_an_error_image), Toast.LENGTH_SHORT).show();
            }
        } else if (i2 == 96) {
            Throwable th = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
            // handle error
            if (th != null) {
                Toast.makeText(this, th.toString(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.have_an_error_image), Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    /** Rescans the media store after the original screenshot file is deleted. */
    public final app.util5.VideoFileHelper languageHelper = new app.util5.VideoFileHelper(this);
}
