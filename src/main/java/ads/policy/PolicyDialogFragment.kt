/*
 * Shows the in-house ads policy as a dialog whose close icon dismisses it and whose open-policy
 * icon opens the policy page before dismissing. Both paths go through dismissSuper. The style is
 * set in onCreate, and the click listeners are attached once the layout is inflated.
 */
package ads.policy

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import app.remoteconfig.ThemedDialogFragment

class PolicyDialogFragment : ThemedDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when it builds its dialog, so setStyle must run here in
        // onCreate, before that happens.
        setStyle(STYLE_NORMAL, 2132017462)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558477, container, false)

        // Handle close button
        view.findViewById<AppCompatImageView>(R.id.iv_close_policy)?.setOnClickListener {
            dismissSuper()
        }

        // Handle policy link click
        view.findViewById<AppCompatImageView>(R.id.btn_open_policy)?.setOnClickListener {
            openPolicyAndDismiss()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun openPolicyAndDismiss() = runCatching {
        // Open policy URL
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.publisher.example/inhouse-ads"))
        // If no activity can handle the intent, the exception is caught by runCatching and the
        // dismiss below is skipped, so the dialog stays open; a null context skips the launch but
        // still dismisses.
        context?.startActivity(intent)
        dismissSuper()
    }

    private fun dismissSuper() {
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
