/*
 * Turns a range of text into an underlined link that opens its url through the hosting activity
 * when tapped. The action chooses both the host and the color: actions 0 to 2 cast the target to
 * PurchaseActivity, and any other value casts it to PaywallPopupActivity. The action must
 * therefore match the activity passed in, or the cast throws on click or draw.
 */
package app.purchase2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity

class UnderlinedLinkSpan(private val target: BaseActivity<*>, val url: String, private val action: Int) : ClickableSpan() {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as PurchaseActivity).openUrl(url)
            1 -> (target as PurchaseActivity).openUrl(url)
            2 -> (target as PurchaseActivity).openUrl(url)
            else -> (target as PaywallPopupActivity).openUrl(url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (action) {
            0 -> {
                // Actions 0 and 1 use the same color resource. Action 2 uses the gray onSurface
                // color that PurchaseInflateListener also applies to the text around its links.
                ds.color = ContextCompat.getColor(target as PurchaseActivity, R.color.onboarding_31)
                ds.isUnderlineText = true // Underline the text
            }
            1 -> {
                ds.color = ContextCompat.getColor(target as PurchaseActivity, R.color.onboarding_31)
                ds.isUnderlineText = true // Underline the text
            }
            2 -> {
                ds.color = ContextCompat.getColor(target as PurchaseActivity, R.color.m_p_onSurface_565656)
                ds.isUnderlineText = true // Underline the text
            }
            else -> {
                // Other actions use a fixed parsed color instead of a resource.
                ds.color = "#5D5D5D".toColorInt()
                ds.isUnderlineText = true // Underline the text
            }
        }
    }
}
