/*
 * Suspends the capture task in waitFor with the "Response null" message.
 */
package app.settings

import capture.CaptureTask
import retrofit2.Response

suspend fun CaptureTask.responseCheck(response: Response<*>) {
    waitFor("Response null")
}
