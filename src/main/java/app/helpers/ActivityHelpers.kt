/*
 * Groups stateless helpers that Java callers can reach directly through @JvmStatic: small number
 * formulas, StringBuilder joins, a step check, purchase-screen view updates, a one-parameter
 * analytics event and a file check. No member keeps state, so none depends on another being called
 * first. The two PurchaseActivity view helpers change one view, then return that activity's
 * binding.
 */
package app.helpers

import androidx.databinding.ViewDataBinding
import app.analytics.Analytics
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import androidx.core.content.ContextCompat
import java.io.File

object ActivityHelpers {

    /**
     * Returns 1 through 4 unchanged; any other value, including 0 or a negative, throws
     * NullPointerException instead of being clamped.
     */
    @JvmStatic
    fun normalizeStep(step: Int): Int = when (step) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * Example: factor 2, multiplier 3, base 10, scale 0.5 gives (10 - 6) * 0.5 = 2.0.
     */
    @JvmStatic
    fun scaleResidual(
        factor: Double,
        multiplier: Double,
        base: Double,
        scale: Double
    ): Double {
        return (base - factor * multiplier) * scale
    }

    /**
     * end works as a slope, not an endpoint: value 5, start 2, end 3, offset 1 gives (5 - 2) * 3 +
     * 1 = 10.
     */
    @JvmStatic
    fun mapLinear(value: Float, start: Float, end: Float, offset: Float): Float {
        return (value - start) * end + offset
    }

    /**
     * Int addition wraps silently on overflow.
     */
    @JvmStatic
    fun sumOf(a: Int, b: Int, c: Int, d: Int): Int {
        return a + b + c + d
    }

    @JvmStatic
    fun combineHash(h0: Int, h1: Int, h2: Int): Int {
        return h2 * (h0 + h1)
    }

    /**
     * Only highlight changes: its text color is the resource resolved through the activity.
     */
    @JvmStatic
    fun applyPurchaseText(
        textView: AppCompatTextView,
        text: String,
        highlight: AppCompatTextView,
        activity: PurchaseActivity,
        colorRes: Int
    ): ViewDataBinding {
        highlight.setTextColor(ContextCompat.getColor(activity, colorRes))
        return activity.binding
    }

    @JvmStatic
    fun setGroupVisibility(
        group: Group,
        text: String,
        visibility: Int,
        activity: PurchaseActivity
    ): ViewDataBinding {
        group.visibility = visibility
        return activity.binding
    }

    /**
     * The int comes first and the prefix second, so concatWithInt(7, "v") returns "v7".
     */
    @JvmStatic
    fun concatWithInt(v: Int, prefix: String): String {
        return StringBuilder(prefix).append(v).toString()
    }

    @JvmStatic
    fun concat(prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    @JvmStatic
    fun concatBuilder(prefix: String, body: StringBuilder): String {
        return StringBuilder(prefix).append(body).toString()
    }

    /**
     * Both ids are resources. The second is resolved to a string, which is passed to the
     * activity's screen-event logging.
     */
    @JvmStatic
    fun showMessage(
        view: AppCompatTextView,
        resId: Int,
        activity: PurchaseActivity,
        toastResId: Int
    ) {
        view.setText(resId)
        activity.logScreenEvent(activity.getString(toastResId))
    }

    @JvmStatic
    fun logEvent(
        paramKey: String,
        value: String,
        eventName: String
    ) {
        val bundle = Bundle()
        bundle.putString(paramKey, value)
        Analytics.logEvent(bundle, eventName)
    }

    /**
     * Changes builder in place and returns nothing: "t=", 42 and "ms" append "t=42ms".
     */
    @JvmStatic
    fun appendAll(
        builder: StringBuilder,
        prefix: String,
        value: Long,
        suffix: String
    ) {
        builder.append(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun lengthPlus(base: Int, delta: Int, text: String): Int {
        return base + delta + text.length
    }

    /**
     * Long.hashCode XORs the two 32-bit halves, so h2 = 5, h0 = 1, h1 = 31 gives (5 + 1) * 31 =
     * 186.
     */
    @JvmStatic
    fun hashMix(h0: Int, h1: Int, h2: Long): Int {
        return (h2.hashCode() + h0) * h1
    }

    /**
     * Checks only at call time, and a directory at path also counts.
     */
    @JvmStatic
    fun fileExists(path: String): Boolean {
        return File(path).exists()
    }
}
