/*
 * Copies the current frame of a Surface into a new ARGB_8888 bitmap using PixelCopy, with the
 * result delivered to a PixelCopyListener on the given handler. An invalid surface, or a request
 * that throws, sends the same arguments back to startCapture. A bitmap allocation failure is
 * reported to Crashlytics and ends the capture with false instead. The listener takes ownership of
 * the bitmap once the request is issued.
 */
package app.capture3;

import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.Surface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.recorder.pipeline.RecorderLambda;
import app.recorder2.AudioDelayFlag;


import kotlin.Result.Failure;
import kotlin.Unit;

public final class PixelCopyTask implements Runnable {

        public final Handler handler;
        public final Surface surface;
        public final ScreenCaptureController callback;
        public final int width;
        public final int height;
        public final VirtualDisplay virtualDisplay;
        public final RecorderLambda sessionHolder;

        public PixelCopyTask(Surface surface, ScreenCaptureController callback, int w, int h,
            VirtualDisplay virtualDisplay, RecorderLambda sessionHolder, Handler handler) {
            this.handler = handler;
            this.surface = surface;
            this.callback = callback;
            this.width = w;
            this.height = h;
            this.virtualDisplay = virtualDisplay;
            this.sessionHolder = sessionHolder;
        }

        @Override
        public final void run() {
            Surface s = surface;
            boolean valid = s.isValid();
            ScreenCaptureController cb = callback;
            int w = width;
            int h = height;
            VirtualDisplay vd = virtualDisplay;
            RecorderLambda sh = sessionHolder;
            Handler h2 = handler;
            // An invalid surface can't be copied from, so the task skips the copy and asks the
            // controller to start over.
            if (!valid) {
                cb.startCapture(w, h, vd, sh);
                return;
            }

            Bitmap bmp;
            // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 frame needs 8,294,400 bytes;
            // Throwable is caught so that an OutOfMemoryError also ends the capture instead of
            // crashing.
            try {
                bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                cb.finishCapture(false);
                return;
            }
            AudioDelayFlag flag = AudioDelayFlag.AUDIO_MIC_OPEN_DELAY;
            Object requestResult;
            // The outcome is recorded as Unit or as a Kotlin Result failure, in the manner of
            // runCatching; only the failure branch acts afterwards.
            try {
                PixelCopy.request(s, bmp, new PixelCopyListener(cb, bmp, w, h, vd, sh), h2);
                requestResult = Unit.INSTANCE;
            } catch (Throwable e) {
                requestResult = kotlin.ResultKt.createFailure(e);
            }
            // A request that could not be issued falls back to restarting the capture.
            if (requestResult instanceof Failure) {
                // Freed here because the listener's recycle calls only run once an issued request
                // completes.
                bmp.recycle();
                cb.startCapture(w, h, vd, sh);
            }
        }
    }
