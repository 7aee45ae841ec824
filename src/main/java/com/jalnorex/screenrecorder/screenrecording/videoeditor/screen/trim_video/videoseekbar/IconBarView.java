/*
 * Holds the bitmap drawn for the trim handles, along with the left and right handle objects. The
 * bitmap is decoded in the constructor. Each setArrow call then stores a handle, rescales the
 * bitmap to a square of that handle's width, and adds a global-layout listener with code 1. onDraw
 * adds nothing to the base drawing.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar;

import app.trim.GlobalLayoutAction;
import app.trim.LeftTrimHandle;
import app.trim.RightTrimHandle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class IconBarView extends View {

    /**
     * Replaced by each setArrow call, so a second call scales the already scaled copy and the last
     * handle's width wins.
     */
    public Bitmap arrowBitmap;
    public LeftTrimHandle arrowLeft;
    public RightTrimHandle arrowRight;

    public IconBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_chain_action);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setArrowLeft(LeftTrimHandle leftHandle) {
        arrowLeft = leftHandle;
        // Đảm bảo bitmap vuông và bằng kích thước handleWidth
        arrowBitmap = Bitmap.createScaledBitmap(
            arrowBitmap,
            leftHandle.getHandleWidth(),
            leftHandle.getHandleWidth(),
            false
        );

        // A new listener is added on every call, so setting both handles registers two of them.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAction(this, 1));
    }

    public void setArrowRight(RightTrimHandle rightHandle) {
        arrowRight = rightHandle;
        // Passing false for filtering gives nearest-neighbour scaling of the square.
        arrowBitmap = Bitmap.createScaledBitmap(
            arrowBitmap,
            rightHandle.getHandleWidth(),
            rightHandle.getHandleWidth(),
            false
        );

        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAction(this, 1));
    }

}
