/*
 * Runs one of three roles for a task, chosen by its kind, on four untyped operands: kind 1
 * extracts audio from a source path to a destination and then completes a callback. Kind 5 fills
 * the sale paywall once prices arrive: it shows the paywall, builds the trial hint from the USD
 * price, sale price and period, and emphasises the sale phrase inside it. Any other kind reports a
 * compression result to the compress screen and its service. The paywall role shares the
 * activity's loadedCount with other loads, and from the second load on it starts the countdown.
 */
package app.tasks3

import app.extensions.showView
import app.extensions.hideView
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.camera.core.MultiKindCallback
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import app.analytics.CallbackAdapter
import app.dispatch.CompressSuccessCallback
import app.media2.ComboCallback
import app.evvenia.AudioCutter
import coroutine.closeable.CoroutineBuilders
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import app.ui.binding.LottieStatusBinding
import app.wrapper.TaggedHolder

// Not built (listed in build-excludes.txt). Kinds of app.tasks3.TaskRunnable that nothing in the program constructs (only kind 4 is built, by AudioCutter) and that name members or classes in no version of the tree (CoroutineBuilders.complete, the sale paywall's LottieStatusBinding views, the R8 service MultiKindCallback); moved here unchanged from TaskRunnable.kt.
internal class TaskRunnableUnusedRoles {
            1 -> {
                // Each branch casts first to fourth to the types its kind expects, so a task built
                // with one kind's operands but another kind's number fails with a
                // ClassCastException.
                val app2 = first as TaggedHolder
                val src = second as String?
                val dst = third as String?
                val callback = fourth as CoroutineScope2?

                app2.extractAudio(src, dst)
                // The callback is completed only after extractAudio returns, and a null callback
                // is passed through as it is.
                CoroutineBuilders.complete(callback)
            }
            5 -> {
                val activity = first as PaywallSale2Activity
                val priceUSDSale = second as String
                val priceSale = third as String
                val monthYearSale = fourth as String

                val binding = activity.getBinding() as LottieStatusBinding
                // The failure layout and spinner are hidden and the paywall shown before the text
                // is built, so the paywall is visible even while the label is being filled.
                binding.layoutLoadFailIap.hideView()
                binding.layoutPaywall.showView()
                binding.loading.hideView()
                activity.animateViewIn(binding.btnContinue)

                // Drops the "US" prefix from the store price, for example "US$4.99" becomes
                // "$4.99"; other currency prefixes are left untouched.
                val priceUsd = priceUSDSale.replace("US\$", "\$")

                val format = activity.getString(R.string.purchase_free_trial_hint)
                val args = arrayOf(priceUsd, priceSale, monthYearSale)
                // The hint's placeholders receive the USD price, sale price and period in that
                // order.
                val formattedText = String.format(format, *args)

                val purchaseSale = activity.getString(R.string.purchase_sale, monthYearSale)
                val spannable = SpannableString(formattedText)
                // When the sale phrase is not found, indexOf is -1 and the label shows the hint
                // with no emphasis.
                val indexOf = formattedText.indexOf(purchaseSale)
                if (indexOf >= 0) {
                    val end = purchaseSale.length + indexOf
                    // The sale phrase is drawn 15% larger than the label, for example a 40 px
                    // label gives 46 px.
                    val saleSize = (binding.thirdLabel.textSize * 1.15f).toInt()

                    spannable.setSpan(StyleSpan(3), indexOf, end, 33)
                    spannable.setSpan(AbsoluteSizeSpan(saleSize, false), indexOf, end, 33)
                }
                binding.thirdLabel.text = spannable

                activity.loadedCount++
                if (activity.loadedCount >= 2) {
                    activity.startCountdown()
                }
            }
            else -> {
                val completeTask = second as Boolean
                val path = third as String
                val service = fourth as MultiKindCallback
                val activity = first as CompressVideoActivity
                
                // The output path is stored before the service is told of success.
                if (completeTask) {
                    activity.outputPath = path
                    service.f(true)
                } else {
                    // The toast is skipped for a finishing activity, but the service is still told
                    // the task failed.
                    if (!activity.isFinishing) {
                        Toast.makeText(activity, activity.getString(R.string.error_occur), Toast.LENGTH_SHORT).show()
                    }
                    service.f(false)
                }
            }
}
