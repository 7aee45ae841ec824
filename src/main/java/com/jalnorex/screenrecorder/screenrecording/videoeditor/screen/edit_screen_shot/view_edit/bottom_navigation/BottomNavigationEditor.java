/*
 * Provides the screenshot editor's bottom toolbar, which has four icon tabs: brush, delete, eraser
 * and crop. Every tap goes to onClick. Crop starts a UCrop activity, delete shows a confirm dialog
 * and eraser switches the brush panel to eraser mode. Brush prepares the lazily built brush tool
 * panel, passes it to navigationCallback to be shown and then animates the tab's width through
 * selectTab. Crop and delete depend on the activity and callback that bindActivity sets, so
 * bindActivity must run before those tabs are used.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.bottom_navigation;

import app.dispatch.ActionRunnable;

import editor.BaseFrameView;

import navigation.AnimationUpdateListener;
import app.editor.options.ImageEditCallback;

import brush.BrushColors;
import editor.brush.BrushDrawView;
import editor.brush.BrushMode;
import editor.brush.BrushToolView;

import app.ui.binding.BottomNavigationEditorBinding;
import app.ui.binding.BrushEditorBinding;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.billing.TaggedHolder;
import app.dialog.ConfirmDialog;
import app.analytics.Analytics;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class BottomNavigationEditor extends BaseFrameView implements View.OnClickListener {

    public static final int DEFAULT_TAB = 0;
    /**
     * The list order fixes the tab indices used by selectTab: iconLeft is 0, iconCenter 1, iconEnd
     * 2 and iconRight 3.
     */
    public final List<AppCompatImageView> tabViews;
    public final BottomNavigationEditorBinding binding;
    /**
     * This is passed to the brush panel when the panel is built, and it is switched into drawing
     * mode when the brush tab is tapped.
     */
    public BrushDrawView catfaceBrushView;
    /**
     * A value of -1 means no tab is selected. It matches no list index, so the first selectTab
     * call animates nothing.
     */
    public int selectedIndex = -1;
    /**
     * These are the pixel widths a tab animates between: normal when deselected, selected when
     * chosen.
     */
    public int selectedWidth = 0;
    public int normalWidth = 0;
    public BrushToolView brushEditor = null;
    public EditScreenShotActivity activity;
    public ImageEditCallback navigationCallback;


    public BottomNavigationEditor(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = BottomNavigationEditorBinding.inflate(inflater, 2131558476, this, true);
        tabViews = Arrays.asList(binding.iconLeft, binding.iconCenter, binding.iconEnd, binding.iconRight);

        normalWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.x100);
        selectedWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.x140);

        // With index -1, this call only attaches this view as the click listener on all four tabs.
        selectTab(selectedIndex);
        // No activity exists yet, so the panel is built without the size seek bar listener.
        // bindActivity attaches that listener later.
        getOrCreateBrushEditor(null);
    }

    private void setCallBackNavigation(ImageEditCallback listener) {
        this.navigationCallback = listener;
    }

    /**
     * Builds the panel on the first call only and returns the same instance on every call. When a
     * non-null activity is passed, the size seek bar listener is attached again on each call.
     */
    public final BrushToolView getOrCreateBrushEditor(EditScreenShotActivity appCompatActivity) {
        if (brushEditor == null) {
            // Build the brush tool panel and wire its controls to itself
            BrushToolView toolView = new BrushToolView(getContext());
            Context context = toolView.getContext();
            toolView.getContext().getResources().getDimensionPixelOffset(R.dimen.x100);
            toolView.getContext().getResources().getDimensionPixelOffset(R.dimen.x140);
            new Handler(Looper.myLooper());
            View view = View.inflate(context, 2131558480, null);
            toolView.addView(view);
            (toolView.binding = BrushEditorBinding.bind(view)).icSize.setOnClickListener(toolView);
            toolView.binding.icColor.setOnClickListener(toolView);
            toolView.binding.icBack.setOnClickListener(toolView);
            toolView.binding.icEraser.setOnClickListener(toolView);
            toolView.binding.panelFour.setOnClickListener(toolView);
            toolView.binding.panelThree.setOnClickListener(toolView);
            toolView.binding.panelTwo.setOnClickListener(toolView);
            toolView.setOnClickListener(toolView);
            toolView.binding.colorSeekBar.setOnColorChangeListener(toolView);
            toolView.post(new ActionRunnable(toolView, 13));
            // These defaults set the starting state. Because firstBrushOpen is true, the first
            // brush-tab tap runs the reset block in onClick.
            toolView.getBrushModel().color = ContextCompat.getColor(context, 2131100391);
            toolView.colors = BrushColors.defaults();
            toolView.firstBrushOpen = true;
            toolView.isEraserActive = false;
            toolView.sizeChanged = false;
            toolView.selectedColorIndex = -1;
            toolView.brushMode = BrushMode.BRUSH_SIZE;
            brushEditor = toolView;
            toolView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The panel keeps this toolbar as its callback target and keeps whatever
            // catfaceBrushView holds at this moment.
            brushEditor.setCallBackEditor(BottomNavigationEditor.this);
            brushEditor.setCatfaceBrushView(catfaceBrushView);

        }
        if (appCompatActivity != null) {
            brushEditor.setOnListenerSizeSeekbar(appCompatActivity);
        }
        return brushEditor;
    }

    @Override
    public final void onClick(View view) {
        TaggedHolder clickGuard = TaggedHolder.create();
        clickGuard.setSize(350);
        clickGuard.disableClickDelayed(view);
        BrushToolView contentView = null;
        // contentView stays null unless the brush tab is tapped. Only then does the code at the
        // end show the panel and change the selected tab.
        int tabIndex = 0;
        int id = view.getId();
        if (id == R.id.iconRight) {
            if (activity != null) {
                Analytics.logEvent("SSScr_Crop_Clicked");
                Analytics.logEvent("EditImage_Crop_Clicked");
                EditScreenShotActivity screenShotActivity = this.activity;
                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared for the app, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(screenShotActivity, screenShotActivity.getPackageName() + ".provider", new File(screenShotActivity.imagePath));
                // Output file named from the current time plus the app's suffix
                String fileName = new StringBuilder(new SimpleDateFormat("MMdd_yyyy_HHmmss", Locale.getDefault())
                        .format(new Date(System.currentTimeMillis())).replace(" ", "").replace("-", "_"))
                        .append(screenShotActivity.getResources().getString(2131952093)).toString();
                // The cropped image is written to the app cache directory under the time-based
                // file name.
                Intent intent = UCrop.of(uri, Uri.fromFile(new File(screenShotActivity.getCacheDir(), fileName))).getIntent(screenShotActivity);
                // The result comes back to the activity's onActivityResult with request code 69.
                screenShotActivity.startActivityForResult(intent, 69);
                Analytics.logEvent("ImageCrop_Show");
                // Returning early means the crop tab is never marked as selected.
                return;
            }
        } else if (id == R.id.iconLeft) {
            Analytics.logEvent("SSScr_Brush_Clicked");
            Analytics.logEvent("EditImage_Brush_Clicked");
            this.brushEditor.getBrushModel().isEdit = true;
            BrushToolView toolView = this.brushEditor;
            // First opening of the brush tool resets its defaults
            if (toolView.firstBrushOpen) {
                toolView.firstBrushOpen = false;
                toolView.getBrushModel().opacity = 100;
                toolView.getBrushModel().isEdit = true;
                toolView.drawView.setBrushDrawingMode(true);
                toolView.binding.panelFour.setBackgroundResource(2131100272);
                toolView.binding.panelThree.setBackgroundResource(2131100272);
                toolView.binding.panelTwo.setBackgroundResource(2131100272);
            }
            catfaceBrushView.setBrushDrawingMode(true);

            brushEditor.getColor();
            // The cast on the next line assumes sizeListener is the EditScreenShotActivity that
            // was passed through setOnListenerSizeSeekbar.
            brushEditor.requireSizeListener();
            brushEditor.binding.frame.setVisibility(VISIBLE);
            ((EditScreenShotActivity) brushEditor.sizeListener).setSeekBarVisible(true);
            brushEditor.selectColorMode();
            contentView = brushEditor;
            tabIndex = 0;
        } else if (id == R.id.iconCenter) {
            Analytics.logEvent("SSScr_Delete_Clicked");
            EditScreenShotActivity screenShotActivity = (EditScreenShotActivity) navigationCallback;
            // A rapid second tap is ignored, so only one dialog is shown.
            if (!screenShotActivity.isDoubleClick()) {
                Analytics.logEvent("EditImage_Delete_Clicked");
                (screenShotActivity.saveDialog = new ConfirmDialog(screenShotActivity, screenShotActivity.getString(2131951967), new app.wrapper.TaggedHolder(screenShotActivity, 7))).show();
                Analytics.logEvent("EditImage_DeleteDlg_Show");
            }
        } else if (id == R.id.iconEnd) {
            Analytics.logEvent("SSScr_Eraser_Clicked");
            // Eraser leaves contentView null, so the tab highlight and the shown panel stay as
            // they are.
            this.brushEditor.selectEraserMode();
        }

        // If the brush tab is already selected, it is not added or animated again, but the setup
        // steps above it still ran.
        if (selectedIndex != tabIndex && contentView != null) {
            if (navigationCallback != null) {
                Analytics.logEvent("BrushTool_Show");
                navigationCallback.onAddViewOption(contentView);
            }
            selectTab(tabIndex);
        }
    }

    /**
     * Reattaches the click listener on every tab. It animates the tab at index from normal to
     * selected width and the previously selected tab from selected back to normal. For example,
     * going from 1 to 0 grows tab 0 and shrinks tab 1, while index -1 shrinks the current tab and
     * grows none.
     */
    public final void selectTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(this);
            if (index == i) {
                ValueAnimator animator = ValueAnimator.ofInt(normalWidth, selectedWidth);
                animator.addUpdateListener(new AnimationUpdateListener(tabViews.get(i)));
                animator.setDuration(250).start();
            } else if (selectedIndex == i) {
                ValueAnimator animator = ValueAnimator.ofInt(selectedWidth, normalWidth);
                animator.addUpdateListener(new AnimationUpdateListener(tabViews.get(i)));
                animator.setDuration(250).start();
            }
        }
        // This must be set after the loop, because the loop reads the old value to find which tab
        // to shrink.
        selectedIndex = index;
    }


    /**
     * The first argument becomes both the crop activity and the navigation callback. The second
     * receives the size seek bar listener.
     */
    public final void bindActivity(EditScreenShotActivity editScreenShotActivity, EditScreenShotActivity appCompatActivity) {
        this.activity = editScreenShotActivity;
        setCallBackNavigation(editScreenShotActivity);
        getOrCreateBrushEditor(appCompatActivity).setAppCompatActivity(editScreenShotActivity);
    }

    public BrushToolView getBrushEditor() {
        return this.brushEditor;
    }
}
