/*
 * Coroutine body that, for a captured file name, builds a VideoFileHelper on the service, reads
 * the service's preferences and calls notifyMediaId with the service, the name and those
 * preferences. create makes a new instance for a new continuation. invoke runs it at once, drops
 * the result of invokeSuspend and returns Unit. The body has no suspension points, so it finishes
 * within a single invoke call.
 */
package app.recorder2;

import app.prefs.AppPreferences;
import app.util5.VideoFileHelper;
import app.util5.VideoFileHelperKt;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceInitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecorderService this$0;
    public final String $fileName;

    public ServiceInitLambda(Continuation continuation, RecorderService recorderService, String str) {
        super(2, continuation);
        this.this$0 = recorderService;
        this.$fileName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceInitLambda(continuation, this.this$0, this.$fileName);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceInitLambda serviceInitLambda = (ServiceInitLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        serviceInitLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any helper is built.
        kotlin.ResultKt.throwOnFailure(obj);
        RecorderService recorderService = this.this$0;
        VideoFileHelper videoFileHelper = new VideoFileHelper(recorderService);
        // The preferences are fetched from the service on each run, so notifyMediaId gets the
        // object the service holds now rather than one captured at construction.
        AppPreferences appPreferences = recorderService.getAppPreferences();
        // getClass() would throw NullPointerException on a null helper, even though
        // notifyMediaId is called statically.
        videoFileHelper.getClass();
        VideoFileHelperKt.notifyMediaId(recorderService, this.$fileName, appPreferences);
        return Unit.INSTANCE;
    }
}
