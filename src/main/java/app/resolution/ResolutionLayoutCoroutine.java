/*
 * Suspend lambda of arity two whose only effect is calling showLoadFailure on the activity it
 * holds. create builds a fresh instance around the same activity for each new continuation.
 * invoke, given a CoroutineScope and a Continuation, runs that instance's body at once.
 */
package app.resolution;


import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity;

import kotlinx.coroutines.CoroutineScope;

public final class ResolutionLayoutCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final VideoResolutionActivity activity;

   public ResolutionLayoutCoroutine(VideoResolutionActivity activity, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   /**
    * The value argument is ignored; only the activity and the continuation carry over to the new
    * instance.
    */
   @Override public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      VideoResolutionActivity currentActivity = this.activity;
      return new ResolutionLayoutCoroutine(currentActivity, continuation);
   }

   @Override public final Object invoke(Object scope, Object continuation) {
      ((ResolutionLayoutCoroutine)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }

   /**
    * Never suspends, because the marker read below is unused. Every run ends with kotlin.Unit.INSTANCE after
    * showLoadFailure.
    */
   @Override public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      int initial = VideoResolutionActivity.initialZero;
      this.activity.showLoadFailure();
      return kotlin.Unit.INSTANCE;
   }
}
