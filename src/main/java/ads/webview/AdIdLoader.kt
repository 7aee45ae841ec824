/*
 * Reports the "adId is empty" error on its ad frame whenever run is called.
 */
package ads.webview

class AdIdLoader(private val dialog: AdFrameView) {
    open suspend fun run() {
        dialog.showError("adId is empty")
    }
}
