/*
 * Schedules the rate prompt by local calendar days kept in prefs. The first qualifying run only
 * records the first-open day. Later runs count days since then, and the prompt becomes due from
 * day 14, since the default next-eligible day is 14. Each time it fires, the next eligible day
 * moves 7 days past the current day number. The first firing uses the in-app review flow and later
 * ones use the rate dialog.
 */
package app.dispatch3

import androidx.lifecycle.Lifecycle
import app.dispatch4.ReviewFlowController
import app.layout.LambdaDispatcher
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import ui.video.VideoDialog
import java.util.TimeZone
import kotlinx.coroutines.delay

/**
 * After 2 seconds, if the activity is still RESUMED, advances the rate-prompt schedule and, once it
 * is due, opens [ReviewFlowController] the first time or the rate dialog afterwards.
 */
suspend fun rateAppCoroutine(activity: MainActivity) {
    delay(2000)
    if (activity.lifecycle.currentState ==
        Lifecycle.State.RESUMED
    ) {
        if (!activity.isAppReady()) {
            com.bumptech.glide.RatePromptHelpers.n(activity, activity.prefs)
        }

        val prefs = activity.prefs
        val zone = TimeZone.getDefault()
        val currentTimeMillis = System.currentTimeMillis()
        // Adding the zone offset makes days change at local midnight; for example, with an offset
        // of +7 h, 20:00 UTC already counts as the next day.
        val todayEpochDay = (currentTimeMillis + zone.getOffset(currentTimeMillis)) / 86_400_000L

        val installEpochDay = prefs.preferences.getLong("rate_first_open_epoch_day", -1L)

        // First time on this device/profile
        if (installEpochDay == -1L) {
            prefs.putLong(todayEpochDay, "rate_first_open_epoch_day")
            // The first run only stores the day and shows nothing.
            return
        }

        // Day 1 is the first-open day, so with the default of 14 the prompt first fires 13 days
        // later; firing on day 16 sets the next eligible day to 23.
        val dayNumberSinceInstall = todayEpochDay - installEpochDay + 1L
        val nextEligibleDay = prefs.preferences.getLong(
            "rate_next_longtime_eligible_day", 14L
        )

        if (dayNumberSinceInstall >= nextEligibleDay) {
            prefs.putLong(
                dayNumberSinceInstall + 7L,
                "rate_next_longtime_eligible_day"
            )

            // The flag is set before the flow starts, so the in-app review is attempted at most
            // once.
            if (!prefs.getFlag("rate_inapp_shown")) {
                prefs.putBoolean("rate_inapp_shown", true)

                ReviewFlowController(activity, prefs).show()
            } else {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // A failure to show the dialog is swallowed; the schedule has already advanced
                    // by 7 days.
                    try {
                        val rateDialog = VideoDialog(activity, 1)
                        rateDialog.backCallback = LambdaDispatcher(activity, 29) as () -> Unit
                        rateDialog.show()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
