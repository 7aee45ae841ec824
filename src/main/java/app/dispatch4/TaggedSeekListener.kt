package app.dispatch4

import android.graphics.Typeface
import app.dialog2.CompressDialog
import app.seekbar.SeekBarListener
import app.ui.binding.CompressDialogBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar
import events.SeekBarEvent

/**
 * Seek bar listener chosen by [kind]. Kind 16 is the compress dialog's output height: on release
 * the bar snaps to one of its six heights (every 20 steps), never above the one the dialog
 * preselected from the source, and the dialog shows that height's estimated size.
 */
class TaggedSeekListener(val kind: Int, val target: Any, val argument: Any) : SeekBarListener {
    private val cap = (target as? CompressDialog)?.seekValue ?: 100
    /** The highlighted option: the one the dialog preselected, then the last one chosen. */
    private var current = ((argument as? CompressDialogBinding)?.seekBar?.progress ?: 0) / 20

    override fun onTrackingStart(seekBar: IndicatorSeekBar) {}

    override fun onProgressEvent(seekBarEvent: SeekBarEvent) {}

    override fun onTrackingStop(seekBar: IndicatorSeekBar) {
        val dialog = target as CompressDialog
        val binding = argument as CompressDialogBinding
        val heights = intArrayOf(240, 360, 480, 540, 640, 720)
        val views = arrayOf(binding.txt240, binding.txt360, binding.txt480, binding.txt540, binding.txt640, binding.txt720)
        val step = minOf((seekBar.progress + 10) / 20, cap / 20)
        views[current].setTypeface(null, Typeface.NORMAL)
        views[current].setTextColor(binding.txtOriginalSize.currentTextColor)
        current = step
        dialog.selectedHeight = heights[step]
        dialog.updateResolutionOption(heights[step], views[step], step * 20f, cap)
    }
}
