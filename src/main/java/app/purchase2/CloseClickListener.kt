/*
 * A click handler, usable as a plain (View) -> Unit function, serving two kinds of owner chosen by
 * constructor. With the purchase screen, variants 0 to 5 log a page-specific close event and then
 * close the paywall. With a voice list adapter, it moves the single selection to the given
 * position. The owner is kept as Any and cast back on each click, so the variant must match the
 * owner's type or the cast throws.
 */
package app.purchase2

import app.model.Voice
import app.analytics.Analytics
import android.view.View
import app.serial.ActionHandler
import app.voice.ui.VoiceListAdapter
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

class CloseClickListener : (View) -> Unit {
    /**
     * Picks the branch in invoke; values 0 to 5 mean a purchase-screen owner, anything else an
     * adapter owner.
     */
    val variant: Int
    /**
     * A paywall page number for variants 0 to 5, and an item position in the adapter for the else
     * branch.
     */
    val page: Int
    val owner: Any

    constructor(page: Int, activity: PurchaseActivity, variant: Int) {
        this.variant = variant
        this.page = page
        owner = activity
    }

    /**
     * Fixing variant at 6 sends every click to the else branch, matching this adapter owner.
     */
    constructor(adapter: VoiceListAdapter, page: Int) {
        variant = 6
        owner = adapter
        this.page = page
    }

    override fun invoke(view: View) {
        when (variant) {
            0 -> {
                val activity = owner as PurchaseActivity
                // Only page 27 logs the PW27 event; any other page, such as 30, logs the PW28
                // event.
                if (page == 27) Analytics.track("PW27_Close_Clicked")
                else Analytics.track("PW28_Close_Clicked")
                activity.closePaywall()
            }

            1 -> {
                val activity = owner as PurchaseActivity
                // Pages not listed log nothing, but the paywall still closes.
                when (page) {
                    24 -> Analytics.track("PW24_Close_Clicked")
                    25 -> Analytics.track("PW25_Close_Clicked")
                }
                activity.closePaywall()
            }

            2 -> {
                val activity = owner as PurchaseActivity
                when (page) {
                    3 -> Analytics.track("PwOb3_Close_Clicked")
                    4 -> Analytics.track("PwOb4_Close_Clicked")
                    5 -> Analytics.track("PwOb5_Close_Clicked")
                }
                activity.closePaywall()
            }

            3 -> {
                val activity = owner as PurchaseActivity
                when (page) {
                    9 -> Analytics.track("PwOb9_Close_Clicked")
                    10 -> Analytics.track("PwOb10_Close_Clicked")
                    11 -> Analytics.track("PwOb11_Close_Clicked")
                }
                activity.closePaywall()
            }

            4 -> {
                val activity = owner as PurchaseActivity
                when (page) {
                    12 -> Analytics.track("PwOb12_Close_Clicked")
                    13 -> Analytics.track("PwOb13_Close_Clicked")
                }
                activity.closePaywall()
            }

            5 -> {
                val activity = owner as PurchaseActivity
                when (page) {
                    6 -> Analytics.track("PwOb6_Close_Clicked")
                    7 -> Analytics.track("PwOb7_Close_Clicked")
                    8 -> Analytics.track("PwOb8_Close_Clicked")
                    19 -> Analytics.track("PwOb19_Close_Clicked")
                }
                activity.closePaywall()
            }

            else -> {
                val adapter = owner as VoiceListAdapter
                // Clicking the row that is already selected does nothing, not even a listener
                // call.
                if (adapter.selectedIndex != page) {
                    (adapter.items[adapter.selectedIndex] as Voice).isSelected = false
                    // The old row is cleared and redrawn before selectedIndex moves, while it
                    // still names that row.
                    adapter.notifyItemChanged(adapter.selectedIndex)
                    adapter.selectedIndex = page
                    (adapter.items[page] as Voice).isSelected = true
                    // The listener hears about the new position only after both rows are redrawn;
                    // a null listener is skipped.
                    adapter.notifyItemChanged(page)
                    (adapter.itemClickListener as ActionHandler?)?.handle(page)
                }
            }
        }
    }
}
