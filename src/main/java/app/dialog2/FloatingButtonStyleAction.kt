package app.dialog2

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.EditorPanelBinding
import events.FloatingImageEvent as FloatingStyleEvent
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import org.greenrobot.eventbus.EventBus

/**
 * Kind 0 selects the default style 0, and any other kind selects the custom-image style 1.
 */
class FloatingButtonStyleAction(
    private val dialog: FloatingButtonDialog,
    private val binding: EditorPanelBinding,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val style = dialog.style
                dialog.getFloatingValue()
                // Tapping the style that is already active does nothing.
                if (style != 0) {
                    dialog.getFloatingValue()
                    dialog.style = 0
                    // The style is saved as soon as it is chosen, before Apply. The event carries
                    // a null path so listeners drop the custom image.
                    dialog.viewModel.writeInt(dialog.style, "FLOATING_BUTTON_STYLE")
                    dialog.updateStyleTints()
                    val drawable = ContextCompat.getDrawable(dialog.context, R.drawable.bg_button_disabled)
                    binding.trimEndIcon.setImageDrawable(drawable)
                    EventBus.getDefault().post(FloatingStyleEvent(null))
                    dialog.updateChangedState()
                }
            }
            else -> {
                val style = dialog.style
                val settings = dialog.settingsHost
                dialog.getFloatingValue()
                if (style != 1) {
                    val imagePath = dialog.viewModel.readString("FLOATING_BUTTON_IMAGE_PATH")
                    // With an empty saved image path the custom style cannot be chosen. Instead
                    // the radio is unchecked and the host's onCancel runs.
                    if (imagePath != null && imagePath.length == 0 ||
                        dialog.viewModel.readString("FLOATING_BUTTON_IMAGE_PATH").equals("", false)
                    ) {
                        binding.endRadio.setChecked(false)
                        settings.onCancel()
                    } else {
                        dialog.getFloatingValue()
                        dialog.style = 1
                        dialog.viewModel.writeInt(dialog.style, "FLOATING_BUTTON_STYLE")
                        dialog.updateStyleTints()
                        val path = dialog.viewModel.readString("FLOATING_BUTTON_IMAGE_PATH")
                        // The preview and the event both use the same saved path, so listeners
                        // show the same file.
                        Glide.with(dialog.context).load(path).centerCrop().into(binding.trimEndIcon)
                        EventBus.getDefault().post(FloatingStyleEvent(path))
                        dialog.updateChangedState()
                    }
                }
            }
        }
    }
}
