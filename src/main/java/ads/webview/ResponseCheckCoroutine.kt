package ads.webview

import android.view.ViewGroup
import retrofit2.Response

class ResponseCheckCoroutine(
    private val response: Response<*>,
    private val dialog: AdFrameView,
    private val container: ViewGroup?,
    private val targetDialog: AdFrameView
) {
    /**
     * Never completes normally: a body throws, and a missing body shows the null-response error.
     */
    open suspend fun run() {
        // A response with a body is rejected as an unexpected type.
        if (response.body() != null) {
            throw ClassCastException()
        }
        dialog.showError("Response null")
    }
}
