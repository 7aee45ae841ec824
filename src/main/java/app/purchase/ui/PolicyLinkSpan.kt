/*
 * A clickable text span that asks the host purchase activity to open the privacy policy page when
 * opcode is 0, and the terms page for any other opcode.
 */
package app.purchase.ui

import android.text.style.ClickableSpan
import android.view.View

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

class PolicyLinkSpan(val opcode: Int, val host: PurchaseActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val activity = host
        when (opcode) {
            0 -> activity.openUrl("https://policy.vendor.example/privacy-policy/screen-recorder")
            else -> activity.openUrl("https://policy.vendor.example/terms-conditions/erecorder-terms-conditions")
        }
    }
}
