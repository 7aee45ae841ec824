package app.adcache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** Scope of the in-app compressor's jobs; job is the last one launched. */
object CompressionManager : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob()
    var job: Job? = null
}
