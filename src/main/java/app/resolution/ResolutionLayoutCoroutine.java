package app.resolution;


import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity;

import coroutine.closeable.u_2;

/**
 * Coroutine body that only shows the load failure. Each call to create yields a new instance bound
 * to the same activity.
 */
public final class ResolutionLayoutCoroutine extends Xa.h_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final VideoResolutionActivity activity;

   public ResolutionLayoutCoroutine(VideoResolutionActivity activity, Va.d_2 continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override public final Va.d_2 create(Object value, Va.d_2 continuation) {
      VideoResolutionActivity currentActivity = this.activity;
      return new ResolutionLayoutCoroutine(currentActivity, continuation);
   }

   @Override public final Object invoke(Object scope, Object continuation) {
      ((ResolutionLayoutCoroutine)this.create((u_2)scope, (Va.d_2)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }

   /**
    * Never suspends, because the marker read below is unused. Every run ends with kotlin.Unit.INSTANCE after
    * showLoadFailure.
    */
   @Override public final Object invokeSuspend(Object result) {
      Wa.a_2 suspended = Wa.a_2.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      int initial = VideoResolutionActivity.initialZero;
      this.activity.showLoadFailure();
      return kotlin.Unit.INSTANCE;
   }
}
