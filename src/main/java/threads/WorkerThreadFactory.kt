package threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names the worker threads of a pool after its kind (1: the recovery index writer) and keeps them from holding the app open. */
class WorkerThreadFactory(private val kind: Int) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "worker-$kind-${count.incrementAndGet()}").apply { isDaemon = true }
}
