/*
 * Runs the given suspending block once, in the caller's coroutine.
 */
package login

suspend fun runSyncStop(block: suspend () -> Unit) {
    block()
}
