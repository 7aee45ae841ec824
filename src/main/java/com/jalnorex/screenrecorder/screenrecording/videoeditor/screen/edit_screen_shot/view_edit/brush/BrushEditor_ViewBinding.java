/*
 * Binds a BrushEditor to its panel layout. The constructor resolves each required view through
 * BindingUtils, assigns the typed views to the editor's fields, and attaches one debounced
 * listener per clickable view. The size, color and eraser rows become both fields and click
 * targets, and the close icon routes to onClickClose. Three numerically identified option views
 * route to onClick and are also gathered into listOption. This object's final fields keep the
 * views that received listeners.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.brush;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.colorSeekBar.ColorSeekBar;

import binding.BindingUtils;

public class BrushEditor_ViewBinding implements Unbinder {

    @UiThread
    public BrushEditor_ViewBinding(BrushEditor target, View source) {
        target.rlLayout = BindingUtils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", FrameLayout.class);
        target.colorSeekBar = BindingUtils.castView
                (BindingUtils.findRequiredView(source, R.id.colorSeekBar, "field 'colorSeekBar'"), R.id.colorSeekBar, "field 'colorSeekBar'", ColorSeekBar.class);
        target.txtSize = BindingUtils.castView
                (BindingUtils.findRequiredView(source, R.id.txt_size, "field 'txtSize'"), R.id.txt_size, "field 'txtSize'", AppCompatTextView.class);
        target.txtColor = BindingUtils.castView
                (BindingUtils.findRequiredView(source, R.id.txt_color, "field 'txtColor'"), R.id.txt_color, "field 'txtColor'", AppCompatTextView.class);
        target.txtEraser = BindingUtils.castView
                (BindingUtils.findRequiredView(source, R.id.txt_eraser, "field 'txtEraser'"), R.id.txt_eraser, "field 'txtEraser'", AppCompatTextView.class);
        // Each row is looked up once, and the same View is cast for the field, kept in this
        // binding and given a listener, so the field and the handler refer to one object.
        View sizeView = BindingUtils.findRequiredView(
                source, R.id.layout_size, "field 'layoutSize' and method 'onClick'");
        target.layoutSize = BindingUtils.castView
                (sizeView, R.id.layout_size, "field 'layoutSize'", ConstraintLayout.class);
        layoutSizeView = sizeView;
        sizeView.setOnClickListener(new SizeClickListener(target));
        View colorView = BindingUtils.findRequiredView(
                source, R.id.layout_color, "field 'layoutColor' and method 'onClick'");
        target.layoutColor = BindingUtils.castView
                (colorView, R.id.layout_color, "field 'layoutColor'", ConstraintLayout.class);
        layoutColorView = colorView;
        colorView.setOnClickListener(new ColorClickListener(target));
        View eraserView = BindingUtils.findRequiredView(
                source, R.id.layout_eraser, "field 'layoutEraser' and method 'onClick'");
        target.layoutEraser = BindingUtils.castView
                (eraserView, R.id.layout_eraser, "field 'layoutEraser'", ConstraintLayout.class);
        layoutEraserView = eraserView;
        eraserView.setOnClickListener(new EraserClickListener(target));
        // The close icon is not a field of the editor; only its listener is set, and it points to
        // onClickClose instead of onClick.
        closeView = BindingUtils.findRequiredView(
                source, R.id.iv_close, "method 'onClickClose'");
        closeView.setOnClickListener(new CloseClickListener(target));
        // The three option views are resolved here for their listeners and again below for
        // listOption, so each of these ids is looked up twice.
        firstOptionView = BindingUtils.findRequiredView(
                source, 2131361978, "method 'onClick'");
        firstOptionView.setOnClickListener(new FirstOptionClickListener(target));
        secondOptionView = BindingUtils.findRequiredView(
                source, 2131361976, "method 'onClick'");
        secondOptionView.setOnClickListener(new SecondOptionClickListener(target));
        thirdOptionView = BindingUtils.findRequiredView(
                source, 2131361977, "method 'onClick'");
        thirdOptionView.setOnClickListener(new ThirdOptionClickListener(target));
        // listOption is built in the same id order used for the listeners above, which matches the
        // order in the editor's @BindViews annotation.
        target.listOption = BindingUtils.listOf(new AppCompatImageView[]{
                BindingUtils.castView(BindingUtils.findRequiredView(source, 2131361978, "field 'listOption'"), 2131361978, "field 'listOption'", AppCompatImageView.class), BindingUtils.castView(
                BindingUtils.findRequiredView(source, 2131361976, "field 'listOption'"), 2131361976, "field 'listOption'", AppCompatImageView.class), BindingUtils.castView(
                BindingUtils.findRequiredView(source, 2131361977, "field 'listOption'"), 2131361977, "field 'listOption'", AppCompatImageView.class)
        });
    }

    @Override
    public void unbind() {
    }

    /**
     * One reference per view that was given a listener in the constructor.
     */
    public final View closeView;
    public final View firstOptionView;
    public final View secondOptionView;
    public final View thirdOptionView;
    public final View layoutSizeView;
    public final View layoutColorView;
    public final View layoutEraserView;
}
