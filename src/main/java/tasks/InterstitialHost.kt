package tasks

import android.app.Activity

/**
 * The delayed steps of the permission guide and save screens, told apart by [kind]: 5 closes the
 * transparent guide shown over the system settings once its animation has played; 6 loads the save
 * screen's banner, which the ad stand-in never fills, so its slot stays empty.
 */
class InterstitialHost(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> activity.finish()
            else -> Unit
        }
    }
}
