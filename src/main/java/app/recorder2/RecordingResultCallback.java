/*
 * Callback that reacts to the boolean result of a recording run, using the holder, service,
 * descriptor, uri, names, start id and overlay flag captured at construction. On false it starts
 * the save jobs and, if the service is alive, calls ToastHelper.t and posts a RecordStartedEvent.
 * On true it publishes the recording and then either stores the saved uri on the service or posts
 * the same event. The service-side steps are skipped once the lifecycle reports DESTROYED, while
 * the save and publish calls run regardless.
 */
package app.recorder2;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.Lifecycle;

import app.model2.RecordStartedEvent;
import app.recorder.pipeline.ActionHolder;
import com.google.android.gms.internal.measurement.ToastHelper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;

public final class RecordingResultCallback implements Function1 {
    public final String $fileName;
    public final String $label;
    public final Uri $mediaUri;
    public final boolean $showOverlayOnStart;
    public final int $startId;
    public final ParcelFileDescriptor $streamFd;
    public final RecorderService $this_startRecording;
    public final ActionHolder $this_with;

    public RecordingResultCallback(ActionHolder actionHolder, RecorderService recorderService, ParcelFileDescriptor parcelFileDescriptor, Uri uri, String str, String str2, int i, boolean z) {
        this.$this_with = actionHolder;
        this.$this_startRecording = recorderService;
        this.$streamFd = parcelFileDescriptor;
        this.$mediaUri = uri;
        this.$fileName = str;
        this.$label = str2;
        this.$startId = i;
        this.$showOverlayOnStart = z;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionHolder actionHolder = this.$this_with;
        RecorderService recorderService = this.$this_startRecording;
        ParcelFileDescriptor parcelFileDescriptor = this.$streamFd;
        Uri uri = this.$mediaUri;
        String str = this.$fileName;
        String str2 = this.$label;
        int i = this.$startId;
        boolean z = this.$showOverlayOnStart;
        if (!((Boolean) obj).booleanValue()) {
            // The error flag is read once and used both for the save jobs and for the choice of
            // ToastHelper.t constant.
            boolean z2 = actionHolder.getHasError();
            RecorderUtilsKt.startSaveJobs(recorderService, parcelFileDescriptor, uri, str, str2, i, z2);
            if (recorderService.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                // With an error the first constant is used whatever the overlay flag. Without an
                // error, ToastHelper.t is called only when showOverlayOnStart is false.
                if (z2) {
                    ToastHelper.t(recorderService, 2131952789, "getString(...)");
                } else if (!z) {
                    ToastHelper.t(recorderService, 2131952769, "getString(...)");
                }
                RecordStartedEvent recordStartedEvent = new RecordStartedEvent();
                EventBus.getDefault().post(recordStartedEvent);
            }
        } else {
            // The duration is turned into whole seconds by integer division, so 61999 ms becomes
            // 61.
            RecorderUtilsKt.publishRecording(recorderService, parcelFileDescriptor, uri, str2, i, actionHolder.getDurationMs() / 1000);
            if (recorderService.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                // Only the still current, idle session shows the saved result
                if (recorderService.getRecordState() == RecordState.IDLE && recorderService.getCurrentStartId() == i) {
                    recorderService.setLastVideoUri(uri);
                    recorderService.onRecordingSaved(uri, str2);
                } else {
                    // Reached when the service is not idle or a newer start id is current. In that
                    // case the event is posted instead of the uri being stored.
                    RecordStartedEvent recordStartedEvent2 = new RecordStartedEvent();
                    EventBus.getDefault().post(recordStartedEvent2);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
