package app.evvenia

import W2.v_2
import X2.e_2
import X2.j_2

// Not built (listed in build-excludes.txt). The role R8 merged into TaskRunnable from WorkManager's StopWorkRunnable
// (type 2: stop the work of a token on the processor), moved here unchanged from TaskRunnable.kt. It runs inside
// that library; the app builds TaskRunnable only as the merge screen's timer tick (types 0 and 1).
class TaskRunnableLibraryRoles : Runnable {
    val type: Int
    val value: Any
    val target: Any
    val flag: Boolean
    val index: Int

    constructor(processor: e_2, token: j_2, flag: Boolean, index: Int) {
        type = 2
        value = processor
        target = token
        this.flag = flag
        this.index = index
    }

    override fun run() {
        when (type) {
            else -> {
                run stop@{
                    if (flag) {
                        val processor = value as e_2
                        val token = target as j_2
                        val workSpecId = token.a.a
                        val wrapper = synchronized(processor.k) {
                            processor.b(workSpecId)
                        }
                        e_2.d(wrapper, index)
                    } else {
                        val processor = value as e_2
                        val token = target as j_2
                        val workSpecId = token.a.a
                        val wrapper = synchronized(processor.k) {
                            // If the id has an entry in processor.f, or this token is not among
                            // its runs in processor.h, nothing is stopped.
                            if (processor.f.get(workSpecId) != null) {
                                v_2.c()
                                return@stop
                            }
                            val runs = processor.h.get(workSpecId) as Set<*>?
                            if (runs == null || !runs.contains(token)) {
                                return@stop
                            }
                            processor.b(workSpecId)
                        }
                        // e_2.d runs outside the processor.k lock.
                        e_2.d(wrapper, index)
                    }
                }
                // Logger and tag lookups for the stop log
                v_2.c()
                v_2.d("StopWorkRunnable")
                (target as j_2).a.a
            }
        }
    }
}
