package app.coroutine2

import androidx.tracing.Trace
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException
import androidx.work.impl.model.WorkSpec

class WorkTraceEnd(
    val worker: ListenableWorker,
    val sync: Boolean,
    val traceTag: String?,
    val work: WorkSpec,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        // The stop reason is forwarded before the sync check, so it runs even when no trace is
        // ended.
        if (throwable is WorkerStoppedException) {
            worker.stop(throwable.reason)
        }
        if (!sync) {
            return
        }
        if (traceTag != null) {
            // The async section is matched by this hash of work.id together with the section name;
            // androidx.tracing picks the platform call for the API level.
            Trace.endAsyncSection(traceTag, work.id.hashCode())
        }
    }
}
