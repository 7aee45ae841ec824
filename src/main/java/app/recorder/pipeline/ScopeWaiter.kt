/*
 * Suspends until the given closeable scope's awaitCompletion returns.
 */
package app.recorder.pipeline

import coroutine.closeable.CloseableScope

class ScopeWaiter(private val scope: CloseableScope) {

    suspend fun await() {
        scope.awaitCompletion()
    }
}
