/*
 * Receives the outcome of a PixelCopy request for one captured frame. A successful copy is saved
 * through the controller, the bitmap is freed and capture finishes with true. Any other result
 * frees the bitmap and calls startCapture again with the same size, display and holder, so a new
 * attempt begins. The listener owns the bitmap it is given and recycles it on both paths.
 */
package app.capture3;

import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.view.PixelCopy;

import app.recorder.pipeline.RecorderLambda;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

      public final Bitmap bitmap;
        public final ScreenCaptureController callback;
        public final int width;
        public final int height;
        public final VirtualDisplay virtualDisplay;
        public final RecorderLambda sessionHolder;

        public PixelCopyListener(ScreenCaptureController callback, Bitmap bitmap, int width, int height,
            VirtualDisplay virtualDisplay, RecorderLambda sessionHolder) {
            this.callback = callback;
            this.bitmap = bitmap;
            this.width = width;
            this.height = height;
            this.virtualDisplay = virtualDisplay;
            this.sessionHolder = sessionHolder;
        }

        @Override
        public final void onPixelCopyFinished(int copyResult) {
            ScreenCaptureController cb = callback;
            Bitmap bm = bitmap;
            int w = width;
            int h = height;
            VirtualDisplay vd = virtualDisplay;
            RecorderLambda sh = sessionHolder;
            // A copyResult of 0 is PixelCopy.SUCCESS; every other code, such as a timeout or a
            // source error, takes the retry path below.
            if (copyResult == 0) {
                cb.saveBitmap(bm);
                // Recycled only after saveBitmap returns, because saveBitmap still needs the
                // pixels.
                bm.recycle();
                cb.finishCapture(true);
                return;
            }

            // The failed copy's bitmap is freed before the retry, since startCapture leads to a
            // fresh allocation.
            bm.recycle();
            cb.startCapture(w, h, vd, sh);
        }
    }
