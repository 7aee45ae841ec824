/*
 * A frame that stacks a PlayerView and a CropView, sizes itself to the video's aspect ratio, and
 * turns the crop window into a rectangle in video pixels. The constructor reads the guidelines,
 * fixed-ratio flag and aspect ratio from styled attributes, checks them and copies them into the
 * CropView. onSizeChanged fits the frame to videoWidth, videoHeight and rotation, which must be
 * set before it runs, and gives the CropView the matching bounds. getCropRect reads the static
 * CropEdge coordinates and maps them back through the rotation.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window;

import app.database.TaggedRunnable;

import app.layout.StyleableIds;

import crop.CropEdge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class CropVideoView extends FrameLayout {
    public final PlayerView playerView;
    public final CropView cropView;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public int videoWidth;
    public int videoHeight;
    /**
     * Only 90 and 270 are treated as quarter turns; any other value is laid out unrotated.
     */
    public int rotation;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int guidelines = 1;
        boolean fixAspectRatio = false;
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CROP_VIDEO_VIEW, 0, 0);
        try {
            // Attribute indices: 0 aspectRatioX, 1 aspectRatioY, 2 fixedAspectRatio, 3 guidelines
            guidelines = ta.getInteger(3, guidelines);
            fixAspectRatio = ta.getBoolean(2, fixAspectRatio);
            aspectRatioX = ta.getInteger(0, aspectRatioX);
            aspectRatioY = ta.getInteger(1, aspectRatioY);
        } finally {
            ta.recycle();
        }

        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_crop_video, this, true);
        playerView = rootView.findViewById(R.id.custom_prefix_spinner);
        cropView = rootView.findViewById(R.id.settings_label);

        // Guidelines must be 0, 1 or 2, and the default of 1 applies when the attribute is unset.
        if (guidelines < 0 || guidelines > 2) {
            throw new IllegalArgumentException("Guideline value must be set between 0 and 2. See documentation.");
        }
        cropView.guidelines = guidelines;
        cropView.fixAspectRatio = fixAspectRatio;
        if (aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        cropView.aspectRatioX = aspectRatioX;
        // This interim ratio uses the CropView's current aspectRatioY; it is recomputed with the
        // checked Y value at the end.
        cropView.targetAspectRatio = (float) aspectRatioX / cropView.aspectRatioY;
        if (aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        cropView.aspectRatioY = aspectRatioY;
        cropView.targetAspectRatio = (float) aspectRatioX / aspectRatioY;
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the player view's reference to the player once this view leaves the window.
        playerView.setPlayer(null);
    }



    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (rotation == 90 || rotation == 270) {
            // Quarter turns swap which side is bound. A 1920x1080 video at 90 in a 1000x1000 view
            // has ratio 0.5625, so it becomes 562 wide and 1000 tall.
            if (videoWidth >= videoHeight) {
                float ratio = (float) videoHeight / videoWidth;
                params.width = (int) (h * ratio);
                params.height = h;
            } else {
                float ratio = (float) videoWidth / videoHeight;
                params.width = w;
                params.height = (int) (w * ratio);
            }
        } else {
            // Unrotated, the same 1920x1080 video in a 1000x1000 view becomes 1000 wide and 1000 *
            // 0.5625 = 562 tall.
            if (videoWidth >= videoHeight) {
                float ratio = (float) videoHeight / videoWidth;
                params.width = w;
                params.height = (int) (w * ratio);
            } else {
                float ratio = (float) videoWidth / videoHeight;
                params.width = (int) (h * ratio);
                params.height = h;
            }
        }
        // A layout asked for inside this layout pass is dropped, so the fitted size is set once it ends.
        post(() -> setLayoutParams(params));
        // The crop bounds use the fitted size right away, before the posted layout params take
        // effect.
        Rect r = new Rect(0, 0, params.width, params.height);
        cropView.setBitmapRect(r);
        // Rotation is reapplied and the view redrawn only once the crop window has been set up;
        // before that, only the bounds change.
        if (cropView.initializedCropWindow) {
            cropView.applyRotation(cropView.rotate);
            cropView.invalidate();
        }
    }

    public final void setAspectRatio(int aX, int aY) {
        aspectRatioX = aX;
        aspectRatioY = aY;
        // Unlike the constructor, no range check is made here before the values are passed on.
        cropView.setAspectRatioX(aspectRatioX);
        cropView.setAspectRatioY(aspectRatioY);
    }

    public void setPlayer(final ExoPlayer player) {

        // Attaching the player is posted to the player view's queue, so it runs after the current
        // pass; the tagged runnable carries this view and the player.
        playerView.post(new TaggedRunnable(24,this,player));
    }

    public Rect getCropRect() {
        float left = CropEdge.LEFT.coordinate;
        float top = CropEdge.TOP.coordinate;
        float right = CropEdge.RIGHT.coordinate;
        float bottom = CropEdge.BOTTOM.coordinate;

        // Map the crop window to video coordinates; right and bottom hold width and height
        Rect cropRect = new Rect();
        if (rotation == 90 || rotation == 270) {
            if (rotation == 90) {
                // Example at 90 with a 562x1000 view, a 1920x1080 video and a window of left 0,
                // top 0, right 281, bottom 500: left = 1920 - 500 * 1920 / 1000 = 960, right =
                // 1920 - 0 = 1920, top = 0, bottom = 281 * 1080 / 562 = 540.
                cropRect.left = videoWidth - (int) (bottom * videoWidth / (float) getHeight());
                cropRect.right = videoWidth - (int) (top * videoWidth / (float) getHeight());
                cropRect.top = (int) (left * videoHeight / (float) getWidth());
                cropRect.bottom = (int) (right * videoHeight / (float) getWidth());
            } else {
                cropRect.left = (int) (top * videoWidth / (float) getHeight());
                cropRect.right = (int) (bottom * videoWidth / (float) getHeight());
                cropRect.top = videoHeight - (int) (right * videoHeight / (float) getWidth());
                cropRect.bottom = videoHeight - (int) (left * videoHeight / (float) getWidth());
            }
            // The axes swap here. In the example tmp is 1920, right becomes 540 - 0 = 540 and
            // bottom becomes 1920 - 960 = 960.
            int tmp = cropRect.right;
            cropRect.right = cropRect.bottom - cropRect.top;
            cropRect.bottom = tmp - cropRect.left;

        } else {
            // Each axis is scaled on its own. With a 1000x562 view, a 1920x1080 video and a window
            // spanning 100 to 600, left is 192 and right is 1152, so the width is 960.
            cropRect.left = (int) (left * videoWidth / (float) getWidth());
            cropRect.right = (int) (right * videoWidth / (float) getWidth());
            cropRect.top = (int) (top * videoHeight / (float) getHeight());
            cropRect.bottom = (int) (bottom * videoHeight / (float) getHeight());
            cropRect.right -= cropRect.left;
            cropRect.bottom -= cropRect.top;
        }

        return cropRect;
    }



    public void setFixedAspectRatio(boolean fixAspectRatio) {
        cropView.setFixedAspectRatio(fixAspectRatio);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    /** The player's shutter, which covers the video until its first frame. */
    public View getCoverView() {
        // Looks up the media3 shutter by its id, and returns null only when there is no player
        // view.
        return playerView == null ? null : playerView.findViewById(androidx.media3.ui.R.id.exo_shutter);
    }
}
