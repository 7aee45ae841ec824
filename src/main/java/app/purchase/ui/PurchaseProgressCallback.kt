/*
 * Updates a percentage caption as a Long progress value arrives: each call stores the value in
 * firstCounter and, if the needed divisor is non-zero, computes a remaining percentage from the
 * two counters and writes it through the remaining_s format string to one text view. The variant
 * picks both the concrete type the generic binding is cast to and which counter is the divisor.
 * Variants 0, 1, 3, 6, 8, 10 and 12 divide firstCounter by secondCounter, while 2, 4, 5, 7, 9, 11
 * and any other value divide secondCounter by firstCounter. The variants come in pairs aimed at
 * the same view; for example, 3 and 4 both write featureTextThree.
 */
package app.purchase.ui

import androidx.databinding.ViewDataBinding
import app.ui.binding.PremiumPanelBindingBase
import app.ui.binding.PurchaseBannerBinding
import app.ui.binding.RecordingSettingsBinding
import app.ui.binding.SettingsBaseBinding
import app.ui.binding.SettingsBindingBase2
import app.ui.binding.SettingsDetailBinding
import app.ui.binding.SettingsRowBinding2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import kotlin.jvm.internal.Ref

/**
 * Both counters are mutable boxes that the caller may share with other code. The write into
 * firstCounter is therefore visible to every holder of that box, and secondCounter can be set
 * elsewhere before or after this callback runs. The binding must be the concrete type the variant
 * casts it to, or the cast throws ClassCastException.
 */
internal class PurchaseProgressCallback(
    private val firstCounter: Ref.LongRef,
    private val secondCounter: Ref.LongRef,
    private val binding: ViewDataBinding,
    private val activity: PurchaseActivity,
    private val variant: Int,
) : (Long) -> Unit {
    /**
     * In every branch the value is stored before the divisor check, so the shared counter stays
     * current even when the text is not updated.
     */
    override fun invoke(value: Long) {
        when (variant) {
            0 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L) {
                    // Worked example: first 250 and second 1000 give 250/1000*100 = 25, so the
                    // text gets 75%. toInt truncates, so 1 of 3 gives 33.33, then 33, then 67%. A
                    // first value larger than the second, such as 1500 of 1000, gives -50%.
                    val percent = (100 - (firstCounter.element.toFloat() / secondCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as RecordingSettingsBinding).valueTwo.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            1 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L) {
                    val percent = (100 - (firstCounter.element.toFloat() / secondCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as SettingsBaseBinding).captionText.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            2 -> {
                firstCounter.element = value
                // Here firstCounter is the divisor, so it is checked too; with second 250 and
                // first 1000 the text again shows 75%. Without the checks, a zero divisor would
                // make the float ratio infinite or NaN rather than throwing.
                if (secondCounter.element != 0L && firstCounter.element != 0L) {
                    val percent = (100 - (secondCounter.element.toFloat() / firstCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as SettingsBaseBinding).captionText.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            3 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L) {
                    val percent = (100 - (firstCounter.element.toFloat() / secondCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as PremiumPanelBindingBase).featureTextThree.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            4 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L && firstCounter.element != 0L) {
                    val percent = (100 - (secondCounter.element.toFloat() / firstCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as PremiumPanelBindingBase).featureTextThree.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            5 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L && firstCounter.element != 0L) {
                    val percent = (100 - (secondCounter.element.toFloat() / firstCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as RecordingSettingsBinding).valueTwo.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            6 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L) {
                    val percent = (100 - (firstCounter.element.toFloat() / secondCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as PurchaseBannerBinding).featureThreeText.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            7 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L && firstCounter.element != 0L) {
                    val percent = (100 - (secondCounter.element.toFloat() / firstCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as PurchaseBannerBinding).featureThreeText.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            8 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L) {
                    val percent = (100 - (firstCounter.element.toFloat() / secondCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as SettingsBindingBase2).labelText9.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            9 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L && firstCounter.element != 0L) {
                    val percent = (100 - (secondCounter.element.toFloat() / firstCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as SettingsBindingBase2).labelText9.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            10 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L) {
                    val percent = (100 - (firstCounter.element.toFloat() / secondCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as SettingsDetailBinding).titleText9.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            11 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L && firstCounter.element != 0L) {
                    val percent = (100 - (secondCounter.element.toFloat() / firstCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as SettingsDetailBinding).titleText9.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            12 -> {
                firstCounter.element = value
                if (secondCounter.element != 0L) {
                    val percent = (100 - (firstCounter.element.toFloat() / secondCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as SettingsRowBinding2).item3Label.text = activity.getString(R.string.remaining_s, percent)
                }
            }

            else -> {
                firstCounter.element = value
                if (secondCounter.element != 0L && firstCounter.element != 0L) {
                    // The fallback for every unlisted variant uses the inverted ratio and writes
                    // item3Label, the same view as variant 12.
                    val percent = (100 - (secondCounter.element.toFloat() / firstCounter.element.toFloat() * 100).toInt()).toString() + "%"
                    (binding as SettingsRowBinding2).item3Label.text = activity.getString(R.string.remaining_s, percent)
                }
            }
        }
    }
}
