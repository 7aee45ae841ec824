/*
 * Brush tool panel for the screenshot editor. It keeps a lazily created BrushModel and a current
 * BrushMode, and switches between the size, color and eraser tools. Each select method updates the
 * mode and model flags, syncs the host activity's size seek bar, and highlights a row through
 * showOptionBar. It then fetches a BrushView from the EditorCallback and refreshes it.
 * setCallBackEditor and setOnListenerSizeSeekbar must be called first, because the tool methods
 * cast the size-bar listener to EditScreenShotActivity and get the brush view from the callback.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.brush;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.colorSeekBar.ColorSeekBar;

import java.util.List;

import tool.ToolView;
import tool.EditorCallback;
import model.BrushModel;
import model.BrushMode;
import tracking.ClickTracker;
import app.analytics.Analytics;

public class BrushEditor extends ToolView implements
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        ColorSeekBar.OnColorChangeListener,
        BrushView.BrushObserver
{

    /**
     * Shows the option panel and tells the host the brush layout is up. sizeBarListener must be an
     * EditScreenShotActivity, or the cast throws ClassCastException.
     */
    public final void showLayout() {
        rlLayout.setVisibility(View.VISIBLE);
        ((EditScreenShotActivity) sizeBarListener).updateBrushLayout(true);
    }


    public BrushEditor(Context paramContext) {
        super(paramContext);
    }

    @Override
    @OnClick({2131361978, 2131361976, 2131361977, R.id.layout_size, R.id.layout_color, R.id.layout_eraser})
    public void onClick(View paramView) {
        // Option clicks are not handled here.
    }

    /**
     * The back event is logged and the click tracked even when no callback is set and nothing
     * closes.
     */
    @OnClick({R.id.iv_close})
    public void onClickClose(View paramView) {
        Analytics.logEvent("BrushTool_Back_Clicked");

        ClickTracker.getInstance().track(paramView);


            if (this.callback != null)
            this.callback.closeEditor(this);
    }

    @Override
    public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
    }

    /**
     * Starting a drag runs selectColorTool, so at release applyProgress sees brushMode as
     * BRUSH_COLOR unless something changes it in between.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar paramSeekBar) {
        selectColorTool();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar paramSeekBar) {
        applyProgress(paramSeekBar);
    }


    /**
     * Writes the seek bar value into the model field picked by the mode's ordinal. Ordinals 1 and
     * 3 set eraserSize and brushSize together, 4 sets opacity, and any other ordinal leaves the
     * model as it is. A progress of 0 is raised to 1, so with ordinal 1 a bar dragged to 0 gives
     * brushSize = eraserSize = 1. The brush view is re-fetched in every case.
     */
    public final void applyProgress(SeekBar seekBar) {
        int value = seekBar.getProgress();
        if (value == 0) {
            value = 1;
        }

        // Modes are told apart by their ordinal.
        switch (brushMode.ordinal()) {
            case 1:
            case 3:
                getBrushModel().eraserSize = value;
                getBrushModel().brushSize = value;
                break;
            case 4:
                getBrushModel().opacity = value;
                break;
        }

        applyBrushToView();
    }


    /**
     * Created on first use through BrushModel.obtain and reused afterwards, so every tool method
     * edits the same model instance.
     */
    public BrushModel getBrushModel() {
        if (brushModel == null)
            brushModel = BrushModel.obtain();
        return brushModel;
    }

    public EditorCallback callback;

    public int getColor() {
        return colorSeekBar.getColor();
    }

    public BrushView brushView;
    public BrushMode brushMode;
    public BrushModel brushModel;
    @BindView(R.id.colorSeekBar)
    ColorSeekBar colorSeekBar;
    public boolean eraserSelected;
    public boolean isErasing;
    @BindViews({2131361978, 2131361976, 2131361977})
    List<AppCompatImageView> listOption;

    @BindView(R.id.layout_size)
    ConstraintLayout layoutSize;

    @BindView(R.id.layout_color)
    ConstraintLayout layoutColor;

    @BindView(R.id.layout_eraser)
    ConstraintLayout layoutEraser;

    @BindView(R.id.rl_layout)
    FrameLayout rlLayout;
    public SizeBarListener sizeBarListener;

    @BindView(R.id.txt_size)
    AppCompatTextView txtSize;

    @BindView(R.id.txt_color)
    AppCompatTextView txtColor;

    @BindView(R.id.txt_eraser)
    AppCompatTextView txtEraser;

    public boolean pendingFlag;

    /**
     * Index of the highlighted row as set by showOptionBar: 0 is size, 1 color, 2 eraser. A select
     * method whose row is already current takes its short path.
     */
    public int selectedOption;

    /**
     * Asks the callback for a brush view built from the current model and registers this editor as
     * its observer. With no callback the old brushView is kept; a null result clears it.
     */
    public final void applyBrushToView() {
        if (this.callback != null) {
            this.brushView = this.callback.getBrushView(getBrushModel());
            if (this.brushView != null)
                this.brushView.setBrushObserve(this);
        }
    }

    /**
     * Acts only while isErasing is set: it restores full opacity, marks the model changed so the
     * refresh redraws it, and clears all three row highlights.
     */
    public final void deactivateEraser() {
        if (isErasing) {
            isErasing = false;
            getBrushModel().opacity = 100;
            getBrushModel().changed = true;
            brushView.refresh();
            layoutSize.setBackgroundResource(R.color.black);
            layoutColor.setBackgroundResource(R.color.black);
            layoutEraser.setBackgroundResource(R.color.black);
        }
    }

    /**
     * The init runnable is queued on the view rather than run now; when this is called on the UI
     * thread, the Brown default color below is set before the runnable runs.
     */
    public final void initListeners() {
        setOnClickListener(this);

        colorSeekBar.setOnColorChangeListener(this);

        post(new BrushEditorInitRunnable(this));

        getBrushModel().color = ContextCompat.getColor(context, R.color.Brown);
    }

    /**
     * Switches the host's bottom icons to the pen and text selectors, skipping any icon that is
     * missing. If color is already the selected row, the panel is shown and only the highlight and
     * view are refreshed. Otherwise opacity is reset to 100, the eraser is turned off and the seek
     * bar is synced to the mode first.
     */
    public final void selectColorTool() {
        View layout = ((EditScreenShotActivity) sizeBarListener).binding.bottomNavigation;
        AppCompatImageView img1 = layout.findViewById(R.id.txt_effect);
        AppCompatImageView img2 = layout.findViewById(R.id.txt_text);
        if (img1 != null)
            img1.setImageResource(R.drawable.selector_tab_pen);
        if (img2 != null)
            img2.setImageResource(R.drawable.selector_tab_text);
        eraserSelected = false;
        brushMode = BrushMode.BRUSH_COLOR;
        if (selectedOption == 1) {

            rlLayout.setVisibility(View.VISIBLE);
            showOptionBar(1);
            applyBrushToView();
            getBrushModel().changed = true;
            brushView.refresh();
            return;
        }
        getBrushModel().opacity = 100;
        getBrushModel().eraser = false;
        setValueFromType(brushMode);
        showOptionBar(1);
        applyBrushToView();
        getBrushModel().changed = true;
        if (brushView != null)
            brushView.refresh();
    }

    /**
     * Mirrors selectColorTool, but uses the eraser icons and sets eraser on the model. On a fresh
     * selection the eraser row is highlighted only if the panel is visible; the panel is then
     * hidden and the host is told to update its brush layout. Re-selecting the eraser leaves the
     * panel as it is.
     */
    public final void selectEraserTool() {
        View layout = ((EditScreenShotActivity) sizeBarListener).binding.bottomNavigation;
        AppCompatImageView img1 = layout.findViewById(R.id.txt_effect);
        AppCompatImageView img2 = layout.findViewById(R.id.txt_text);
        if (img1 != null)
            img1.setImageResource(R.drawable.gradient_selector_tab_eraser);
        if (img2 != null)
            img2.setImageResource(R.drawable.selector_eraser);
        eraserSelected = true;
        brushMode = BrushMode.BRUSH_ERASER_SIZE;
        this.colorSeekBar.getColor();
        if (selectedOption == 2) {
            getBrushModel().eraser = true;
            showOptionBar(2);
            applyBrushToView();
            getBrushModel().changed = true;
            brushView.refresh();
            return;
        }
        getBrushModel().opacity = 100;
        getBrushModel().eraser = true;
        setValueFromType(brushMode);
        showOptionBar(2);
        applyBrushToView();
        getBrushModel().changed = true;
        if (brushView != null)
            brushView.refresh();
        //Hide layout
        rlLayout.setVisibility(View.GONE);
        ((EditScreenShotActivity) sizeBarListener).updateBrushLayout(true);
    }

    /**
     * Leaves the bottom icons and eraserSelected untouched. On a fresh selection the model's
     * eraser flag is copied from eraserSelected, so the size tool stays in eraser mode after the
     * eraser was picked.
     */
    public final void selectSizeTool() {
        brushMode = BrushMode.BRUSH_SIZE;
        this.colorSeekBar.getColor();
        if (selectedOption == 0) {
            showOptionBar(0);
            applyBrushToView();
            getBrushModel().changed = true;
            brushView.refresh();
            return;
        }
        getBrushModel().opacity = 100;
        getBrushModel().eraser = eraserSelected;
        setValueFromType(brushMode);
        showOptionBar(0);
        applyBrushToView();
        getBrushModel().changed = true;
        if (brushView != null)
            brushView.refresh();
    }

    /**
     * Moves the host's seekBarSize to the stored size for the mode: ordinal 1 shows brushSize,
     * ordinal 3 shows eraserSize, and other ordinals leave the bar untouched.
     */
    private void setValueFromType(BrushMode type) {
        // Modes are told apart by their ordinal.
        switch (type.ordinal()) {
            case 1:
                ((EditScreenShotActivity) sizeBarListener).binding.seekBarSize.setProgress(getBrushModel().brushSize);
                break;
            case 3:
                ((EditScreenShotActivity) sizeBarListener).binding.seekBarSize.setProgress(getBrushModel().eraserSize);
                break;
        }
    }

    /**
     * While the panel is hidden, every row goes black whatever the index. While it is visible, the
     * row for index 0, 1 or 2 is highlighted and its show event logged; any other index leaves the
     * backgrounds as they are. selectedOption takes the index either way, so showOptionBar(2) on a
     * hidden panel records the eraser as selected with no highlight.
     */
    public final void showOptionBar(int index) {
        if (rlLayout.getVisibility() != View.VISIBLE) {
            layoutSize.setBackgroundResource(R.color.black);
            layoutColor.setBackgroundResource(R.color.black);
            layoutEraser.setBackgroundResource(R.color.black);
        } else if (index == 0) {
            Analytics.logEvent("BrushTool_SizeBar_Show");
            layoutSize.setBackgroundResource(R.color.custom_selected);
            layoutColor.setBackgroundResource(R.color.black);
            layoutEraser.setBackgroundResource(R.color.black);
        } else if (index == 1) {
            Analytics.logEvent("BrushTool_ColorBar_Show");
            layoutSize.setBackgroundResource(R.color.black);
            layoutColor.setBackgroundResource(R.color.custom_selected);
            layoutEraser.setBackgroundResource(R.color.black);
        } else if (index == 2) {
            Analytics.logEvent("BrushTool_EraserBar_Show");
            layoutSize.setBackgroundResource(R.color.black);
            layoutColor.setBackgroundResource(R.color.black);
            layoutEraser.setBackgroundResource(R.color.custom_selected);
        }
        selectedOption = index;
    }

    @Override
    public void setCallBackEditor(EditorCallback callback) {
        this.callback = callback;
    }

    public void setCatfaceBrushView(BrushView brushView) {
        this.brushView = brushView;
        if (this.brushView != null)
            this.brushView.setBrushObserve(this);
    }

    public void setOnListenerSizeSeekbar(SizeBarListener listener) {
        this.sizeBarListener = listener;
    }

    public interface SizeBarListener {

    }
}
