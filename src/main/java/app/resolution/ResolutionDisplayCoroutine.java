package app.resolution;


import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity;

import coroutine.closeable.u_2;

/**
 * Coroutine body whose sole effect is showLoadFailure. create copies the activity into a fresh
 * instance per continuation.
 */
public final class ResolutionDisplayCoroutine extends Xa.h_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final VideoResolutionActivity activity;

    public ResolutionDisplayCoroutine(VideoResolutionActivity activity, Va.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Va.d_2 create(Object value, Va.d_2 continuation) {
        VideoResolutionActivity currentActivity = this.activity;
        return new ResolutionDisplayCoroutine(currentActivity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ResolutionDisplayCoroutine) this.create((u_2) scope, (Va.d_2) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Wa.a_2 suspended = Wa.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        int initial = VideoResolutionActivity.initialZero;
        this.activity.showLoadFailure();
        return kotlin.Unit.INSTANCE;
    }
}
