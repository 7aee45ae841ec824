package app.login.ads

import androidx.activity.OnBackPressedCallback

/** Back while an in-house full-screen ad shows: ignored, the ad closes through its own buttons. */
class BackPressCallback(enabled: Boolean, private val kind: Int = 0) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
