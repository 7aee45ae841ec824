/*
 * Binds the paywall layout that a ViewStub inflates, stores the binding as the activity's
 * contentBinding, and picks one of three setups by variant, styled by darkMode. Variant 0 plays a
 * bundled asset video and pushes the title text down to half the screen height. Variant 1 builds a
 * title with an inline icon and swaps backgrounds and icons by theme. Any other variant adjusts a
 * highlight view's layout value. After its own view setup, each branch calls PaywallHelpers.n,
 * activity.refreshLayout and PaywallHelpers.s in that order.
 */
package app.purchase2

import app.extensions.showView
import app.extensions.hideView
import android.support.v4.media.session.PaywallHelpers
import android.text.SpannableString
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.overlay.IconSpan
import app.proxy.MediaUtils
import app.ui.binding.AbstractItemBinding
import app.ui.binding.BaseItemBinding
import app.ui.binding.MainContentBinding
import app.ui.binding.PlayerBindingBase
import app.ui.binding.ProgressCardBaseBinding
import camera.extension.ImageViewHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

/**
 * Registered as a ViewStub inflate listener, so onInflate receives the view the stub has just
 * inflated; all results are written to the given activity.
 */
class PurchaseDarkLightInflater(
    // Selects which paywall layout variant the inflated view is bound as.
    val variant: Int,
    val activity: PurchaseActivity,
    val source: String,
    val darkMode: Boolean,
) : ViewStub.OnInflateListener {

    constructor(activity: PurchaseActivity, source: String, darkMode: Boolean) :
        this(0, activity, source, darkMode)

    override fun onInflate(stub: ViewStub, inflated: View) {
        when (variant) {
            0 -> {
                // Bound as the generic ViewDataBinding so that darkMode can decide the concrete
                // type below; if bind returns null, nothing else in this branch runs.
                val binding = DataBindingUtil.bind<ViewDataBinding>(inflated)
                if (binding != null) {
                    binding.lifecycleOwner = activity
                    activity.contentBinding =
                        if (darkMode) binding as PlayerBindingBase else binding as MainContentBinding
                    if (source == "Onboarding") MediaUtils.bindPaywallViews(activity, activity.binding)
                    // The runtime type of the same binding picks the branch, so it follows the
                    // cast above; both branches do the same work on differently named views.
                    when (binding) {
                        is MainContentBinding -> {
                            val textView = binding.secondTextView
                            val video = binding.playerView
                            activity.playAssetVideo(video, "file:///android_asset/video_pw_22.mp4")
                            MediaUtils.setStyledText(textView, activity.getString(R.string.purchase_label))
                            // Half the display height in pixels, truncated: a 2400 px tall screen
                            // gives a 1200 px top margin.
                            val topMargin = (0.5 * activity.resources.displayMetrics.heightPixels).toInt()
                            val lp = textView.layoutParams as ConstraintLayout.LayoutParams
                            lp.topMargin = topMargin
                            // Assigning the edited params back makes the view request a new layout
                            // with the new margin.
                            textView.layoutParams = lp
                        }

                        is PlayerBindingBase -> {
                            val textView = binding.titleLabel
                            val video = binding.playerView
                            activity.playAssetVideo(video, "file:///android_asset/video_pw_22.mp4")
                            MediaUtils.setStyledText(textView, activity.getString(R.string.purchase_label))
                            val topMargin = (0.5 * activity.resources.displayMetrics.heightPixels).toInt()
                            val lp = textView.layoutParams as ConstraintLayout.LayoutParams
                            lp.topMargin = topMargin
                            textView.layoutParams = lp
                        }
                    }
                    PaywallHelpers.n(activity)
                    activity.refreshLayout()
                    PaywallHelpers.s(activity)
                }
            }
            1 -> {
                activity.contentBinding = DataBindingUtil.bind(inflated)
                activity.contentBinding?.lifecycleOwner = activity
                (activity.contentBinding as AbstractItemBinding).apply {
                    val actionIcon = imageView
                    val bodyContainer = containerLayout
                    val sourceIcon = iconView
                    val label = titleText
                    val label2 = activity.getString(R.string.purchase_option3)
                    // The !! makes a missing ic_pro drawable throw rather than leave the label
                    // without its icon.
                    val icon = ContextCompat.getDrawable(label.context, R.drawable.ic_pro)!!
                    label.text = label2
                    val metrics = label.paint.fontMetrics
                    // Icon height equals the font's ascent-to-descent span; ascent is negative, so
                    // ascent -30 and descent 8 give 38 px.
                    val iconHeight = (-metrics.ascent + metrics.descent).toInt()
                    // Width is the height times a fixed ratio: 38 px high gives 1.3539823 × 38 =
                    // 51.45, truncated to 51 px.
                    val iconWidth = (1.3539823f * iconHeight).toInt()
                    icon.setBounds(0, 0, iconWidth, iconHeight)
                    // The icon span replaces exactly the three characters of the first "PRO"; for
                    // "Go PRO now" the index is 3 and the span covers 3 until 6. If there is no
                    // "PRO", the plain text set above stays.
                    var index = label2.indexOf("PRO")
                    if (index == -1) label.text = label2
                    else label.text =
                        SpannableString(label2).apply { setSpan(IconSpan(icon, iconWidth, iconHeight), index, index + 3, 0x21) }
                    // Dark mode uses a flat color background, the alternate action icon and a 1.5x
                    // source icon; light mode uses a rounded white drawable, the other icon and a
                    // 3x scale.
                    if (darkMode) {
                        bodyContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.video_player_primary))
                        ImageViewHelper.loadImage(actionIcon, R.drawable.ic_media_opions1)
                        sourceIcon.scaleX = 1.5f
                        sourceIcon.scaleY = 1.5f
                    } else {
                        bodyContainer.setBackgroundResource(R.drawable.bg_white_round_10)
                        ImageViewHelper.loadImage(actionIcon, R.drawable.ic_media_opions)
                        sourceIcon.scaleX = 3f
                        sourceIcon.scaleY = 3f
                    }
                    if (source == "Onboarding") {
                        // Passes the content binding, then makes the host binding's scroll view
                        // fully opaque; the host binding must be a BaseItemBinding.
                        MediaUtils.bindPaywallViews(activity, activity.contentBinding!!)
                        (activity.binding as BaseItemBinding).scrollView.alpha = 1f
                    }
                    PaywallHelpers.v(activity, activity.contentBinding)
                    PaywallHelpers.Z(activity, activity.contentBinding)
                    // The TTS branch runs only when the preference is set (false when missing),
                    // PaywallHelpers.A is false, and ttsEnabled is true.
                    if (activity.prefs.getPreferences().getBoolean("is_new_onboarding_tts", false)) {
                        if (!PaywallHelpers.A(activity) && activity.ttsEnabled) {
                            PaywallHelpers.E(activity.contentBinding)
                        }
                    }
                    PaywallHelpers.n(activity)
                    activity.refreshLayout()
                    PaywallHelpers.s(activity)
                    // imgClose comes from the AbstractItemBinding receiver and gets the 16dp
                    // dimension, in pixels, as its top margin after the refresh above.
                    activity.applyTopMargin(
                        imgClose,
                        activity.resources.getDimensionPixelSize(R.dimen.size_16dp)
                    )
                }
            }
            else -> {
                // Every later step casts this binding to ProgressCardBaseBinding in both theme
                // branches, so the inflated layout must produce that type.
                activity.contentBinding = DataBindingUtil.bind(inflated)
                activity.contentBinding?.lifecycleOwner = activity
                if (source == "Onboarding") MediaUtils.bindPaywallViews(activity, activity.contentBinding!!)
                if (darkMode) {
                    (activity.contentBinding as ProgressCardBaseBinding).apply {
                        val statusLabel = statusView
                        statusLabel.text = activity.getString(R.string.purchase_option2_status)
                        val controlsLayout = bodyLayout
                        // In dark mode the status text is set, the body layout is hidden and the
                        // footer layout is shown in its place.
                        controlsLayout.hideView()
                        val spinnerLayout = footerLayout
                        spinnerLayout.showView()
                    }
                    val videoMask = (activity.contentBinding as ProgressCardBaseBinding).highlightView
                    val lp = videoMask.layoutParams
                    val param = lp as ConstraintLayout.LayoutParams
                    // The value depends on both darkMode and the PaywallHelpers.A result: 0.28f or 0.3f here,
                    // 0.4f or 0.43f in the light branch.
                    param.S = if (PaywallHelpers.A(activity)) 0.28f else 0.3f
                    videoMask.layoutParams = param
                } else {
                    val videoMask = (activity.contentBinding as ProgressCardBaseBinding).highlightView
                    val lp = videoMask.layoutParams
                    val param = lp as ConstraintLayout.LayoutParams
                    param.S = if (PaywallHelpers.A(activity)) 0.4f else 0.43f
                    videoMask.layoutParams = param
                }
                PaywallHelpers.n(activity)
                activity.refreshLayout()
                PaywallHelpers.s(activity)
                PaywallHelpers.X(activity, activity.contentBinding as ProgressCardBaseBinding)
            }
        }
    }

}
