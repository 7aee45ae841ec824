/*
 * Suspends for delayMillis, then invokes action once per run call.
 */
package app.remoteconfig

import kotlinx.coroutines.delay

class DelayedAction(
    private val delayMillis: Long,
    private val action: () -> Unit,
) {
    suspend fun run() {
        delay(delayMillis)
        action()
    }
}
