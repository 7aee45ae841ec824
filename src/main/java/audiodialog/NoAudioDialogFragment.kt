/*
 * Shows a non-cancelable dialog for recording without audio, built from a data-binding layout
 * whose subtitle, icon and title views are wired to allow, close and toggle handlers. Callers set
 * hostActivity and the listeners before calling show; show displays the dialog only while the host
 * is alive and the fragment is not yet added. If the normal show fails, it adds the fragment in a
 * commit that allows state loss.
 */
package audiodialog

import app.analytics.Analytics
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.remoteconfig.ThemedDialogFragment
import app.ui.binding.CheckItemBinding
import app.extensions.singleClick

class NoAudioDialogFragment : ThemedDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: CheckItemBinding
    var onCloseListener: (() -> Any)? = null
    var hostActivity: Activity? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132017462)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment framework places the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, 2131558553, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subtitle allows, icon closes, and title toggles the check box, matching
        // DialogClickHandler codes 0, 1 and 2.
        binding.subtitleText.singleClick(DialogClickHandler(this, 0))
        binding.iconView.singleClick(DialogClickHandler(this, 1))
        binding.titleText.singleClick(DialogClickHandler(this, 2))
    }

    /**
     * Called with the "don't ask again" state when the user allows recording without audio.
     */
    var onAllowListener: ((Any?) -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling is ignored.
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val activity = hostActivity
        // If any of these conditions fails, the call is a silent no-op with no analytics event.
        if (!isAdded && !isVisible && !isStateSaved && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            Analytics.logEvent("AudioPerDlg_Show")
            try {
                // The tag argument is not used; the fixed tag is passed instead.
                super.show(manager, "showAlertNoRecordAudio")
            } catch (ignored: IllegalStateException) {
                // When the normal show throws IllegalStateException, the fragment is added with
                // state loss allowed; a failure there too is swallowed by runCatching.
                runCatching {
                    manager.beginTransaction()
                        .add(this, "showAlertNoRecordAudio")
                        .commitAllowingStateLoss()
                }
            }
            // Logged after either path, even when the fallback commit failed.
            Analytics.logEvent("NoAudioDialg_Show")
            // Set after showing, so back presses and outside taps do not close the dialog.
            isCancelable = false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
