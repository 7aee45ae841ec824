/*
 * Finish-stage hook that simply delegates to runCountdown on the ad activity.
 */
package app.login.ads

import com.obrinex.ads.appopen.EcoAppOpenAdActivity
import com.obrinex.ads.appopen.EcoAppOpenAdActivity.Companion.runCountdown

suspend fun EcoAppOpenAdActivity.adActivityFinishCoroutine() {
    runCountdown()
}
