package app.dialog2

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.prefs.AppPreferences
import app.ui.binding.RadioOptionsBinding2
import app.voice.ui.ActionClickListener
import app.wrapper.TaggedHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import kotlin.jvm.internal.Ref
import quality.loadVideoQuality

/**
 * The settings screen's video quality dialog. A picked height goes to [qualityListener]; the
 * heights still locked (720p, 1080p, 1440p) go through the upgrade flow first.
 */
class VideoQualityDialog(context: SettingActivity, @JvmField val qualityListener: TaggedHolder) : Dialog(context) {
    @JvmField var locked720: Boolean = false
    @JvmField var locked1080: Boolean = false
    @JvmField var locked1440: Boolean = false

    @JvmField val binding: RadioOptionsBinding2 =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_setting_quality, null, false)

    init {
        setContentView(binding.root)
        // As on the quality screen: 1080p and 2K are premium, 720p and below are free.
        locked1080 = !context.isPurchased()
        locked1440 = locked1080
        val current = loadVideoQuality(preferences())
        // The rows from the top (layout order), each handing its height and position on.
        val rows = listOf(binding.optionC, binding.optionB, binding.optionA, binding.optionE,
            binding.optionH, binding.optionG, binding.optionF, binding.optionD)
        rows.forEachIndexed { position, radio ->
            val height = Ref.IntRef().apply { element = HEIGHTS[position] }
            radio.isChecked = height.element == current
            val pick = ActionClickListener(this, height, position, 2)
            radio.setOnClickListener { pick(it) }
        }
        binding.hintText.setOnClickListener { dismiss() }
        binding.helpText.setOnClickListener { dismiss() }
    }

    fun preferences(): AppPreferences = AppPreferences(context)

    /** A locked height asks the listener for the upgrade (watch an ad or buy) before it applies. */
    fun unlockWithAd(position: Int, height: Int) {
        qualityListener.onQualityChanged(true, height)
        dismiss()
    }

    companion object {
        /** The heights of the rows from the top: 2K, 1080p, 720p, 640p, 540p, 480p, 360p, 240p. */
        val HEIGHTS = intArrayOf(1440, 1080, 720, 640, 540, 480, 360, 240)
    }
}
