package app.layout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/** Attribute sets of the app's own views, read by index in declaration order. */
public final class StyleableIds {
    private StyleableIds() {
    }

    /** 0 aspectRatioX, 1 aspectRatioY, 2 fixAspectRatio, 3 guidelines. */
    public static final int[] CROP_VIDEO_VIEW = R.styleable.CropVideoView;

    /** 0 mode: TYPE_TRIM, TYPE_CUT or another value. */
    public static final int[] VIDEO_SEEK_BAR = R.styleable.VideoSeekBar;

    /** 0 the colour the circle is filled with. */
    public static final int[] circleImageView = R.styleable.CircleImageView;
}
