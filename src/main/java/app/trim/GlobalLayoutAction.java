/*
 * Runs one-shot layout callbacks for several views, chosen by kind. Each case casts target to its
 * own view type, then unregisters itself before reading sizes that exist only after layout. Kind 3
 * adds a ThumbnailStrip to a VideoSeekBar and registers kind 0 on it. Kind 0 then reads the video
 * duration off the main thread and hands the result to FrameLoader. Kind 2 builds the handles,
 * playhead cursor and overlay of a TrimSeekBarView and places the handles. Kind 4 sizes a floating
 * button and moves it to the side of the screen it is on.
 */
package app.trim;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.IconBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;


import app.editor.tasks.BackgroundTask;
import app.overlay2.FloatingButtonView2;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Vector;


/**
 * Runs one of several global-layout callbacks, selected by {@code kind}.
 */
public final class GlobalLayoutAction implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Picks the case in onGlobalLayout; target must be of the type that case casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    public GlobalLayoutAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        // Each kind removes itself and runs once, after the first layout. The kinds that R8 merged
        // in from appcompat's popups and spinner run inside appcompat.
        switch (kind) {
            // ThumbnailStrip: start loading frames once the view is sized
            case 0: {
                ThumbnailStrip self = (ThumbnailStrip) target;
                // The listener is removed before any work, so layouts set off by the steps below
                // don't run this case again.
                self.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The measured size is stored for FrameLoader, which divides thumbWidth by
                // frameCount to size each thumbnail.
                self.thumbWidth = self.getWidth();
                self.thumbHeight = self.getHeight();
                String videoPath = self.videoPath;
                // Without a video path, no duration is read and no frames are loaded.
                if (videoPath == null || videoPath.equals("")) {
                    return;
                }
                // The duration is read on a background thread, and the result passes to the main
                // thread, to FrameLoader kinds 0 (success) and 1 (error).
                self.disposable = Single.fromCallable(new BackgroundTask(self, 2))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FrameLoader(self, 0), new FrameLoader(self, 1));
                return;
            }
            // IconBarView
            case 1: {
                IconBarView self = (IconBarView) target;
                self.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (self.arrowLeft != null || self.arrowRight != null) {
                    self.getHeight();
                    self.arrowBitmap.getHeight();
                }
                self.invalidate();
                return;
            }
            // TrimSeekBarView: build handles, cursor and overlay
            case 2: {
                TrimSeekBarView self = (TrimSeekBarView) target;
                self.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int selectionMode = self.selectionMode;
                int width = self.getWidth();
                int height = self.getHeight();
                // The clip rectangle covers the whole bar at its laid-out size.
                self.clipBounds = new Rect(0, 0, width, height);

                LeftTrimHandle leftArrow = new LeftTrimHandle();
                leftArrow.offset = 0.0f;
                leftArrow.bar = self;
                int width2 = self.getWidth();
                int height2 = self.getHeight();
                Paint paint = new Paint();
                paint.setColor(-16777216);
                // The handle width is a tenth of the view width. The inner rect spans its second
                // and third quarters. Example: a 1000 px view gives width 100, innerRect 25..75
                // and outerRect -50..50, so half of the outer rect lies past the left edge.
                leftArrow.width = width2 / 10.0f;
                leftArrow.innerRect = new RectF(
                        (width2 / 10.0f) / 4.0f,
                        0.0f,
                        (((width2 / 10.0f) * 3.0f) / 4.0f),
                        height2);
                leftArrow.outerRect = new RectF(
                        leftArrow.innerRect.left - (((width2 / 10.0f) * 3.0f) / 4.0f),
                        0.0f,
                        leftArrow.innerRect.right - (((width2 / 10.0f) / 4.0f)),
                        height2);
                leftArrow.icon = ContextCompat.getDrawable(self.getContext(), 2131231540);
                self.leftArrow = leftArrow;

                RightTrimHandle rightArrow = new RightTrimHandle();
                rightArrow.offset = 0.0f;
                rightArrow.bar = self;
                int deviceW = self.getWidth();
                int deviceH = self.getHeight();
                // maximum is the clamp limit that setRightPosition uses for the right handle.
                rightArrow.maximum = deviceW;
                Paint paint2 = new Paint();
                paint2.setColor(-16777216);
                rightArrow.width = deviceW / 10.0f;
                // Mirror of the left handle. With width 1000, innerRect is 925..975 and outerRect
                // is 950..1050, so the outer rect reaches past the right edge.
                rightArrow.innerRect = new RectF(
                        deviceW - (((deviceW / 10.0f) * 3.0f) / 4.0f),
                        0.0f,
                        deviceW - ((deviceW / 10.0f) / 4.0f),
                        deviceH);
                rightArrow.outerRect = new RectF(
                        (rightArrow.innerRect.width() / 2.0f) + rightArrow.innerRect.left,
                        0.0f,
                        rightArrow.innerRect.width() / 2.0f + (rightArrow.innerRect.left + (deviceW / 10.0f)),
                        deviceH);
                rightArrow.icon = ContextCompat.getDrawable(self.getContext(), 2131231539);
                self.rightArrow = rightArrow;

                PlayheadCursor playheadCursor = new PlayheadCursor();
                playheadCursor.offsetX = 0.0f;
                playheadCursor.currentX = 0.0f;
                playheadCursor.owner = self;
                playheadCursor.clampMode = selectionMode;
                playheadCursor.arrow = self.getArrowRight();
                LeftTrimHandle leftArrowCursor = self.getArrowLeft();
                playheadCursor.leftInset = self.getStartPosition();
                playheadCursor.limitX = self.getEndPosition();
                // A tenth of the left handle's inner width, which is 5 px for a 50 px inner rect;
                // it also sets the cursor line's stroke width.
                playheadCursor.rightPadding = leftArrowCursor.getHandleWidth() / 10.0f;
                playheadCursor.trackWidth = self.getFrameBarWidth();
                playheadCursor.timelineDuration = self.getMaxDuration();
                Paint linePaint = new Paint(1);
                playheadCursor.linePaint = linePaint;
                linePaint.setColor(
                        ContextCompat.getColor(self.getContext(), 2131100392));
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(playheadCursor.rightPadding);
                self.cursor = playheadCursor;
                // The time stored in pendingPosition is applied now that the cursor exists on the
                // bar.
                playheadCursor.setPositionFromTime(self.pendingPosition);

                // The time bar starts with the bar's current start and end times.
                self.timeBar.setStartTime(self.startOffset);
                self.timeBar.setEndTime(self.totalDuration);

                VideoSeekBar seekBar = self.seekBar;
                int leftPadding = self.leftArrow.getHandleWidth();
                int rightPadding = self.rightArrow.getHandleWidth();
                // The thumbnail strip is inset by each handle's inner width, so frames lie between
                // the handles: 50 px on each side in the example above.
                seekBar.frameExtractor.setPadding(leftPadding, 0, rightPadding, 0);

                // If maxDuration does not exceed minSelectionMs, both offsets stay at 0 from their
                // setup above.
                if (self.maxDuration > self.minSelectionMs) {
                    int selMode = selectionMode;
                    if (selMode == 1 || selMode == 2) {
                        // In modes 1 and 2, the minimum selection is turned into pixels that the
                        // handles keep between them. Example: 3000 of 30000 ms on a 900 px frame
                        // bar gives a 90 px offset.
                        float offset = (self.minSelectionMs / ((float) self.maxDuration))
                                * self.getFrameBarWidth();
                        self.leftArrow.offset = offset;
                        self.rightArrow.offset = offset;
                    } else {
                        self.getWidth();
                        self.getPaddingLeft();
                        self.getPaddingRight();
                        self.leftArrow.offset = 0.0f;
                        self.rightArrow.offset = 0.0f;
                    }
                }

                TrimOverlay trimOverlay = new TrimOverlay();
                deviceH = self.getHeight();
                trimOverlay.height = deviceH;
                trimOverlay.arrowLeft = self.getArrowLeft();
                trimOverlay.arrowRight = self.getArrowRight();
                trimOverlay.shadowPaint = new Paint();
                trimOverlay.shadowPaint.setColor(Color.parseColor("#88000000"));
                trimOverlay.borderPaint = new Paint(1);
                trimOverlay.borderPaint.setColor(-1);
                trimOverlay.borderPaint.setStyle(Paint.Style.STROKE);
                trimOverlay.borderPaint.setStrokeWidth(0.65f);
                trimOverlay.clearPaint = new Paint();
                trimOverlay.clearPaint.setXfermode(
                        new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                trimOverlay.handlePaint = new Paint(1);
                trimOverlay.handlePaint.setColor(-1);
                trimOverlay.cornerRadius =
                        self.getResources().getDisplayMetrics().density * 4.0f;
                int vw = self.getWidth();
                // For a 1000 px view with 50 px handles, selectedRect and middleRect both span
                // 50..950, and the dim rects cover 0..50 and 950..1000.
                trimOverlay.selectedRect = new RectF(
                        trimOverlay.arrowLeft.getHandleWidth(),
                        0.0f,
                        vw - trimOverlay.arrowRight.getHandleWidth(),
                        deviceH);
                trimOverlay.middleRect = new RectF(
                        trimOverlay.arrowLeft.outerRect.right,
                        0.0f,
                        trimOverlay.arrowRight.outerRect.left,
                        deviceH);
                trimOverlay.leftDimRect = new RectF(
                        0.0f,
                        0.0f,
                        trimOverlay.arrowLeft.getHandleWidth(),
                        deviceH);
                trimOverlay.rightDimRect = new RectF(
                        vw - trimOverlay.arrowRight.getHandleWidth(),
                        0.0f,
                        vw,
                        deviceH);
                // Places 30 points at equal steps along the diagonal. Example: 1000x200 gives a
                // step of 40, so the points run from (40,40) to (1200,1200).
                float step = (vw + deviceH) / 30.0f;
                trimOverlay.dots = new Vector<>();
                for (int i = 1; i <= 30; i++) {
                    PointF p = new PointF((i * step), (i * step));
                    trimOverlay.dots.add(p);
                }
                self.barPainter = trimOverlay;
                trimOverlay.logValue(self.pendingSpeed);
                self.invalidate();

                // Mode 2 selects from the start up to 20 s. Example: for 60000 ms on a 900 px bar,
                // the ratio is 1/3 and the right handle goes to 300 px. Shorter videos select the
                // whole width.
                if (self.selectionMode == 2) {
                    TrimSeekBarView.moveLeftArrow(self, 0);
                    int maxDuration = self.maxDuration;
                    if (maxDuration > 20000) {
                        float fvw = self.getWidth();
                        float ratio = 20000.0f / maxDuration;
                        TrimSeekBarView.moveRightArrow(self, (int) (fvw * ratio));
                    } else {
                        TrimSeekBarView.moveRightArrow(self, self.getWidth());
                    }
                } else if (self.thumbnailSource.getFlag("is_full_trim_edit")) {
                    TrimSeekBarView.moveLeftArrow(self, 0);
                    TrimSeekBarView.moveRightArrow(self, self.getWidth());
                } else {
                    int vw20 = (int) (self.getWidth() * 0.205d);
                    TrimSeekBarView.moveLeftArrow(self, vw20);
                    int vw80 = (int) (self.getWidth() * 0.805d);
                    TrimSeekBarView.moveRightArrow(self, vw80);
                }
                // The listener hears about the first handle positions once they are set.
                if (self.seekBar.listener != null) {
                    self.seekBar.listener.onTimelineChanged();
                }
                return;
            }
            // VideoSeekBar: create the thumbnail strip
            case 3: {
                VideoSeekBar self = (VideoSeekBar) target;
                self.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The strip gets the seek bar's context field, which FrameLoader uses for
                // resources; the view's own context is used to build it.
                Context videoContext = self.context;
                Context ctx = self.getContext();
                ThumbnailStrip thumbnailStrip = new ThumbnailStrip(ctx);
                // Ten frames; the other sizes stay zero until the strip's layout and the duration
                // lookup fill them.
                thumbnailStrip.frameCount = 10;
                thumbnailStrip.frameInterval = 0;
                thumbnailStrip.thumbWidth = 0;
                thumbnailStrip.thumbHeight = 0;
                thumbnailStrip.videoPath = "";
                thumbnailStrip.duration = 0;
                thumbnailStrip.seekBar = self;
                thumbnailStrip.context = videoContext;
                // The strip owns a retriever, which FrameLoader releases after the last frame.
                thumbnailStrip.retriever = new MediaMetadataRetriever();
                self.frameExtractor = thumbnailStrip;
                thumbnailStrip.setLayoutParams(
                        new RelativeLayout.LayoutParams(-1, -1));
                // The path is set before kind 0 is registered, because that case stops when the
                // path is empty.
                self.frameExtractor.setVideoPath(self.videoPath);
                // Frame loading waits for the strip's own first layout, so it has a real width.
                self.frameExtractor.getViewTreeObserver().addOnGlobalLayoutListener(
                        new GlobalLayoutAction(self.frameExtractor, 0));
                self.addView(self.frameExtractor);
                return;
            }
            // FloatingButtonView2: size the button and snap it to a screen edge
            case 4: {
                FloatingButtonView2 self = (FloatingButtonView2) target;
                self.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A stored 0 means no root width was saved. The current width is saved, or a
                // dimension resource if the view is not yet measured.
                int rootWidth = self.getPrefs().getInt2("ROOT_WIDTH_OF_FBT");
                if (rootWidth == 0) {
                    int width = self.getWidth();
                    if (width == 0) {
                        width = self.getResources().getDimensionPixelSize(2131165449);
                    }
                    self.getPrefs().putInt(width, "ROOT_WIDTH_OF_FBT");
                }
                // The stored button size, or 110 when none was saved.
                int size = self.getPrefs().getInt2("FLOATING_BUTTON_SIZE");
                if (size == 0) {
                    size = 110;
                }
                self.setButtonSize(size);
                self.radius = self.getView().getWidth() / 2;
                // The sign of x decides the side. Example: a screen width of 1080 and radius 55
                // give -485 when x is negative and 485 otherwise, with y set to 0.
                if (self.getWindowLayoutParams().x < 0) {
                    self.getWindowLayoutParams().x = -self.getScreenUtil().getScreenWidth() / 2 + self.radius;
                } else {
                    self.getWindowLayoutParams().x = self.getScreenUtil().getScreenWidth() / 2 - self.radius;
                }
                self.getWindowLayoutParams().y = 0;
                self.updateWindowPosition();
                return;
            }
        }
    }
}
