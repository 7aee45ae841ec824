/*
 * Runs the ad flow by delegating straight to its DialogLoader's load.
 */
package ads.webview

class AdLoader(private val loader: DialogLoader) {
    open suspend fun run() {
        loader.load()
    }
}
