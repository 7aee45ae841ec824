/*
 * Gives the drawing screen's code typed access to its views through the ViewBinding contract. The
 * constructor stores each view it is given, and the fields never change after that; getRoot
 * returns the RelativeLayout passed first. The getter methods return stored panels under a second
 * set of names, while getPnlFlash searches the root's tree each time it is called.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.BrushView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.DrawingView;

public final class ActivityDrawingBinding implements ViewBinding {
    /**
     * Returned by getRoot and kept private, so callers reach it only through the ViewBinding
     * method.
     */
    private final RelativeLayout rootView;


    public final BrushView brushView;

    public final DrawingView drawingView;

    public final ImageView undoButton;

    public final ImageView redoButton;

    public final ImageView clearButton;

    public final ImageView saveButton;

    public final ImageView colorButton;

    public final ImageView sizeButton;

    public final ImageView shapeButton;

    public final LinearLayout toolsPanel;

    public final LinearLayout colorPanel;

    public final RelativeLayout headerLayout;

    public final FrameLayout previewFrame;

    public final Button cancelButton;

    public final Button applyButton;

    public final SeekBar strokeSeekBar;

    public final Button resetButton;

    /**
     * Assigns each argument to the field of the same name, in order, with no checks, so a null
     * argument leaves that field null.
     */
    public ActivityDrawingBinding(
            RelativeLayout rootView,
            BrushView brushView,
            DrawingView drawingView,
            ImageView undoButton,
            ImageView redoButton,
            ImageView clearButton,
            ImageView saveButton,
            ImageView colorButton,
            ImageView sizeButton,
            ImageView shapeButton,
            LinearLayout toolsPanel,
            LinearLayout colorPanel,
            RelativeLayout headerLayout,
            FrameLayout previewFrame,
            Button cancelButton,
            Button applyButton,
            SeekBar strokeSeekBar,
            Button resetButton
    ) {
        this.rootView = rootView;
        this.brushView = brushView;
        this.drawingView = drawingView;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
        this.colorButton = colorButton;
        this.sizeButton = sizeButton;
        this.shapeButton = shapeButton;
        this.toolsPanel = toolsPanel;
        this.colorPanel = colorPanel;
        this.headerLayout = headerLayout;
        this.previewFrame = previewFrame;
        this.cancelButton = cancelButton;
        this.applyButton = applyButton;
        this.strokeSeekBar = strokeSeekBar;
        this.resetButton = resetButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** The drawing overlay's panels as its click handler names them. */
    public LinearLayout getLayoutMenuBrush() {
        return toolsPanel;
    }

    /**
     * Same object as the public colorPanel field, so changes made through either name affect one
     * view.
     */
    public LinearLayout getLayoutChooseColor() {
        return colorPanel;
    }

    /**
     * Returns previewFrame, the same FrameLayout the public field holds.
     */
    public FrameLayout getLayoutPreview() {
        return previewFrame;
    }

    /** The white panel that flashes over the overlay when a screenshot is taken. */
    public android.view.View getPnlFlash() {
        // Not stored in a field: findViewById walks the root's tree on every call and returns null
        // when no view has the pnl_flash id.
        return rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.pnl_flash);
    }
}
