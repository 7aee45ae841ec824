/*
 * Coroutine body that, once run, opens a recorded video for the given activity by one of two
 * paths. When floating is true it hands the file to the repair manager, tagged "floating preview"
 * and scoped to the activity's lifecycle. Otherwise it opens the video through the view finder,
 * passing the file name stripped of its extension. create copies the three captured values into a
 * fresh instance for a new continuation, and invoke then runs that instance.
 */
package app.dispatch3;

import kotlin.Unit;

import androidx.lifecycle.LifecycleOwnerKt;

import app.connection.ViewFinder;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.repair.RepairManager;
import app.util5.VideoFileHelper;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PreviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final boolean floating;
    public final String filePath;

    public PreviewCoroutine(final MainActivity activity, final boolean floating, final String filePath, final Continuation continuation2) {
        super(2, continuation2);
        this.activity = activity;
        this.floating = floating;
        this.filePath = filePath;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation2) {
        return new PreviewCoroutine(this.activity, this.floating, this.filePath, continuation2);
    }

    public final Object invoke(final Object o, final Object o2) {
        // The scope argument is only cast and never read; the body runs straight through without
        // suspending.
        return ((PreviewCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // Both branches are skipped when the activity reports it is not alive, so the coroutine
        // then just completes.
        if (this.activity.isActivityAlive()) {
            final boolean floating = this.floating;
            final String filePath = this.filePath;
            if (floating) {
                final RepairManager instance = RepairManager.INSTANCE;
                final MainActivity activity = this.activity;
                instance.startRepair(activity, filePath, null, "floating preview", LifecycleOwnerKt.getLifecycleScope(activity));
            }
            else {
                this.activity.getAppStateHolder().getClass();
                final MainActivity activity2 = this.activity;
                ViewFinder.openVideo(activity2, filePath, VideoFileHelper.getFileNameWithoutExtension(filePath), null);
            }
        }
        return Unit.INSTANCE;
    }
}
