/*
 * Suspending check that calls LoginManager.validateAdId with a fixed message.
 */
package app.login.ads

suspend fun LoginManager.adIdCheckCoroutine() {
    validateAdId("adId is empty")
}
