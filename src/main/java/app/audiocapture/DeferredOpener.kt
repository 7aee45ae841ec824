package app.audiocapture

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs one audio open ([open]) on its own daemon thread so that the recorder can wait for it with a
 * deadline. Once the waiter has taken the [result], the open is abandoned: the check handed to
 * [open] turns true, and a value that still arrives is given to [release] and reported through
 * [onLate] (name, ms taken, whether it opened). [clock] gives the time in ms.
 */
class DeferredOpener(
    val name: String,
    private val open: (() -> Boolean) -> BaseHolder<*>,
    private val release: Function1<Nothing, Any?>,
    private val onLate: (String, Long, Boolean) -> Unit,
    private val clock: () -> Long
) {
    val latch = CountDownLatch(1)
    private val abandoned = AtomicBoolean(false)
    private val startedAt = clock()

    @Volatile private var outcome: BaseHolder<*>? = null
    @Volatile private var finishedAt = 0L
    @Volatile private var worker: Thread? = null

    /** Ms since this opener was made. */
    fun elapsedClock(): Long = clock() - startedAt

    /**
     * Starts the open on its own thread; with [after], it first waits up to [delayMs] for that
     * opener to finish.
     */
    fun start(after: DeferredOpener?, delayMs: Long) {
        val thread = Thread({
            openCount.incrementAndGet()
            try {
                if (after != null && delayMs > 0L) after.latch.await(delayMs, TimeUnit.MILLISECONDS)
                val result = try {
                    open { abandoned.get() }
                } catch (e: Exception) {
                    KindedResult("e:" + e.javaClass.simpleName.take(16))
                }
                finish(result)
            } finally {
                openCount.decrementAndGet()
            }
        }, "G1RecOpen-$name")
        thread.isDaemon = true
        worker = thread
        thread.start()
    }

    private fun finish(result: BaseHolder<*>) {
        val late = synchronized(this) {
            outcome = result
            finishedAt = clock()
            abandoned.get()
        }
        latch.countDown()
        // A value that arrives after the waiter gave up is nobody's: it is released here.
        if (late) {
            val value = (result as? ValueHolder<*>)?.value
            onLate(name, finishedAt - startedAt, value != null)
            @Suppress("UNCHECKED_CAST")
            if (value != null) runCatching { (release as (Any?) -> Any?)(value) }
        }
    }

    /** What the open has reached so far, without giving it up. */
    fun currentState(): OpenOutcome<*> = synchronized(this) { describe() }

    /** Takes the outcome: from now on a late value is released instead of handed over. */
    fun result(): OpenOutcome<*> = synchronized(this) {
        abandoned.set(true)
        describe()
    }

    private fun describe(): OpenOutcome<*> {
        return when (val done = outcome) {
            null -> FailureRecord(
                elapsedClock(), true, worker?.stackTrace ?: emptyArray()
            )
            is ValueHolder<*> -> ResultWithTime(done.value, finishedAt - startedAt)
            is KindedResult -> TaggedFuture<Any?>(done.kind, finishedAt - startedAt)
            else -> TaggedFuture<Any?>("?", finishedAt - startedAt)
        }
    }

    companion object {
        /** Open threads still running, stuck ones included. */
        @JvmField
        val openCount = AtomicInteger(0)
    }
}
