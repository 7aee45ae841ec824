/*
 * Coroutine body that creates the screen-capture virtual display for an ActionHolder. It may first
 * reset the holder's timestamp clamper to the start time. It then picks an output surface, marks
 * the holder display-ready and asks the holder's projection for a virtual display sized from the
 * holder. It never suspends. It returns null on success or a RecorderStartException value that
 * names the failed step, so callers must check the returned object rather than catch.
 */
package app.recorder.pipeline;

import android.util.DisplayMetrics;
import android.view.Surface;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.video2.OrientationSurface;
import app.recorder2.AudioDelayFlag;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import media.codec.TimestampClamper;
import kotlin.Unit;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderStartException;

public final class CreateVirtualDisplayContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Start time in microseconds that is handed to the clamper and copied into every instance that
     * create makes.
     */
    public final long startTimeUs;
    public Object surfaceSource;
    public final ActionHolder holder;

    public CreateVirtualDisplayContinuation(ActionHolder actionHolder, long j, Continuation continuation2) {
        super(2, continuation2);
        this.holder = actionHolder;
        this.startTimeUs = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        CreateVirtualDisplayContinuation createVirtualDisplayContinuation = new CreateVirtualDisplayContinuation(this.holder, this.startTimeUs, continuation2);
        // The object passed to create is kept here and read back as a CoroutineScope when the
        // body runs.
        createVirtualDisplayContinuation.surfaceSource = obj;
        return createVirtualDisplayContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateVirtualDisplayContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.surfaceSource;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TimestampClamper timestampClamper = this.holder.timestampClamper;
        // The clamper is optional. When it is present, its reference time takes the value this
        // instance was built with (the start, in microseconds).
        if (timestampClamper != null) {
            timestampClamper.setCurrentTimeUs(this.startTimeUs);
        }
        ActionHolder actionHolder = this.holder;
        OrientationSurface orientationSurface = actionHolder.orientationSurface;
        Surface surface;
        // Prefers the orientation surface's texture surface, and falls back to the holder's
        // display surface when there is no orientation surface or it yields null.
        if (orientationSurface == null || (surface = orientationSurface.getTextureSurface()) == null) {
            surface = actionHolder.displaySurface;
            if (surface == null) {
                // The failure is returned rather than thrown, and it carries the step name and a
                // reason code.
                return new RecorderStartException("virtual_display", "display_surface_null", null);
            }
        }
        // This is set before the display is created, so it stays true even when creation below
        // yields null.
        actionHolder.displayReady = true;
        AudioDelayFlag suppressNativeOverVoice = AudioDelayFlag.AUDIO_MIC_OPEN_DELAY;
        ActionHolder actionHolder2 = this.holder;
        // Flag 16 is DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR.
        actionHolder2.virtualDisplay = actionHolder2.projection.createVirtualDisplay("G1Rec", actionHolder2.width, actionHolder2.height, ((DisplayMetrics) actionHolder2.displayMetrics.getValue()).densityDpi, 16, surface, null, null);
        // A null display becomes a second returned RecorderStartException with its own reason
        // code.
        if (this.holder.virtualDisplay == null) {
            return new RecorderStartException("virtual_display", "vd_null", null);
        }
        return null;
    }
}
