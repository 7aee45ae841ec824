/*
 * Callback that receives a boolean outcome once capture ends and hands the follow-up work to a
 * background coroutine. Every value the follow-up needs is captured at construction. invoke lowers
 * the application's pending recording count, reads the holder's error flag and launches a
 * RecordingCompletionLambda on the IO dispatcher in the application scope. invoke returns as soon
 * as the coroutine is launched, so the completion work runs after the caller has moved on.
 */
package app.recorder2;

import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.recorder.pipeline.ActionHolder;
import app.recording.ScreenCaptureSession;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ProjectionStartCallback implements Function1 {
    public final ERecordApplication $appContext;
    public final ScreenCaptureSession $captureParams;
    public final String $fileName;
    public final ParcelFileDescriptor $fileDescriptor;
    public final MediaProjection $mediaProjection;
    public final String $mimeType;
    public final String $outputPath;
    public final ob.l0_2 $scope;
    public final Uri $streamUri;
    public final ActionHolder $this_with;

    public ProjectionStartCallback(ERecordApplication eRecordApplication, ActionHolder actionHolder, ob.l0_2 scope, Uri uri, String str, String str2, String str3, ScreenCaptureSession screenCaptureSession, MediaProjection mediaProjection, ParcelFileDescriptor parcelFileDescriptor) {
        this.$appContext = eRecordApplication;
        this.$this_with = actionHolder;
        this.$scope = scope;
        this.$streamUri = uri;
        this.$outputPath = str;
        this.$fileName = str2;
        this.$mimeType = str3;
        this.$captureParams = screenCaptureSession;
        this.$mediaProjection = mediaProjection;
        this.$fileDescriptor = parcelFileDescriptor;
    }

    @Override
    public final Object invoke(Object obj) {
        ERecordApplication eRecordApplication = this.$appContext;
        ActionHolder actionHolder = this.$this_with;
        ob.l0_2 scope = this.$scope;
        Uri uri = this.$streamUri;
        String str = this.$outputPath;
        String str2 = this.$fileName;
        String str3 = this.$mimeType;
        ScreenCaptureSession screenCaptureSession = this.$captureParams;
        MediaProjection mediaProjection = this.$mediaProjection;
        ParcelFileDescriptor parcelFileDescriptor = this.$fileDescriptor;
        // The argument must be a Boolean. A null or any other type throws here, before the counter
        // is lowered.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The counter drops before the follow-up is launched, so it no longer counts this
        // recording while the completion coroutine is still pending.
        eRecordApplication.pendingRecordings.decrementAndGet();
        // hasError is read once at this point, so the launched coroutine sees its value at
        // callback time and not any later change.
        boolean z = actionHolder.hasError;
        CoroutineScope appScope = eRecordApplication.getAppScope();
        // The result is handled on the IO dispatcher
        BuildersKt.launch(appScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecordingCompletionLambda(scope, booleanValue, uri, eRecordApplication, str, str2, z, str3, screenCaptureSession, mediaProjection, parcelFileDescriptor, null));
        return Unit.INSTANCE;
    }
}
