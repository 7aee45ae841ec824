/*
 * Builds a two-layer image editor. An image view shows the picture, and a brush drawing layer is
 * stacked on top of it inside this RelativeLayout. The brush layer refers to the image view's id
 * in its top and bottom alignment rules, so the drawing area spans exactly the image's vertical
 * extent. Accessors give other editor code the image view, the bitmap it shows and the brush
 * layer.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit;

import editor.brush.BrushDrawView;
import editor.brush.BrushStroke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.bottom_navigation.BottomNavigationEditor;

import java.util.ArrayList;

public class CatFacePhotoEditorView extends RelativeLayout {
    public final AppCompatImageView sourceView;
    public final BrushDrawView brushView;

    public CatFacePhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        sourceView = new AppCompatImageView(getContext(), null);
        // The brush layer's ALIGN_TOP and ALIGN_BOTTOM rules point at id 1, so the two ids must
        // change together.
        sourceView.setId(1);
        // With a WRAP_CONTENT height, adjusting view bounds lets the height follow the image's
        // aspect ratio. For example, a 1080x2160 image in a 540px-wide layout becomes 1080px tall.
        sourceView.setAdjustViewBounds(true);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In RelativeLayout, -1 is the value RelativeLayout.TRUE, so this turns centering on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        // Brush layer drawn over the source image, starting with one empty stroke
        BrushDrawView brushDrawView = new BrushDrawView(getContext(), null);
        brushDrawView.brushObserver = null;
        brushDrawView.strokeWidth = 25.0f;
        brushDrawView.eraserSize = 50.0f;
        brushDrawView.alpha = 255;
        brushDrawView.color = Color.BLACK;
        ArrayList<BrushStroke> strokes = new ArrayList<>();
        brushDrawView.pathList = strokes;
        new ArrayList<>();
        // A hardware layer gives the brush view its own offscreen buffer to draw strokes into.
        brushDrawView.setLayerType(LAYER_TYPE_HARDWARE, null);
        brushDrawView.createPaint();
        // The layer starts with drawing switched off, so touches are not drawn until something
        // calls setBrushDrawingMode(true).
        brushDrawView.drawingMode = false;
        // The list starts with one empty stroke; BrushStroke copies the path, so later drawing into
        // path does not change it.
        Path path = brushDrawView.path = new Path();
        strokes.add(new BrushStroke(brushDrawView.color, brushDrawView.strokeWidth, brushDrawView.maskFilter, path));
        brushDrawView.bitmapPaint = new Paint(Paint.DITHER_FLAG);

        brushView = brushDrawView;
        brushView.setId(2);
        LayoutParams canvasParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        canvasParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // Aligning top and bottom to the image view keeps the canvas the same height as the
        // displayed image, even though it is declared WRAP_CONTENT.
        canvasParams.addRule(RelativeLayout.ALIGN_TOP, 1);
        canvasParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        // The image is added first so that the brush layer, added second, is drawn above it.
        addView(sourceView, params);
        addView(brushView, canvasParams);
    }

    public void setBottomNavigationEditor(BottomNavigationEditor navEditor) {
    }

    @Nullable
    public Bitmap getBitmap() {
        // This returns null when no drawable is set or when the drawable is not a BitmapDrawable.
        return this.sourceView.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) this.sourceView.getDrawable()).getBitmap() : null;
    }

    @NonNull
    public AppCompatImageView getSource() {
        return sourceView;
    }

    public BrushDrawView getBrushDrawingView() {
        return brushView;
    }
}
