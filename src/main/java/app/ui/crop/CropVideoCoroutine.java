/*
 * Coroutine body that launches an FFmpeg crop command asynchronously and returns Unit at once.
 * Completion goes to a CallbackDispatcher of kind 8, which also carries the activity and the
 * FourTuple. Logs go to ComboCallback(19). Statistics go to an FFmpegCropCallback of kind 3, which
 * falls into that class's default branch and posts progress with flag 1. Results reach the
 * activity only through these callbacks.
 */
package app.ui.crop;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.callbacks.CallbackDispatcher;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.media2.ComboCallback;

import com.antonkarpenko.ffmpegkit.FFmpegKit;



import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class CropVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String command;
    public final VideoCropActivity activity;
    public final FourTuple binding;

    /**
     * The command is the first argument here but the last one passed along in create; the fields
     * themselves are kept unchanged.
     */
    public CropVideoCoroutine(String command, VideoCropActivity activity, FourTuple binding, Continuation continuation2) {
        super(2, continuation2);
        this.command = command;
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * Each continuation gets a new instance with the same command, activity and FourTuple, so one
     * body can be started more than once.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        VideoCropActivity videoCropActivity = this.activity;
        FourTuple fourTuple = this.binding;
        String str = this.command;
        return new CropVideoCoroutine(str, videoCropActivity, fourTuple, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CropVideoCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        VideoCropActivity videoCropActivity = this.activity;
        FourTuple fourTuple = this.binding;
        // The FourTuple goes only to the completion dispatcher, so it is needed once the session
        // ends, not during progress updates.
        FFmpegKit.executeAsync(this.command, new CallbackDispatcher(8, videoCropActivity, fourTuple), new ComboCallback(19), new FFmpegCropCallback(videoCropActivity, 3));
        return Unit.INSTANCE;
    }
}
