package app.settings

import capture.CaptureTask
import retrofit2.M_2

suspend fun CaptureTask.responseCheck(response: M_2) {
    // Same waitFor handoff as the other checks, tagged for a null response.
    waitFor("Response null")
}
