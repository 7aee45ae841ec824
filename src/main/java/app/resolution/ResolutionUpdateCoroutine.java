/*
 * Suspend lambda that, each time it runs, calls showLoadFailure on the VideoResolutionActivity it
 * was built with. create makes a fresh copy with that activity around the given continuation.
 * invoke casts its two arguments to a CoroutineScope and a Continuation, builds that copy and runs
 * its body directly with Unit as the result to resume from.
 */
package app.resolution;


import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity;

import kotlinx.coroutines.CoroutineScope;

public final class ResolutionUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final VideoResolutionActivity activity;

   public ResolutionUpdateCoroutine(VideoResolutionActivity activity, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      VideoResolutionActivity currentActivity = this.activity;
      return new ResolutionUpdateCoroutine(currentActivity, continuation);
   }

   @Override public final Object invoke(Object scope, Object continuation) {
      ((ResolutionUpdateCoroutine)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }

   /**
    * The suspended marker is read but never returned, so this body always completes with kotlin.Unit.INSTANCE in
    * a single step.
    */
   @Override public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed Result passed in is thrown from here, before showLoadFailure can run.
      kotlin.ResultKt.throwOnFailure(result);
      int initial = VideoResolutionActivity.initialZero;
      this.activity.showLoadFailure();
      return kotlin.Unit.INSTANCE;
   }
}
