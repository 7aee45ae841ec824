/*
 * Runs a callback from a coroutine on the IO dispatcher, in a scope that is built lazily on the
 * first start. start replaces any running job, cancel resets the index to -1 and drops the job,
 * and stop blocks all later starts. The launched coroutine receives this object.
 */
package launcher;

import app.capture.ServiceFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function1;

public final class DelayedCallback {

    public final Lazy lazyScope;

    public final Flow flow;

    public Job job;

    public long delayMillis;

    /**
     * -1 means no current position; every cancel resets it to this value.
     */
    public int index;

    public boolean isStopped;

    public boolean isFinished;

    public DelayedCallback() {
        this.index = -1;
        this.delayMillis = 20L;
        lazyScope = LazyKt.lazy(new ServiceFactory(8));
        flow = FlowKt.flow(new PlayerStateCollector(this, null));
    }

    public final void start(Function1 function1) {
        if (this.isStopped) {
            return;
        }
        // Cancelling first keeps at most one job alive; the scope itself is created here on the
        // first call.
        cancel();
        CoroutineScope coroutineScope = (CoroutineScope) lazyScope.getValue();
        this.job = BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StartLoadingCoroutine(this, null, function1));
    }

    /** Ends the count for good: the ticking stops and later ticks are ignored. */
    public final void initialLoad() {
        cancel();
        this.isFinished = true;
    }

    public final void cancel() {
        this.index = -1;
        Job coroutineJob = this.job;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
        this.job = null;
    }

    /** Stops the ticking for good: later ticks and starts are ignored. */
    public final void stop() {
        this.isStopped = true;
        cancel();
    }
}
