/*
 * Runs the given suspending block once, in the caller's coroutine.
 */
package login

suspend fun runSyncStart(block: suspend () -> Unit) {
    block()
}
