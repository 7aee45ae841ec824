package ads.webview

import android.view.ViewGroup

class InsertDialogCoroutine(private val dialog: AdFrameView, private val container: ViewGroup) {

    var result: Any? = null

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
