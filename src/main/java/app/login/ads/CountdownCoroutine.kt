/*
 * Counts down from three on the ad activity, once per second, updating a waiting label and
 * revealing the close button at zero.
 */
package app.login.ads

import android.view.View
import app.extensions.hideView
import app.extensions.showView
import com.obrinex.ads.R
import com.obrinex.ads.appopen.EcoAppOpenAdActivity
import kotlinx.coroutines.delay

suspend fun EcoAppOpenAdActivity.countdownCoroutine() {
    val countdown = 3
    countdownSeconds = countdown
    while (countdownSeconds > 0) {
        delay(1000)
        countdownSeconds--

        countdownText?.text = "${getString(R.string.waiting)} ${countdownSeconds}s"
        countdownText?.showView()

        findViewById<View>(2131363276).hideView()

        // With a start of 3, the label reads 2s, then 1s, then 0s. On the 0 pass the label is
        // hidden and the close button shown, and the loop exits.
        if (countdownSeconds == 0) {
            countdownText?.hideView()

            findViewById<View>(R.id.eco_app_open_close_btn).showView()
        }
    }
}
