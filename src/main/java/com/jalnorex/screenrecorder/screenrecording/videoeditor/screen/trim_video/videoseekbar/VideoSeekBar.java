/*
 * A container for a video trim seek bar. It reads its mode from a styled attribute, where
 * TYPE_TRIM becomes 1, TYPE_CUT becomes 3 and anything else becomes 2. Position, speed and
 * selection focus are forwarded to a TrimSeekBarView once one is set; position and speed given
 * before that are kept in pendingPosition and pendingSpeed. registerLayoutListener adds a
 * global-layout listener with code 3, and release stops the frame extractor's work and frees its
 * retriever.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar;

import app.layout.StyleableIds;

import app.trim.GlobalLayoutAction;
import app.trim.ThumbnailStrip;
import app.trim.TrimSeekBarListener;
import app.trim.TrimSeekBarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class VideoSeekBar extends RelativeLayout {
    public final int type;
    public final Context context;
    /**
     * Holds the last position given while seekBarView was still null.
     */
    public long pendingPosition = 0;
    /**
     * Holds the speed given while seekBarView was null, and is 0.5 until then.
     */
    public float pendingSpeed = 0.5f;

    public String videoPath;
    public ThumbnailStrip frameExtractor;
    public TimeBarView timeBar;
    public TrimSeekBarListener listener;

    public TrimSeekBarView seekBarView;
    /**
     * Stored on every call, while the seek bar view only hears of the change when it is already
     * set.
     */
    public boolean isSelectionFocused = true;

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
            attrs, StyleableIds.VIDEO_SEEK_BAR,
            0, 0);
        String key;
        // mode attribute
        key = a.getString(0);
        // Recycled before the comparisons, since only the string is needed afterwards.
        a.recycle();
        if (key.equals("TYPE_TRIM")) {
            type = 1;
        } else if (key.equals("TYPE_CUT")) {
            type = 3;
        } else {
            type = 2;
        }

    }

    public final void registerLayoutListener() {

        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAction(this, 3));
    }




    public final void release() {
        if (frameExtractor != null) {
            // Disposes only a subscription that is still live, which stops the extractor's pending
            // work.
            if (frameExtractor.disposable != null && !frameExtractor.disposable.isDisposed()) {
                frameExtractor.disposable.dispose();
            }
            if (frameExtractor.retriever != null) {
                // Nulls the retriever after release so a second release call skips it. A failing
                // release is reported to Crashlytics, and the reference then stays set.
                try {
                    frameExtractor.retriever.release();
                    frameExtractor.retriever = null;
                } catch (Exception exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }
        }
    }



    public TrimSeekBarView getSeekBarView() {
        return seekBarView;
    }


    /**
     * Sent straight to the seek bar view when it exists; otherwise it is saved in pendingPosition.
     */
    public void setCurrentPosition(long position) {
        if (seekBarView != null) {
            seekBarView.setCurrentPosition(position);
        } else {
            pendingPosition = position;
        }
    }

    public void setListener(TrimSeekBarListener listener) {
        this.listener = listener;
    }

    public void setSeekBarView(TrimSeekBarView seekBarView) {
        this.seekBarView = seekBarView;
    }

    public void setSelectionFocused(boolean selectionFocused) {
        isSelectionFocused = selectionFocused;
        if (seekBarView != null) {
            seekBarView.setSelectionFocused(selectionFocused);
        }
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoSpeed(float speed) {
        if (seekBarView != null) {
            seekBarView.setVideoSpeed(speed);
        } else {
            pendingSpeed = speed;
        }
    }
}
