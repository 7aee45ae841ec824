/*
 * Suspends until the Deferred completes and returns its value, rethrowing its failure.
 */
package app.recorder.pipeline

import kotlinx.coroutines.Deferred

internal class AwaitCoroutine(private val owner: Deferred<*>) {
    suspend operator fun invoke(): Any? {
        return owner.await()
    }
}
