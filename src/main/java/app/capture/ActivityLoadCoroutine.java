/*
 * Runs one coroutine step for the screenshot activity. It rethrows any failure carried in the
 * resumed result, then passes the activity, its videoPath and its AppPreferences to the static
 * VideoFileHelper.notifyMediaId. The body has no suspension points, so all the work finishes
 * within a single invokeSuspend call.
 */
package app.capture;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.prefs.AppPreferences;
import app.util5.VideoFileHelper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityLoadCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SSTransparentActivity activity;
    public ActivityLoadCoroutine(SSTransparentActivity sSTransparentActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = sSTransparentActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the same activity; the scope argument is not kept.
        return new ActivityLoadCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke starts a new instance rather than reusing this one, runs its body directly and
        // returns Unit whatever invokeSuspend yields.
        ActivityLoadCoroutine coroutine = (ActivityLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SSTransparentActivity activity = this.activity;
        VideoFileHelper videoFileHelperP = activity.getVideoFileHelper();
        String str = activity.videoPath;
        AppPreferences appPreferencesM = activity.getAppPreferences();
        // Calling getClass on the helper throws NullPointerException if the activity returned
        // null, so the static call never runs with a missing helper.
        videoFileHelperP.getClass();
        VideoFileHelper.notifyMediaId(activity, str, appPreferencesM);
        return kotlin.Unit.INSTANCE;
    }
}
