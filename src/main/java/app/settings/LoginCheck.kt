/*
 * Marks the task as logged in, then waits with "Login response null".
 */
package app.settings

import capture.CaptureTask

suspend fun CaptureTask.loginCheck() {
    loggedIn = true
    waitFor("Login response null")
}
