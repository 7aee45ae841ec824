/*
 * Suspend lambda that hands a text to a one-argument callback, or calls showLoadFailure on its
 * activity when the text is empty. create rebuilds it with the same activity, callback and text
 * around a new continuation, and invoke runs that copy's body at once and returns Unit. Unlike the
 * other constructors in this package, this one takes the continuation first.
 */
package app.resolution;


import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity;

import kotlinx.coroutines.CoroutineScope;

public final class ResolutionTextCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final VideoResolutionActivity activity;
   public final kotlin.jvm.functions.Function1 callback;
   public final String text;

   public ResolutionTextCoroutine(kotlin.coroutines.Continuation continuation, VideoResolutionActivity activity, kotlin.jvm.functions.Function1 callback, String text) {
      super(2, continuation);
      this.text = text;
      this.activity = activity;
      this.callback = callback;
   }

   @Override public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      VideoResolutionActivity currentActivity = this.activity;
      kotlin.jvm.functions.Function1 currentCallback = this.callback;
      String currentText = this.text;
      return new ResolutionTextCoroutine(continuation, currentActivity, currentCallback, currentText);
   }

   @Override public final Object invoke(Object scope, Object continuation) {
      ((ResolutionTextCoroutine)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }

   @Override public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed result before the text is looked at, so in that case neither the
      // callback nor showLoadFailure runs.
      kotlin.ResultKt.throwOnFailure(result);
      String currentText = this.text;
      // An empty text goes to showLoadFailure and the callback is never called. A text of "x"
      // reaches callback.invoke("x") instead. A null text would throw here on length().
      if(currentText.length() == 0) {
         int initial = VideoResolutionActivity.initialZero;
         this.activity.showLoadFailure();
      } else {
         this.callback.invoke(currentText);
      }

      return kotlin.Unit.INSTANCE;
   }
}
