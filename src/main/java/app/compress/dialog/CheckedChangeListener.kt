/*
 * Reacts to a RadioGroup's checked id in a way set by kind, and writes the choice into whatever
 * target it was given. Kind 0 sends a quality label and size text to a ResolutionSizeDialog's
 * callback, then closes that dialog. Kind 1 logs a resolution and hands its pixel height to
 * ResolutionDialog.applySize. Kinds 2 and above only store a value in a Kotlin Ref box, for the
 * code that created the box to read later. The target is cast on each change, so a kind paired
 * with the wrong target type throws on the first selection rather than at construction.
 */
package app.compress.dialog

import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import app.R
import app.analytics.Analytics
import kotlin.jvm.internal.Ref

/**
 * The pairs of kind and target are 0 with ResolutionSizeDialog, 1 with ResolutionDialog, 2 with
 * Ref.IntRef, and any other kind with Ref.ObjectRef<String>.
 */
class CheckedChangeListener(val target: Any, val kind: Int) :
    RadioGroup.OnCheckedChangeListener {

    /**
     * i is the id of the newly checked radio button; RadioGroup passes -1 when the selection is
     * cleared.
     */
    override fun onCheckedChanged(
        group: RadioGroup,
        i: Int,
    ) {
        when (kind) {
            0 -> {
                val dialog = this.target as ResolutionSizeDialog
                // The callback is read once, before the branch, and every quality branch reports
                // through it.
                val callback = dialog.callback
                when (i) {
                    // Each quality branch logs "CompressClick_Quality1_String" with the label
                    // under "Quality1", then passes the same label and the matching size text:
                    // good goes with smallSizeText, high with mediumSizeText, max with
                    // largeSizeText.
                    R.id.radio_good_quality -> {
                        val value = dialog.context.getString(R.string.good_quality)
                        Analytics.logEventWithParams(
                            Bundle().apply { putString("Quality1", value) },
                            "CompressClick_Quality1_String",
                        )
                        callback.updateQuality(
                            dialog.context.getString(R.string.good_quality),
                            (dialog.binding.smallSizeText as AppCompatTextView).text.toString(),
                        )
                    }

                    R.id.radio_high_quality -> {
                        val value = dialog.context.getString(R.string.high_quality)
                        Analytics.logEventWithParams(
                            Bundle().apply { putString("Quality1", value) },
                            "CompressClick_Quality1_String",
                        )
                        callback.updateQuality(
                            dialog.context.getString(R.string.high_quality),
                            (dialog.binding.mediumSizeText as AppCompatTextView).text.toString(),
                        )
                    }

                    R.id.radio_max_quality -> {
                        val value = dialog.context.getString(R.string.max_quality)
                        Analytics.logEventWithParams(
                            Bundle().apply { putString("Quality1", value) },
                            "CompressClick_Quality1_String",
                        )
                        callback.updateQuality(
                            dialog.context.getString(R.string.max_quality),
                            (dialog.binding.largeSizeText as AppCompatTextView).text.toString(),
                        )
                    }
                }
                // Dismissal runs for any id, including one no branch matches, so any change closes
                // the dialog.
                dialog.dismiss()
            }

            1 -> {
                val dialog = this.target as ResolutionDialog
                // Unlike kind 0, this kind leaves the dialog open, and an id with no branch does
                // nothing.
                when (i) {
                    R.id.radio_1080p -> {
                        Analytics.trackSelection(dialog.context.getString(R.string.resolution_1080p_repeat))
                        // The second and fourth arguments come from the same view, once as the
                        // view and once as its current text. Example: radio_720p gives
                        // applySize(720, textView8, its label, textView8's text).
                        dialog.applySize(
                            1080,
                            dialog.binding.textView1,
                            dialog.context.getString(R.string.resolution_1080p_repeat),
                            dialog.binding.textView1.text.toString(),
                        )
                    }

                    R.id.radio_1440p -> {
                        Analytics.trackSelection(dialog.context.getString(R.string.resolution_1440p_repeat))
                        dialog.applySize(
                            1440,
                            dialog.binding.textView2,
                            dialog.context.getString(R.string.resolution_1440p_repeat),
                            dialog.binding.textView2.text.toString(),
                        )
                    }

                    R.id.radio_240p -> {
                        Analytics.trackSelection(dialog.context.getString(R.string.resolution_240p_repeat))
                        // The number passed follows the radio id, not the order of textView1 to
                        // textView8. For example, 240p uses textView3 and 1080p uses textView1.
                        dialog.applySize(
                            240,
                            dialog.binding.textView3,
                            dialog.context.getString(R.string.resolution_240p_repeat),
                            dialog.binding.textView3.text.toString(),
                        )
                    }

                    R.id.radio_360p -> {
                        Analytics.trackSelection(dialog.context.getString(R.string.resolution_360p_repeat))
                        dialog.applySize(
                            360,
                            dialog.binding.textView4,
                            dialog.context.getString(R.string.resolution_360p_repeat),
                            dialog.binding.textView4.text.toString(),
                        )
                    }

                    R.id.radio_480p -> {
                        Analytics.trackSelection(dialog.context.getString(R.string.resolution_480p_repeat))
                        dialog.applySize(
                            480,
                            dialog.binding.textView5,
                            dialog.context.getString(R.string.resolution_480p_repeat),
                            dialog.binding.textView5.text.toString(),
                        )
                    }

                    R.id.radio_540p -> {
                        Analytics.trackSelection(dialog.context.getString(R.string.resolution_540p_repeat))
                        dialog.applySize(
                            540,
                            dialog.binding.textView6,
                            dialog.context.getString(R.string.resolution_540p_repeat),
                            dialog.binding.textView6.text.toString(),
                        )
                    }

                    R.id.radio_640p -> {
                        Analytics.trackSelection(dialog.context.getString(R.string.resolution_640p_repeat))
                        dialog.applySize(
                            640,
                            dialog.binding.textView7,
                            dialog.context.getString(R.string.resolution_640p_repeat),
                            dialog.binding.textView7.text.toString(),
                        )
                    }

                    R.id.radio_720p -> {
                        Analytics.trackSelection(dialog.context.getString(R.string.resolution_720p_repeat))
                        dialog.applySize(
                            720,
                            dialog.binding.textView8,
                            dialog.context.getString(R.string.resolution_720p_repeat),
                            dialog.binding.textView8.text.toString(),
                        )
                    }
                }
            }

            2 -> {
                val counter = this.target as Ref.IntRef
                // One assignment covers every id, so an unmatched id or a cleared group (-1)
                // overwrites an earlier choice with 0. Example: checking quality360 stores 10;
                // checking quality480 after it stores 3.
                counter.element =
                    when (i) {
                        R.id.quality240 -> 5
                        R.id.quality360 -> 10
                        R.id.quality480 -> 3
                        else -> 0
                    }
            }

            else -> {
                // Generics are erased, so this cast only checks that the target is an ObjectRef; a
                // box of another element type would fail only where its element is read.
                val orientation = this.target as Ref.ObjectRef<String>
                // The third radio is Portrait and the second Landscape; any other id, including a cleared
                // group's -1, gives Auto.
                orientation.element =
                    when (i) {
                        R.id.radio_group_binding2_0621 -> "Portrait"
                        R.id.radio_group_binding2_061f -> "Landscape"
                        else -> "Auto"
                    }
            }
        }
    }
}
