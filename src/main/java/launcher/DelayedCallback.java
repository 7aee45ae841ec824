package launcher;

import app.capture.ServiceFactory;
import kotlinx.coroutines.flow.Flow;
import core.LazyValue;
import coroutine.closeable.CoroutineBuilders;
import coroutine.closeable.CoroutineJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

public final class DelayedCallback {

    public final LazyValue lazyScope;

    public final Flow flow;

    public CoroutineScope job;

    public long delayMillis;

    public int index;

    public boolean isStopped;

    public DelayedCallback() {
        // -1 means no selection; cancel() resets it to the same value.
        this.index = -1;
        this.delayMillis = 20L;
        lazyScope = new LazyValue(new ServiceFactory(8));
        flow = new Flow(new PlayerStateCollector(this, null));
    }

    public final void start(Function1 function1) {
        // Once stopped, start does nothing; nothing in this class clears isStopped.
        if (this.isStopped) {
            return;
        }
        // Cancelling first keeps at most one launched job per instance and resets index to -1
        // before the new run.
        cancel();
        // The scope is created lazily on the first start.
        CoroutineScope coroutineScope = (CoroutineScope) lazyScope.getValue();
        DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        this.job = CoroutineBuilders.launch(coroutineScope, IoDispatcher.INSTANCE, null, new StartLoadingCoroutine(this, null, function1), 2);
    }

    public final void cancel() {
        this.index = -1;
        CoroutineJob coroutineJob = this.job;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
        this.job = null;
    }
}
