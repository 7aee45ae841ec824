package ads.webview

import android.view.ViewGroup

class InsertDialogCoroutine(private val dialog: AdFrameView, private val container: ViewGroup?) : suspend (Any?) -> Unit {

    var result: Any? = null

    /** The answer of the app-token request. */
    override suspend fun invoke(loginResponse: Any?) {
        result = loginResponse
        run()
    }

    open suspend fun run() {
        // Any non-null result is rejected as an unexpected type.
        if (result != null) {
            throw ClassCastException()
        }
        // The flag is set first, so it is already true when the message shows.
        dialog.hasError = true
        dialog.showError("Login response null")
    }
}
