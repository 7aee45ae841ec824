/*
 * Suspends the capture task in waitFor with the "adId is empty" message.
 */
package app.settings

import capture.CaptureTask

suspend fun CaptureTask.adIdCheck() {
    waitFor("adId is empty")
}
