/*
 * Returns a value selected by the integer kind, for use as a lazy provider. Kinds 0, 2, 15, 20 and
 * 21 return the StoragePaths singleton, and kind 3 returns whatever ScreenCaptureSession's
 * companion getInstance supplies. The other listed kinds build a new object on each invoke, such
 * as lists, formatters, coroutine scopes, a main-thread Handler and ad policies. Any kind outside
 * 0 to 28 falls to the default and gets a new RectF.
 */
package app.capture;

import app.di.Provider;
import launcher.AdFrequencyPolicy;
import launcher.DelayedCallback;
import app.recording.ScreenCaptureSession;
import app.recording.StoragePaths;
import app.serial.GeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import app.util5.ScreenshotUtilsKt;
import app.util5.TimeFormatter;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lazily supplies one value chosen by kind. Most kinds build a new object on every call. Kind 3
 * returns the shared ScreenCaptureSession instead.
 */
public final class ServiceFactory implements Provider {
    /**
     * Fixed at construction and switched on by every invoke, so one instance always yields the
     * same kind of value.
     */
    public final int kind;
    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The descriptor argument is not stored; this constructor only selects kind 4, the empty
     * SerialDescriptor array.
     */
    public ServiceFactory(GeneratedSerialDescriptor serialDescriptor) {
        this.kind = 4;
    }

    // Each kind creates a different lazily provided value.
    @Override // app.di.Provider
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = SSTransparentActivity.DEFAULT_ORIENTATION;
                return StoragePaths.INSTANCE;
            case 1:
                int i2 = SSTransparentActivity.DEFAULT_ORIENTATION;
                return new ScreenshotUtilsKt();
            case 2:
                int i3 = ScreenShotActivity.DEFAULT_CAPTURE_ID;
                return StoragePaths.INSTANCE;
            case 3:
                int i9 = ScreenShotActivity.DEFAULT_CAPTURE_ID;
                return ScreenCaptureSession.Companion.getInstance();
            case 4:
                // With no elements, an empty array is returned. A
                // non-empty collection would be copied into a new array instead.
                Collection collectionArrayList = new ArrayList(0);
                // The list is created empty, so this branch always nulls it and control always
                // reaches the fresh zero-length array below.
                if (collectionArrayList.isEmpty()) {
                    collectionArrayList = null;
                }
                SerialDescriptor[] serialDescriptorArr;
                if (collectionArrayList != null) {
                    serialDescriptorArr = (SerialDescriptor[]) collectionArrayList.toArray(new SerialDescriptor[0]);
                    if (serialDescriptorArr != null) {
                        return serialDescriptorArr;
                    }
                }
                serialDescriptorArr = new SerialDescriptor[0];
                return serialDescriptorArr;
            case 5:
                int i10 = ERecordApplication.DEFAULT_VALUE;
                // With a SupervisorJob, one failing child coroutine does not cancel the scope's
                // other children; adding Dispatchers.IO runs work launched in this scope on the IO
                // thread pool.
                kotlinx.coroutines.CompletableJob countdownTimer = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
                kotlin.coroutines.CoroutineContext coroutineContext = kotlinx.coroutines.Dispatchers.getIO();
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(countdownTimer.plus(kotlinx.coroutines.Dispatchers.getIO()));
            case 6:
                int i11 = StartActivity.STATE_DEFAULT;
                return new DelayedCallback();
            case 7:
                int i12 = StartActivity.STATE_DEFAULT;
                return new DelayedCallback();
            case 8:
                kotlin.coroutines.CoroutineContext coroutineContext2 = kotlinx.coroutines.Dispatchers.getIO();
                // No Job is given, so CoroutineScope adds a plain Job; there, unlike kind 5, a
                // failing child cancels the whole scope.
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
            case 9:
                int i13 = SellaZoVideoActivity.MIN_QUALITY_INDEX;
                return new DelayedCallback();
            case 10:
                int i14 = SellaZoVideoActivity.MIN_QUALITY_INDEX;
                // Bound to the main looper, so anything posted through it runs on the UI thread
                // whichever thread called invoke.
                return new Handler(Looper.getMainLooper());
            case 11:
                int i4 = SellaZoVideoActivity.MIN_QUALITY_INDEX;
                return new ArrayList();
            case 12:
                // Kinds 12, 13 and 14 each build a separate AdFrequencyPolicy, so callers using
                // different kinds never share policy state.
                return new AdFrequencyPolicy();
            case 13:
                return new AdFrequencyPolicy();
            case 14:
                return new AdFrequencyPolicy();
            case 15:
                return StoragePaths.INSTANCE;
            case 16:
                return new TimeFormatter();
            case 17:
                return new TimeFormatter();
            case 18:
                // Starts false; each call gives an independent flag.
                return new AtomicBoolean(false);
            case 19:
                int i5 = ListVideoActivity.INITIAL_VALUE;
                return new ArrayList();
            case 20:
                int i6 = ListVideoActivity.INITIAL_VALUE;
                return StoragePaths.INSTANCE;
            case 21:
                int i7 = ListVideoToolActivity2.INITIAL_VALUE;
                return StoragePaths.INSTANCE;
            case 22:
                // Uses the default locale; each call returns its own instance, which matters
                // because SimpleDateFormat is not thread-safe.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            case 23:
                // Date-only pattern, otherwise the same as kind 22.
                return new SimpleDateFormat("yyyy-MM-dd");
            case 24:
                return new TimeFormatter();
            case 25:
                return new ArrayList();
            case 26:
                return new ArrayList();
            case 27:
                int i8 = MainActivity.DEFAULT_VALUE;
                return new ScreenshotUtilsKt();
            case 28:
                return new ArrayList();
            default:
                // Any kind not listed, including negatives, gets a new RectF with all edges at 0.
                return new RectF();
        }
    }
}
