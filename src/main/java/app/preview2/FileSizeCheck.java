/*
 * Coroutine body that returns a boxed Boolean: true only when the activity's video path is
 * non-null, names an existing file, and that file is larger than 1024 bytes. It does file I/O with
 * no suspension points. Unlike the Unit-returning bodies, its invoke passes the body's result
 * straight back to the caller.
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
 * Coroutine body that reports whether the video path points to a non-trivial file.
 */
public final class FileSizeCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SavePreviewVideoActivity activity;

    public FileSizeCheck(SavePreviewVideoActivity activity, Continuation completion) { super(2, completion); this.activity = activity; }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FileSizeCheck(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Returning invokeSuspend's value directly is what lets the awaiting caller receive the
        // Boolean.
        return ((FileSizeCheck) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(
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
            // The bound is strict: a 1024-byte file yields false and a 1025-byte file yields true;
            // a missing file fails the exists test first.
            if (f.exists() && f.length() > 1024L) hasContent = true;
        }
        return hasContent;
    }
}
