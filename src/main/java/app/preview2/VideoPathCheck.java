/*
 * Coroutine body that returns a boxed Boolean, true only when the activity's video path is
 * non-null and names an existing file larger than 1024 bytes. It runs its file I/O with no
 * suspension point. Its invoke returns that result directly instead of Unit, so the launching code
 * receives the answer.
 */
package app.preview2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reports whether the video path names a file with real content.
 */
public final class VideoPathCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SavePreviewVideoActivity activity;

    public VideoPathCheck(SavePreviewVideoActivity activity, Continuation completion) { super(2, completion); this.activity = activity; }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VideoPathCheck(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike the Unit-returning bodies, the Boolean from invokeSuspend is passed straight
        // back.
        return ((VideoPathCheck) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(
            Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        String path = activity.getVideoPath();
        boolean hasContent = false;
        if (path != null) {
            File f = new File(path);
            // The bound is strict, so a 1024-byte file counts as empty and a 1025-byte file counts
            // as content.
            if (f.exists() && f.length() > 1024L) hasContent = true;
        }
        return hasContent;
    }
}
