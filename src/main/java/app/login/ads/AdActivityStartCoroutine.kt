/*
 * Start-stage hook, the same as the resume hook: sets hasLoaded to true, then calls runCountdown.
 */
package app.login.ads

import com.obrinex.ads.appopen.EcoAppOpenAdActivity
import com.obrinex.ads.appopen.EcoAppOpenAdActivity.Companion.runCountdown

suspend fun EcoAppOpenAdActivity.adActivityStartCoroutine() {
    hasLoaded = true
    runCountdown()
}
