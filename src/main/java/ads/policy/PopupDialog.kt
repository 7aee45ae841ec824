package ads.policy

import android.content.Context
import app.ads4.RunnableTask
import androidx.appcompat.app.AppCompatDialog

/**
 * The "about this ad" dialog of the in-house ads: its controls close it, open the ad policy, or
 * run [infoAdsCallback] (remove ads) and close it (PolicyDialogClickListener).
 */
class PopupDialog(context: Context) : AppCompatDialog(context) {
    var infoAdsCallback: RunnableTask? = null
}
