package backpress

import androidx.activity.OnBackPressedCallback

/**
 * Back callback of the save screen: while enabled it takes the back press, so the screen is not
 * left before the recording is saved. kind names the screen that registered it (2: save).
 */
class BackPressCallback(enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
