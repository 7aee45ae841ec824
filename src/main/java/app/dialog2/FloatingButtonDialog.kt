package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import app.model.FloatingButtonValue
import app.prefs.AppPreferences
import app.recording.PrefsStore
import app.ui.binding.EditorPanelBinding
import callbacks.SettingsHost
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

/**
 * The settings screen's custom floating button dialog: the button's size and opacity, and its
 * style, the default icon (0) or an image the user picks (1). X closes it, showing its values
 * until the screen closes and the look it opened with comes back; Apply saves the values when
 * something changed.
 */
class FloatingButtonDialog(context: SettingActivity, @JvmField val settingsHost: SettingsHost) : Dialog(context) {
    /** The settings file the settings screen itself reads and writes. */
    val viewModel = PrefsStore(AppPreferences(context).preferences)
    lateinit var binding: EditorPanelBinding
    var style = 0
    var originalStyle = 0
    var imagePath = ""
    var lastOpacity = 0
    var lastSize = 0
    var hasChanges = false
    private var originalOpacity = 0
    private var originalSize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_custom_floating_button, null, false)
        setContentView(binding.root)
        style = viewModel.readInt("FLOATING_BUTTON_STYLE")
        originalStyle = style
        imagePath = viewModel.readString("FLOATING_BUTTON_IMAGE_PATH")
        lastSize = viewModel.readInt("FLOATING_BUTTON_SIZE")
        originalSize = lastSize
        lastOpacity = viewModel.readInt("FLOATING_BUTTON_OPACITY")
        originalOpacity = lastOpacity
        settingsHost.activity.savedFloatingSettings = getFloatingValue()
        binding.startSeekBar.progress = lastSize
        binding.endSeekBar.progress = lastOpacity
        binding.startSeekBar.setOnSeekBarChangeListener(SeekListener { lastSize = it })
        binding.endSeekBar.setOnSeekBarChangeListener(SeekListener { lastOpacity = it })
        val defaultStyle = FloatingButtonStyleAction(this, binding, 0)
        val customStyle = FloatingButtonStyleAction(this, binding, 1)
        binding.startRadio.setOnClickListener { defaultStyle(it) }
        binding.endRadio.setOnClickListener { customStyle(it) }
        val pickImage = FloatingDialogAction(this, 0)
        val close = FloatingDialogAction(this, 1)
        val apply = FloatingDialogAction(this, 2)
        binding.imgChooseImage.setOnClickListener { pickImage(it) }
        binding.imgClose.setOnClickListener { close(it) }
        binding.txtApply.setOnClickListener { apply(it) }
        updateStyleTints()
    }

    /** The values the dialog shows now. */
    fun getFloatingValue(): FloatingButtonValue = FloatingButtonValue().also {
        it.size = lastSize
        it.opacity = lastOpacity
        it.style = style
        it.imagePath = imagePath
    }

    /** Checks the radio of the current style. */
    fun updateStyleTints() {
        binding.startRadio.isChecked = style == 0
        binding.endRadio.isChecked = style == 1
    }

    /** Apply saves only when a value differs from the one the dialog opened with. */
    fun updateChangedState() {
        hasChanges = style != originalStyle || lastSize != originalSize || lastOpacity != originalOpacity
    }

    private inner class SeekListener(val onValue: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            onValue(progress)
            updateChangedState()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
