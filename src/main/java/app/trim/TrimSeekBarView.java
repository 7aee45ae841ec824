/*
 * Draws a trim overlay above its children and lets the user drag a left or right handle to change
 * the selected range. A press picks a handle, a move drags it, and lift or cancel releases it;
 * each move recomputes the painter's rects for the current selectionMode and redraws. Position and
 * speed set before the cursor or painter exist are kept as pending values. Drawing layers a
 * shadow, dim areas, border strips, handle icons and a playhead line clamped against the right
 * handle in modes 1 and 2.
 */
package app.trim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;

import app.analytics.Analytics;
import app.prefs.AppPreferences;

public final class TrimSeekBarView extends LinearLayout {
  @Nullable public Rect clipBounds;
  @Nullable public VideoSeekBar seekBar;
  @Nullable public AppPreferences thumbnailSource;


  public int selectionMode;
  /**
   * Set on each press and cleared after the first logged slide, so a drag logs at most one event.
   */
  public boolean analyticsPending;
  public boolean isSelectionFocused;
  /**
   * -1 means no handle is being dragged, 0 the left one and 1 the right one.
   */
  public int draggingArrow;
  public float touchX;
  public long pendingPosition;
  public float pendingSpeed;
  public int minSelectionMs;
  public int totalDuration;
  public int startOffset;
  public int maxDuration;
  @Nullable public LeftTrimHandle leftArrow;
  public RightTrimHandle rightArrow;
  @Nullable public TimeBarView timeBar;
  @Nullable public TrimOverlay barPainter;
  @Nullable public PlayheadCursor cursor;


  public TrimSeekBarView(Context context) {
    super(context);
  }


  /**
   * Moves the left handle to pixel i, passing the right handle to its update, then rebuilds the
   * rects and redraws; both handles and the painter must already exist.
   */
  public static void moveLeftArrow(TrimSeekBarView trimSeekBarView, int i) {
    trimSeekBarView.leftArrow.updateFromRight(i, trimSeekBarView.rightArrow, false);
    trimSeekBarView.barPainter.updateRects(trimSeekBarView.selectionMode);
    trimSeekBarView.invalidate();
  }


  /**
   * Same steps as moveLeftArrow for the right handle.
   */
  public static void moveRightArrow(TrimSeekBarView trimSeekBarView, int i) {
    trimSeekBarView.rightArrow.updateFromLeft(i, trimSeekBarView.leftArrow, false);
    trimSeekBarView.barPainter.updateRects(trimSeekBarView.selectionMode);
    trimSeekBarView.invalidate();
  }

  /**
   * With a 500 px width and 20 px handles, start is 20, end 480 and the frame bar 460 px wide.
   */
  public float getEndPosition() {
    return getWidth() - rightArrow.getHandleWidth();
  }

  public float getFrameBarWidth() {
    return getWidth() - (leftArrow.getHandleWidth() + rightArrow.getHandleWidth());
  }

  public float getStartPosition() {
    return leftArrow.getHandleWidth();
  }


  public void setCurrentPosition(long currentPosition) {
    if (cursor != null) {
      cursor.setPositionFromTime(currentPosition);
      invalidate();
    } else {
      pendingPosition = currentPosition;
    }
  }

  /**
   * Returns the x of the last lift rather than the view's own position, and setX only stores it.
   */
  @Override public float getX() {
    return touchX;
  }

  @Override public void setX(float x) {
    this.touchX = x;
  }

  /**
   * Each call adds another layout listener; both duration fields start equal.
   */
  public void setMaxDuration(int maxDuration) {
    this.maxDuration = maxDuration;
    this.totalDuration = maxDuration;
    getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAction(this, 2));
  }

  @Override public final void dispatchDraw(@NonNull Canvas canvas) {
    super.dispatchDraw(canvas);
    canvas.save();
    if (barPainter != null) {
      canvas.clipRect(clipBounds);
      final var t = barPainter;
      int mode = selectionMode;
      boolean isFocused = isSelectionFocused;

      final int h = t.height;
      final var handlePaint = t.handlePaint;
      final var rightRect = t.rightDimRect;
      final var leftRect = t.leftDimRect;
      final var clearPaint = t.clearPaint;

      canvas.drawRect(t.selectedRect, t.shadowPaint);

      // Each dot gives a line from (x, 0) on the top edge to (0, y) on the left edge.
      for (PointF dot : t.dots) {
        canvas.drawLine(dot.x, 0, 0, dot.y, t.borderPaint);
      }

      // Modes 1 and 2 also clear the middle rect and, when focused, draw top and bottom strips
      // cornerRadius thick between the handles.
      if (mode != 1 && mode != 2) {
        canvas.drawRect(leftRect, clearPaint);
        canvas.drawRect(rightRect, clearPaint);
      } else {
        canvas.drawRect(t.middleRect, clearPaint);
        canvas.drawRect(leftRect, clearPaint);
        canvas.drawRect(rightRect, clearPaint);

        if (isFocused && handlePaint != null) {
          float leftEdgeX = t.arrowLeft.outerRect.right;
          float rightEdgeX = t.arrowRight.outerRect.left;
          // Skipped when the handles touch or cross, which would give an empty or inverted strip.
          if (!(rightEdgeX <= leftEdgeX)) {
            canvas.drawRect(leftEdgeX, 0, rightEdgeX, t.cornerRadius, handlePaint);
            canvas.drawRect(leftEdgeX, h - t.cornerRadius, rightEdgeX, h, handlePaint);
          }
        }
      }
      if (this.isSelectionFocused) {
        // LeftTrimHandle draw
        {
          final var h_handle = this.leftArrow;
          final var innerR = h_handle.innerRect;
          // Shifts the left icon half its width outward and widens it by one pixel toward the
          // selection: a 20 px rect at 100 is drawn from 90 to 111.
          final float dx  = innerR.width() / 2.0F;
          final float drawLeft = innerR.left - dx;
          final var icon  = h_handle.icon;
          if (icon != null) {
            icon.setBounds(Math.round(drawLeft), Math.round(innerR.top), Math.round(drawLeft + innerR.width()) + 1, Math.round(innerR.bottom));
            icon.draw(canvas);
          } else {
            canvas.drawBitmap(null, drawLeft, innerR.top, null);
          }
        }

        // RightTrimHandle draw
        {
          final var h_handle = this.rightArrow;
          final var innerR = h_handle.innerRect;
          // The right icon shifts half its width to the right and gains one pixel on its left.
          final float dx = innerR.width() / 2.0F;
          final float drawLeft = innerR.left + dx;
          final var icon = h_handle.icon;
          if (icon != null) {
            icon.setBounds(Math.round(drawLeft) - 1, Math.round(innerR.top), Math.round(drawLeft + innerR.width()), Math.round(innerR.bottom));
            icon.draw(canvas);
          } else {
            canvas.drawBitmap(null, drawLeft, innerR.top, null);
          }
        }
      }
      // The cursor must be set whenever barPainter is.
      final var cursor = this.cursor;
      final float lIn  = cursor.leftInset;
      final var arr = cursor.arrow;

      final var owner = cursor.owner;

      // The playhead may not pass the right handle in the trim modes
      cursor.currentX = lIn + cursor.offsetX;
      // leftInset 20 and offset 300 give 320; a right handle at 280 with padding 4 caps it at 276
      // in modes 1 and 2, while other modes keep 320.
      final float maxX  = arr.outerRect.left - cursor.rightPadding;
      if (cursor.currentX > maxX) {
        final int c = cursor.clampMode;
        if (c == 1 || c == 2) {
          cursor.currentX = maxX;
        }
      }

      final float x = cursor.currentX;
      final float ty  = 0F;
      final float by  = owner.getHeight();
      canvas.drawLine(x, ty, x, by, cursor.linePaint);
    }

    canvas.restore();
  }

  /**
   * Consumes every event by returning true; pointer and other actions are ignored.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent motionEvent) {
    var actionMasked = motionEvent.getActionMasked();

    if (actionMasked != MotionEvent.ACTION_DOWN) {
      if (actionMasked != MotionEvent.ACTION_UP) {
        if (actionMasked != MotionEvent.ACTION_MOVE) {
          if (actionMasked != MotionEvent.ACTION_CANCEL) return true;
          this.draggingArrow = -1;
          this.analyticsPending = false;
          return true;
        } else {
          float x = motionEvent.getX();
          var currentMode = this.selectionMode;
          final var dragIndex = this.draggingArrow;
          // The dragged handle is moved to the finger's x against the opposite handle; with no
          // handle dragged only a redraw happens.
          if (dragIndex == 0) {
            this.leftArrow.updateFromRight(x, this.rightArrow, false);
            this.barPainter.updateRects(currentMode);
            if (this.analyticsPending) {
              Analytics.logEvent("TrimVideoScr_SeekBar1_Slide");
              this.analyticsPending = false;
            }
          } else if (dragIndex == 1) {
            this.rightArrow.updateFromLeft(x, this.leftArrow, false);
            this.barPainter.updateRects(currentMode);
            if (this.analyticsPending) {
              Analytics.logEvent("TrimVideoScr_SeekBar2_Slide");
              this.analyticsPending = false;
            }
          }
        }
        invalidate();
        return true;
      }
      motionEvent.getY();
      // Lift stores its x for getX and ends the drag.
      this.touchX = motionEvent.getX();
      this.draggingArrow = -1;
      this.analyticsPending = false;
      return true;
    }
    this.draggingArrow = -1;
    boolean isFocused = isSelectionFocused;
    final var seekBar = this.seekBar;
    // seekBar must be set; the listener hears every press, even when unfocused.
    if (seekBar.listener != null) {
      seekBar.listener.onTouchDown();
    }
    if (!isFocused) {
      this.draggingArrow = -1;
      this.analyticsPending = false;
      return true;
    }
    float x = motionEvent.getX();
    float y = motionEvent.getY();
    final var leftRect = this.leftArrow.outerRect;
    // The left handle is tested first, so it wins where the two outer rects overlap; a press
    // outside both leaves draggingArrow at -1.
    if (leftRect.contains(x, y)) {
      this.draggingArrow = 0;
    } else {
      final var rightRect = this.rightArrow.outerRect;
      x = motionEvent.getX();
      y = motionEvent.getY();
      if (rightRect.contains(x, y)) {
        this.draggingArrow = 1;
      }
    }
    // Armed even when no handle was hit; it is then cleared only by lift or cancel.
    this.analyticsPending = true;
    return true;
  }

  public LeftTrimHandle getArrowLeft() {
    return leftArrow;
  }

  public RightTrimHandle getArrowRight() {
    return rightArrow;
  }

  public long getMaxDuration() {
    return this.maxDuration;
  }

  public void setSelectionFocused(boolean focused) {
    // An unchanged value returns early to skip a redraw.
    if (isSelectionFocused == focused) return;
    isSelectionFocused = focused;
    invalidate();
  }

  public void setVideoSpeed(float speed) {
    if (barPainter != null) {
      barPainter.logValue(speed);
      invalidate();
    } else {
      this.pendingSpeed = speed;
    }
  }
}
