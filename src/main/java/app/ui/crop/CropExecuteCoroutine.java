/*
 * Coroutine body that starts an FFmpeg command for the crop screen and returns Unit without
 * waiting for the command to finish. FFmpegKit.executeAsync receives three callbacks. An
 * FFmpegCropCallback of kind 1 handles completion, ComboCallback(19) takes the log slot, and an
 * FFmpegCropCallback of kind 2 handles statistics. Progress and the final result therefore reach
 * VideoCropActivity through those callbacks, not through this coroutine's return value.
 */
package app.ui.crop;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.media2.ComboCallback;

import com.antonkarpenko.ffmpegkit.FFmpegKit;



import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class CropExecuteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String command;
    public final VideoCropActivity activity;

    public CropExecuteCoroutine(String command, VideoCropActivity activity, Continuation continuation2) {
        super(2, continuation2);
        this.command = command;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CropExecuteCoroutine(this.command, this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CropExecuteCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        VideoCropActivity videoCropActivity = this.activity;
        // Completion handling in FFmpegCropCallback ignores kind. The kind-2 statistics callback
        // posts progress with flag 0, unlike the kind-3 callback used by CropVideoCoroutine.
        FFmpegKit.executeAsync(this.command, new FFmpegCropCallback(videoCropActivity, 1), new ComboCallback(19), new FFmpegCropCallback(videoCropActivity, 2));
        return Unit.INSTANCE;
    }
}
