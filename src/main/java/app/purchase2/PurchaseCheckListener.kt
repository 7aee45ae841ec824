/*
 * Runs the supplied callback on every check change, then calls PaywallHelpers.V with the activity
 * and binding when checked, or PaywallHelpers.T when unchecked.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
import android.support.v4.media.session.PaywallHelpers
import android.widget.CompoundButton
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

class PurchaseCheckListener(
    val callback: () -> Any?,
    val activity: PurchaseActivity,
    val holder: ViewDataBinding
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback.invoke()
        if (isChecked) {
            PaywallHelpers.V(activity, holder, true)
        } else {
            PaywallHelpers.T(activity, holder)
        }
    }
}
