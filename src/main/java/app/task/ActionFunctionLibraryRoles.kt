package app.task

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import coroutine.closeable.d0_2
import sb.o_2
import tb.r_2

// Not built (listed in build-excludes.txt). The role R8 merged into ActionFunction from kotlinx.coroutines' flow collector (the emission context check).
// Moved here unchanged from ActionFunction.kt; they run inside those libraries and nothing in the app constructs these kinds.
internal class ActionFunctionLibraryRoles {
            else -> {
                // Fold step over context elements, with p1 as the running count and p2 as the
                // element. A non-Job element that is not the same instance as the downstream
                // context's element for its key yields Int.MIN_VALUE as a mismatch marker. A
                // matching element adds one.
                val source = target as o_2
                val downstreamContext = source.Y
                var result = p1 as Int
                val collector = p2 as CoroutineContext.Element
                val key = collector.key
                val collectElement = downstreamContext[key]

                if (key !== Job) {

                    result = if (
                        collector !== collectElement
                    ) {
                        Int.MIN_VALUE
                    } else {
                        result + 1
                    }

                } else {
                    val localJob = collectElement as Job?

                    // Walk up through scope coroutines until the collector's job or another job is reached
                    var node: Job? = collector as Job

                    var emissionParent: Job? = null

                    while (node != null) {

                        if (node === localJob || node !is r_2) {
                            emissionParent = node
                            break
                        }

                        // The parent comes from the ChildHandle read through d0_2.Y. A null handle
                        // ends the walk with emissionParent null.
                        val handle = d0_2.Y.get(node) as ChildHandle?

                        node = handle?.parent
                    }

                    // The first job reached that is not an r_2 must be the downstream job.
                    // Otherwise the emission came from another coroutine and this throws.
                    if (emissionParent !== localJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $emissionParent, expected child of $localJob.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }

                    // A Job key is counted only when the downstream context has a job of its own.
                    if (localJob != null) {
                        result++
                    }
                }

                return result
            }
}
