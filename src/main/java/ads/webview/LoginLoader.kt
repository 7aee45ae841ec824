/*
 * Runs the login step by delegating straight to its DialogLoader's load.
 */
package ads.webview

class LoginLoader(private val loader: DialogLoader) {
    open suspend fun run() {
        loader.load()
    }
}
