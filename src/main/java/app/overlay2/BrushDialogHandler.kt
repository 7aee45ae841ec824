/*
 * Routes clicks on the drawing overlay's brush controls to one action, chosen by the index given
 * at construction. The actions are closing the color chooser, redo, undo, opening the color
 * chooser, clearing the canvas and refitting the drawing to the view. Each branch first checks the
 * owner's shared debounce, so quick taps on different buttons of the same overlay are also
 * dropped. After undo, redo or clear, the reset and cancel buttons are enabled again from the
 * drawing view's redo and undo state.
 */
package app.overlay2

import app.analytics.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.View
import app.ui.binding.ActivityDrawingBinding
import app.bitmap.cache.CachedBitmap

/**
 * One instance per button; as a (View) -> Unit it can be passed wherever a click lambda is
 * expected.
 */
internal class BrushDialogHandler(
    private val owner: DrawingOverlay,
    val binding: ActivityDrawingBinding,
    val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                if (owner.isDebounced()) return

                Analytics.logEvent("ColorBar_XButton_Clicked")
                binding.run {
                    layoutPreview.visibility = View.GONE
                    layoutChooseColor.visibility = View.GONE
                    layoutMenuBrush.visibility = View.VISIBLE
                }
            }

            1 -> {
                if (owner.isDebounced()) return
                Analytics.logEvent("BrushDlg_RedoButton_Clicked")
                binding.run {
                    drawingView.run {
                        redo()
                        // The enable states are read after the redo, so they match the history as
                        // it is now: resetButton follows what can still be redone, cancelButton
                        // what can still be undone.
                        resetButton.isEnabled = !isRedoEmpty()
                        cancelButton.isEnabled = !isUndoEmpty()
                    }
                }
            }

            2 -> {
                if (owner.isDebounced()) return
                Analytics.logEvent("BrushDlg_UndoButton_Clicked")
                binding.run {
                    drawingView.run {
                        undo()
                        resetButton.isEnabled = !isRedoEmpty()
                        cancelButton.isEnabled = !isUndoEmpty()
                    }
                }
            }

            3 -> {
                if (owner.isDebounced()) return
                Analytics.logEvent("BrushDlg_ColorButton_Clicked")
                binding.run {
                    // The brush menu becomes INVISIBLE rather than GONE, so it keeps its space in
                    // the layout while the color chooser and preview show.
                    layoutMenuBrush.visibility = View.INVISIBLE
                    layoutChooseColor.visibility = View.VISIBLE
                    layoutPreview.visibility = View.VISIBLE
                }
            }

            4 -> {
                if (owner.isDebounced()) return
                binding.run {
                    drawingView.run {
                        // isCleared stops a second tap from handing the listener another copy of
                        // an already empty canvas.
                        if (!isCleared) {
                            val boundsRect = Rect(0, 0, bitmap.width, bitmap.height)
                            // The listener gets a copy of the bitmap made before the CLEAR fill,
                            // with bounds covering the whole bitmap, so it receives the strokes as
                            // they were before erasing.
                            clearListener?.run { onCleared(CachedBitmap(Bitmap.createBitmap(bitmap), boundsRect)) }
                            drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                            invalidate()

                            isCleared = true;
                            Analytics.logEvent("BrushDlg_ClearBrush_Clicked");
                            binding.run {
                                // After a clear, reset is enabled and cancel disabled whatever the
                                // history held.
                                resetButton.isEnabled = true
                                cancelButton.isEnabled = false;
                            }

                        }

                    }

                }

            }

            else -> {
                if (owner.isDebounced()) return
                binding.run {
                    drawingView.run {
                        // Centers the fitted bitmap: if fitScale returns 0.5 for a 1000x2000
                        // bitmap in a 600x1000 view, the translation is ((600-500)/2,
                        // (1000-1000)/2) = (50, 0).
                        val newScaleFactor = fitScale(bitmap.width, bitmap.height)
                        val translation =
                            Pair(
                                (width - bitmap.width * newScaleFactor) / 2,
                                (height - bitmap.height * newScaleFactor) / 2
                            )
                        // ObjectAnimator finds each property through a setter by that name on the
                        // drawing view. scaleFactor, drawingTranslationX and drawingTranslationY
                        // must keep matching setters, and the three animate together.
                        val animator1 = ObjectAnimator.ofFloat(
                            this, "scaleFactor", scaleFactor, newScaleFactor
                        )
                        val animator2 = ObjectAnimator.ofFloat(
                            this, "drawingTranslationX", drawingTranslationX, translation.first
                        )
                        val animator3 = ObjectAnimator.ofFloat(
                            this, "drawingTranslationY", drawingTranslationY, translation.second
                        )
                        val animatorSet = AnimatorSet().apply {
                            playTogether(
                                animator1, animator2, animator3
                            )
                        }
                        animatorSet.start()
                    }

                }
            }
        }
    }

}
