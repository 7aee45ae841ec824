/*
 * Finishes setting up the purchase paywall when its ViewStub inflates. It binds the inflated
 * layout into the activity's layoutBinding, fills a looping feature carousel, picks header artwork
 * by paywall type, then styles the activity's base binding: terms and privacy links, price,
 * progress and buy button. Everything runs inside onInflate, so the listener must be attached
 * before the stub inflates. activity.binding must be a BaseItemBinding and the inflated layout a
 * LayoutPurchaseJa2728Binding, or the casts throw. The last step hands control back to the
 * activity through onPaywallInflated.
 */
package app.purchase2

import android.content.res.ColorStateList
import android.graphics.Paint
import android.support.v4.media.session.PaywallHelpers
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.extensions.setTextColorRes
import app.media2.DispatchRunnable
import app.onboarding2.FeatureAdapter
import app.proxy.MediaUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.ui.binding.BaseItemBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.databinding.LayoutPurchaseJa2728Binding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import ui.autoscroll.AutoScrollItem

class PurchaseInflateListener(private val activity: PurchaseActivity, private val source: String, private val type: Int) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        // The binding is stored on the activity first, because the rest of this method reads the
        // views back through activity.layoutBinding. Setting the lifecycle owner lets LiveData
        // bound in the layout follow the activity's lifecycle.
        activity.layoutBinding = DataBindingUtil.bind(inflated!!)
        activity.layoutBinding?.setLifecycleOwner(activity)
        val groupViewTermsPolicy = (activity.binding as BaseItemBinding).groupViewTermsPolicy
        groupViewTermsPolicy.visibility = View.VISIBLE
        // Only a paywall opened from onboarding gets the extra view binding, and the comparison is
        // exact and case-sensitive.
        if (source == "Onboarding") {
            MediaUtils.bindPaywallViews(activity, activity.layoutBinding!!)
        }

        with(activity.layoutBinding as LayoutPurchaseJa2728Binding) {
            // Nested scrolling is turned off, so the carousel does not pass its scroll gestures to
            // an outer scrolling parent.
            rclCmt1.isNestedScrollingEnabled = false
            // Nine feature entries in display order, each made of a title string, an icon and a
            // second string.
            val items = arrayListOf<AutoScrollItem>().apply {
                add(AutoScrollItem(activity.getString(R.string.androjd_text_155), R.drawable.ic_quietly, activity.getString(R.string.android_text_17)))
                add(AutoScrollItem(activity.getString(R.string.androjd_text_156), R.drawable.ic_capture_text, activity.getString(R.string.android_text_376)))
                add(AutoScrollItem(activity.getString(R.string.androjd_text_157), R.drawable.ic_real_time, activity.getString(R.string.android_text_428)))
                add(AutoScrollItem(activity.getString(R.string.androjd_text_158), R.drawable.ic_trim_video, activity.getString(R.string.android_text_56)))
                add(AutoScrollItem(activity.getString(R.string.androjd_text_159), R.drawable.ic_remove_text, activity.getString(R.string.android_text_327)))
                add(AutoScrollItem(activity.getString(R.string.androjd_text_160), R.drawable.ic_annotation, activity.getString(R.string.android_text_377)))
                add(AutoScrollItem(activity.getString(R.string.androjd_text_161), R.drawable.ic_gif, activity.getString(R.string.android_text_11)))
                add(AutoScrollItem(activity.getString(R.string.androjd_text_162), R.drawable.ic_screenshot, activity.getString(R.string.android_text_205)))
                add(AutoScrollItem(activity.getString(R.string.androjd_text_163), R.drawable.ic_capture_link, activity.getString(R.string.android_text_253)))
            }
            rclCmt1.setAdapter(FeatureAdapter(activity, items, true))
            // Start near the middle of the looping list, aligned to its first item
            val size = items.size
            if (size > 0) {
                // With nine items, Int.MAX_VALUE / 2 is 1073741823, which is exactly 9 ×
                // 119304647, so the remainder is 0 and the list starts at 1073741823, which maps
                // to item 0.
                rclCmt1.scrollToPosition(Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % size)
            }
            // Runs 250 ms later, after the scroll position request above, and hands
            // DispatchRunnable code 12 along with the activity and the carousel.
            with(rclCmt1) { postDelayed(DispatchRunnable(12, activity, this), 250L) }
            // Type 27 gets its own header artwork, and every other type, including 28, uses the
            // default icon.
            iconVector2 = if (type == 27) {
                R.drawable.ic_payment_dream_29
            } else {
                R.drawable.ic_payment_screen_recorder
            }
            // Type 28 changes only the layout: iconQuinary keeps a 327 by 351 width-to-height
            // ratio, and iconQuaternary gets a 30 pixel top margin, given in raw pixels rather
            // than dp.
            if (type == 28) {
                val paramsQuinary: ViewGroup.LayoutParams = iconQuinary.layoutParams
                (paramsQuinary as ConstraintLayout.LayoutParams).dimensionRatio = "327:351"

                val paramsQuaternary: ViewGroup.LayoutParams = iconQuaternary.layoutParams
                (paramsQuaternary as ConstraintLayout.LayoutParams).setMargins(0, 30, 0, 0)
            }
        }
        val termsText = activity.getString(R.string.fingervideo_text_47)
        val privacyText = activity.getString(R.string.fingervideo_text_52)
        // The legal sentence is a template with the terms and privacy labels filled in, so each
        // link range is found by searching for its label in the finished text.
        val legalPrivacyText = activity.getString(R.string.fingerphotos_text_50, termsText, privacyText)
        with(activity.binding as BaseItemBinding) {
            txtPrivacy.setTextColorRes(activity, R.color.m_p_onSurface_565656)
            txtPrivacy2.setTextColorRes(activity, R.color.m_p_onSurface_565656)
            txtPrivacy2.text = activity.getString(R.string.cartoon_text_69)
            val legalPrivacySpannable = SpannableString(legalPrivacyText)
            // Each range runs from the first occurrence of the label to the end of that label.
            val startIndexTerm = legalPrivacyText.indexOf(termsText)
            val endTerm = startIndexTerm + termsText.length
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Action 2 makes the span open its URL
            // through PurchaseActivity and draw in the gray onSurface color.
            legalPrivacySpannable.setSpan(UnderlinedLinkSpan(activity, "https://legal.example/terms-conditions/erecorder-terms-conditions", 2), startIndexTerm, endTerm, 33)
            val startIndexPrivacy = legalPrivacyText.indexOf(privacyText)
            val endPrivacy = startIndexPrivacy + privacyText.length
            legalPrivacySpannable.setSpan(UnderlinedLinkSpan(activity, "https://legal.example/privacy-policy/screen-recorder", 2), startIndexPrivacy, endPrivacy, 33)
            txtPrivacy.text = legalPrivacySpannable
            // LinkMovementMethod sends taps to the ClickableSpans; without it the links are drawn
            // but cannot be clicked.
            txtPrivacy.movementMethod = LinkMovementMethod.getInstance()
            // OR-ing keeps the existing paint flags and adds only the underline.
            val paintTerm = btnTerm.paintFlags
            btnTerm.paintFlags = paintTerm or Paint.UNDERLINE_TEXT_FLAG
            btnTerm.text = activity.getString(R.string.fingervideo_text_47)
            val paintPrivacy = btnPrivacyPolicy.paintFlags
            btnPrivacyPolicy.paintFlags = paintPrivacy or Paint.UNDERLINE_TEXT_FLAG
            btnPrivacyPolicy.text = activity.getString(R.string.fingervideo_text_52)
            // The plain buttons use PrivacyLinkClickListener with codes 4 and 5 instead of spans.
            btnTerm.setOnClickListener(PrivacyLinkClickListener(4, activity))
            btnPrivacyPolicy.setOnClickListener(PrivacyLinkClickListener(5, activity))
            // The colors are resolved to ints once here and reused for the tint lists below.
            val colorTextBlack = ContextCompat.getColor(activity, R.color.m_p_onSurface_565656)
            val colorTextWhite = ContextCompat.getColor(activity, R.color.m_white)

            layoutHeader.setBackgroundResource(R.drawable.ic_background_detect_title)
            txtPrice.setTextColorRes(activity, R.color.m_p_onSurface_565656)
            // The spinner gets the same gray as the price text.
            progressBar.indeterminateTintList = ColorStateList.valueOf(colorTextBlack)
            btnReload.setTextColorRes(activity, R.color.m_white)
            txtBuy.setTextColorRes(activity, R.color.m_white)
            layoutMain.setBackgroundResource(R.drawable.bg_button_buy)
            btnReload.compoundDrawableTintList = ColorStateList.valueOf(colorTextWhite)
            txtBuy.setPadding(0, 0, 0, 0)
            (layoutMain.layoutParams as ConstraintLayout.LayoutParams).height = activity.resources.getDimensionPixelSize(R.dimen.m_10)
            PaywallHelpers.n(activity)
            // Runs only after every view above is styled, between PaywallHelpers.n and PaywallHelpers.s.
            activity.onPaywallInflated()
            PaywallHelpers.s(activity)
        }
    }
}
