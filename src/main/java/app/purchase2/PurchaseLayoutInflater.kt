/*
 * Sets up a purchase screen layout right after a ViewStub inflates it, with layoutVariant choosing
 * the setup. Every variant binds the inflated view with DataBindingUtil and stores the binding on
 * the activity. It makes the activity that binding's lifecycle owner. Only when source is exactly
 * "Onboarding" does it pass the binding to MediaUtils.bindPaywallViews. Each variant then casts
 * activity.binding to its own binding class and prepares its views: highlighted description text,
 * terms and privacy links, the close control, a video, margins or layout params. The activity's
 * binding field is the shared state every later step reads, so the inflated layout must match the
 * class the variant casts to, or the cast throws ClassCastException.
 */
package app.purchase2

import android.support.v4.media.session.PaywallHelpers
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.extensions.hideViewInvisible
import app.extensions.showView
import app.proxy.MediaUtils
import app.purchase.ui.PurchaseStateRunnable
import app.tasks4.TaskDispatcher
import app.ui.binding.BaseItemBinding
import app.ui.binding.LayoutPurchaseDarkBinding
import app.ui.binding.LayoutPurchaseGoldBgBinding
import app.ui.binding.LayoutPurchaseGoldWhiteOption2Binding
import app.ui.binding.LayoutPurchaseGoldWhiteOption4Binding
import app.ui.binding.LayoutPurchaseGoldWhiteOption5Binding
import app.ui.binding.LayoutPurchaseGoldWhiteOptionBinding
import app.ui.binding.LayoutPurchaseJapan1Binding
import app.ui.binding.LayoutPurchaseJapan2Binding
import app.ui.binding.LayoutPurchaseLightBinding
import app.ui.binding.LayoutPurchaseWhite2Binding
import app.ui.binding.LayoutPurchaseWhiteColorOptionBinding
import app.ui.binding.LayoutPwFullBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import r0.d_2

/**
 * Inflate listener that binds the inflated purchase layout to [activity];
 * [layoutVariant] selects which layout variant is set up.
 */
class PurchaseLayoutInflater(
    @JvmField val activity: PurchaseActivity,
    @JvmField val source: String,
    @JvmField val layoutVariant: Int
) : ViewStub.OnInflateListener {

    /**
     * Runs once per inflation of the stub, with view as the inflated root. Values 0 to 10 each
     * have their own branch. Any other value, negative or above 10, falls into else and is treated
     * as the gold-background layout. The branches repeat the same binding preamble instead of
     * sharing it, so a change to that preamble has to be made in all twelve places.
     */
    override fun onInflate(stub: ViewStub, view: View) {
        when (layoutVariant) {
            0 -> {
                // Only the local b is used for the lifecycle owner. Every later step reads
                // activity.binding instead, so the assignment on the next line must come before
                // any cast. If bind returns null, the ?. call skips the owner and activity.binding
                // becomes null.
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                // With the activity as lifecycle owner, LiveData used in the layout's binding
                // expressions can update the views while the activity is active.
                b?.lifecycleOwner = page
                // The comparison is exact and case-sensitive. Any other source, including
                // "onboarding", skips both the MediaUtils call and the alpha reset.
                if (source == "Onboarding") {
                    // Only onboarding sets the scroll view in the activity's separate viewBinding
                    // to fully opaque. Other sources leave its alpha as it was.
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                    (page.viewBinding as BaseItemBinding).scrollView.setAlpha(1f)
                }

                // descriptionText comes from the white-2 binding, so variant 0 requires the
                // inflated layout to be LayoutPurchaseWhite2Binding.
                val text = (page.binding as LayoutPurchaseWhite2Binding).descriptionText
                val color = ContextCompat.getColor(page, 2131100398)
                // getText, unlike getString, returns the resource with its styling, so the
                // Annotation spans from the string resource survive and can be found below.
                val label = page.getText(2131952152)
                // Colour the parts of the text annotated as "highlight"
                val result: CharSequence = if (label is Spanned) {
                    val spannable = SpannableStringBuilder.valueOf(label)
                    val spanned = label as Spanned
                    // All Annotation spans over the whole label are fetched, and one matches when
                    // either its key or its value is "highlight". For example, if "Save 50% today"
                    // has "50%" annotated, start is 5 and end is 8, and characters 5 to 7 get the
                    // colour.
                    val annotations =
                        spanned.getSpans(0, label.length, Annotation::class.java)
                    var idx = 0
                    while (idx < annotations.size) {
                        val ann = annotations[idx]
                        if (ann.key == "highlight" || ann.value == "highlight") {
                            val s = spanned.getSpanStart(ann)
                            val e = spanned.getSpanEnd(ann)
                            // getSpanStart and getSpanEnd return -1 for a span not attached to the
                            // text, and an empty span has start equal to end. Both cases are
                            // skipped, so no zero-length or invalid colour span is set.
                            if (s >= 0 && s < e) {
                                spannable.setSpan(
                                    ForegroundColorSpan(color),
                                    s, e, 33
                                )
                            }
                        }
                        idx++
                    }
                    // A label that is not Spanned takes the else path and is shown as it is, with
                    // no colour applied.
                    spannable
                } else label as CharSequence
                // BufferType.SPANNABLE keeps the text spannable inside the TextView, so the colour
                // spans are kept when it is displayed.
                text.setText(result, TextView.BufferType.SPANNABLE)
                // v and then Z are called with the activity and its binding before the TTS check.
                // Variant 10 repeats the same pair in the same order, while variant 4 calls only
                // v.
                PaywallHelpers.v(
                    activity,
                    activity.binding
                )
                PaywallHelpers.Z(
                    activity,
                    activity.binding
                )
                // The TTS step needs all three conditions: the pref is on (it defaults to false
                // when unset), PaywallHelpers.A is false, and ttsPending is true. Variants 4 and 10 test the
                // same key through prefs.getFlag.
                if (activity.prefs.sharedPreferences()
                        .getBoolean("is_new_onboarding_tts", false) &&
                    !PaywallHelpers.A(activity) &&
                    activity.ttsPending
                ) {
                    // Unlike v and Z, E is passed only the binding.
                    PaywallHelpers.E(
                        activity.binding
                    )
                }
                // Every branch calls PaywallHelpers.n, then refreshViews, then PaywallHelpers.s, in that order.
                // Branch-specific work goes before or after this sequence.
                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
                // The back image gets its top margin after the shared sequence, so this is the
                // last view change in variant 0. getDimensionPixelSize turns the dimension into a
                // whole number of pixels.
                val topPadding = (activity.binding as LayoutPurchaseWhite2Binding).imgBack
                val margin = activity.resources
                    .getDimensionPixelSize(2131165327)
                activity.applyTopMargin(topPadding, margin)
            }

            // Variant 1 turns a formatted sentence into two tappable policy spans, and also shows
            // the two labels as separate clickable views.
            1 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                }

                // d, p and q are the trailing, title and subtitle TextViews of the Japan-1 layout.
                // Variant 6 uses the same three names for its badge, title and subtitle views.
                val japanBinding = page.binding as LayoutPurchaseJapan1Binding
                val d = japanBinding.trailingText
                val p = japanBinding.titleText
                val q = japanBinding.subtitleText
                val termsText = page.getString(2131952728)
                val privacyText = page.getString(2131952725)
                // The full sentence is the format resource with the terms and privacy labels
                // inserted as arguments. indexOf finds the first place each label occurs. For
                // example, in "Agree to Terms and Privacy", Terms covers 9 to 14 and Privacy
                // covers 19 to 26.
                val fullText = page.getString(2131952704, termsText, privacyText)
                val spannable = SpannableString(fullText)
                val idxTerms = fullText.indexOf(termsText)
                // The span covers the label exactly, from its index to index plus its length. The
                // third PolicyLinkSpan argument is 0 in this variant and 1 in variant 6.
                spannable.setSpan(
                    PolicyLinkSpan(
                        page,
                        "https://policy.vendor.example/terms-conditions/app-terms-conditions",
                        0
                    ),
                    idxTerms,
                    idxTerms + termsText.length,
                    33
                )
                val idxPrivacy = fullText.indexOf(privacyText)
                spannable.setSpan(
                    PolicyLinkSpan(
                        page,
                        "https://policy.vendor.example/privacy-policy/screen-recorder",
                        0
                    ),
                    idxPrivacy,
                    idxPrivacy + privacyText.length,
                    33
                )
                d.setText(spannable)
                // LinkMovementMethod routes taps on d's text to any clickable spans it holds.
                d.setMovementMethod(LinkMovementMethod.getInstance())
                // The or keeps every paint flag already set and adds the bit with value 8. q and p
                // get the same treatment.
                q.setPaintFlags(q.getPaintFlags() or 8)
                // q shows the same terms label used inside the sentence and p shows the privacy
                // label, each on its own view.
                q.setText(page.getString(2131952728))
                p.setPaintFlags(p.getPaintFlags() or 8)
                p.setText(page.getString(2131952725))
                // PrivacyLinkClickListener gets 0 for q and 1 for p here, and 2 and 3 for the
                // matching views in variant 6, so each view in each variant passes its own index.
                q.setOnClickListener(PrivacyLinkClickListener(0, page))
                p.setOnClickListener(PrivacyLinkClickListener(1, page))
                PaywallHelpers.n(activity)
                activity.refreshViews()
                // The as? cast gives null for any other binding type, and then nothing is posted.
                // The posted TaskDispatcher runs on the UI thread only after this callback
                // returns, so it executes after PaywallHelpers.s even though it is queued before
                // it.
                val viewBinding = page.binding as? LayoutPurchaseJapan1Binding
                // The first TaskDispatcher argument is 27 here and 28 in variant 6, together with
                // the page and the binding.
                viewBinding?.root?.post(
                    TaskDispatcher(27, page, viewBinding)
                )
                PaywallHelpers.s(activity)
            }

            // Variant 2 has no view setup of its own. Its only variant-specific step is the X
            // call, whose cast requires the inflated layout to be
            // LayoutPurchaseWhiteColorOptionBinding.
            2 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                }

                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
                // PaywallHelpers.X runs last here, after the shared refresh sequence.
                PaywallHelpers.X(
                    activity, activity.binding as LayoutPurchaseWhiteColorOptionBinding
                )
            }

            // Variant 3 has the same shape as variant 2 and differs only in the binding class
            // passed to X.
            3 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                }

                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
                PaywallHelpers.X(
                    activity, activity.binding as LayoutPurchaseGoldWhiteOptionBinding
                )
            }

            // Variant 4 uses the dark layout. It resets scroll alpha for onboarding, chooses the
            // close control, plays a bundled video and then runs the TTS check.
            4 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                    (page.viewBinding as BaseItemBinding).scrollView.setAlpha(1f)
                }

                // Show the "close with ads" option instead of the close icon when allowed
                if (activity.adsEnabled) {
                    // The preference is read only when adsEnabled is true. Of the four
                    // combinations of adsEnabled and is_ads_are_okay, only both true shows
                    // closeWithAds and hides imgClose. The other three show imgClose and hide
                    // closeWithAds, which is why both else paths do the same thing.
                    val adsOk = activity.prefs.isEnabled("is_ads_are_okay")
                    if (adsOk) {
                        val closeWithAds =
                            (activity.binding as LayoutPurchaseDarkBinding).closeWithAds
                        closeWithAds.showView()
                        val imgClose =
                            (activity.binding as LayoutPurchaseDarkBinding).imgClose
                        imgClose.hideViewInvisible()
                    } else {
                        val closeWithAds2 =
                            (activity.binding as LayoutPurchaseDarkBinding).closeWithAds
                        closeWithAds2.hideViewInvisible()
                        val imgClose2 =
                            (activity.binding as LayoutPurchaseDarkBinding).imgClose
                        imgClose2.showView()
                    }
                } else {
                    val closeWithAds =
                        (activity.binding as LayoutPurchaseDarkBinding).closeWithAds
                    closeWithAds.hideViewInvisible()
                    val imgClose =
                        (activity.binding as LayoutPurchaseDarkBinding).imgClose
                    imgClose.showView()
                }

                val playerView = (activity.binding as LayoutPurchaseDarkBinding).video
                activity.playVideo(playerView, "file:///android_asset/video_iap.mp4")
                PaywallHelpers.v(
                    activity,
                    activity.binding
                )
                if (activity.prefs.getFlag("is_new_onboarding_tts", false) &&
                    !PaywallHelpers.A(activity) &&
                    activity.ttsPending
                ) {
                    PaywallHelpers.E(
                        activity.binding
                    )
                }
                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
            }

            // Variant 5 uses the full layout and, depending on isTablet, either moves the
            // animation view or schedules PurchaseStateRunnable.
            5 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                // On a tablet the animation view's top margin becomes 8% of the screen height,
                // truncated by toInt. A 2000 px screen gives 160 px, and 1999 px gives 159.92,
                // stored as 159. The layout params must be of type d_2 for the cast to succeed.
                if (activity.isTablet) {
                    val animView =
                        (activity.binding as LayoutPwFullBinding).animationView
                    val lp = animView
                        .getLayoutParams() as d_2
                    val heightPx = activity.resources.displayMetrics.heightPixels
                    lp.topMargin = (heightPx * 0.08f).toInt()
                    // The changed params object is set back on the view so the new margin takes
                    // effect at the next layout.
                    animView.setLayoutParams(lp)
                }

                // This test is the opposite of the tablet test above, so the phone and tablet
                // paths exclude each other. On phones, PurchaseStateRunnable(5, activity) is
                // posted on the base scroll view and runs about 600 ms later, after this whole
                // branch, including X, has returned.
                if (!activity.isTablet) {
                    (activity.viewBinding as BaseItemBinding).scrollView
                        .postDelayed(
                            PurchaseStateRunnable(5, activity),
                            600L
                        )
                }

                // Here the onboarding call comes after the margin change and the delayed post,
                // whereas the other variants make it straight after binding.
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                }

                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
                PaywallHelpers.X(
                    activity, activity.binding as LayoutPwFullBinding
                )
            }

            // Variant 6 mirrors variant 1 with the Japan-2 binding. The sentence goes into
            // badgeText, the span argument is 1, the listener indices are 2 and 3, and the
            // dispatcher code is 28.
            6 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                }

                val japanBinding = page.binding as LayoutPurchaseJapan2Binding
                val d = japanBinding.badgeText
                val p = japanBinding.titleText
                val q = japanBinding.subtitleText
                val termsText = page.getString(2131952728)
                val privacyText = page.getString(2131952725)
                val fullText = page.getString(2131952704, termsText, privacyText)
                val spannable = SpannableString(fullText)
                val idxTerms = fullText.indexOf(termsText)
                spannable.setSpan(
                    PolicyLinkSpan(
                        page,
                        "https://policy.vendor.example/terms-conditions/app-terms-conditions",
                        1
                    ),
                    idxTerms,
                    idxTerms + termsText.length,
                    33
                )
                val idxPrivacy = fullText.indexOf(privacyText)
                spannable.setSpan(
                    PolicyLinkSpan(
                        page,
                        "https://policy.vendor.example/privacy-policy/screen-recorder",
                        1
                    ),
                    idxPrivacy,
                    idxPrivacy + privacyText.length,
                    33
                )
                d.setText(spannable)
                d.setMovementMethod(LinkMovementMethod.getInstance())
                q.setPaintFlags(q.getPaintFlags() or 8)
                q.setText(page.getString(2131952728))
                p.setPaintFlags(p.getPaintFlags() or 8)
                p.setText(page.getString(2131952725))
                q.setOnClickListener(PrivacyLinkClickListener(2, page))
                p.setOnClickListener(PrivacyLinkClickListener(3, page))
                PaywallHelpers.n(activity)
                activity.refreshViews()
                val viewBinding = page.binding as? LayoutPurchaseJapan2Binding
                // Posted after the refresh and before PaywallHelpers.s, as in variant 1.
                viewBinding?.root?.post(
                    TaskDispatcher(28, page, viewBinding)
                )
                PaywallHelpers.s(activity)
            }

            7 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                }

                // When is_enable_lifetime_onboarding is enabled, the footer text is replaced by a
                // string resource. Otherwise it keeps the text from the layout. The change is made
                // before the shared sequence.
                val lifetimeEnabled = activity
                    .prefs
                    .isEnabled("is_enable_lifetime_onboarding")
                if (lifetimeEnabled) {
                    (activity.binding as LayoutPurchaseGoldWhiteOption5Binding).footerText
                        .setText(page.getString(2131952253))
                }

                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
                PaywallHelpers.X(
                    activity, activity.binding as LayoutPurchaseGoldWhiteOption5Binding
                )
                // The top margin is applied after PaywallHelpers.X, so it is the last layout change in this
                // branch.
                val topMarginView = (activity.binding as LayoutPurchaseGoldWhiteOption5Binding).logoName
                val margin = activity.resources
                    .getDimensionPixelSize(2131165360)
                activity.applyTopMargin(topMarginView, margin)
            }

            8 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                }

                val lifetimeEnabled = activity
                    .prefs
                    .isEnabled("is_enable_lifetime_onboarding")
                // Same check as variant 7, but the replacement string goes into dateText of the
                // gold-white option 4 layout.
                if (lifetimeEnabled) {
                    (activity.binding as LayoutPurchaseGoldWhiteOption4Binding).dateText
                        .setText(page.getString(2131952253))
                }

                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
                PaywallHelpers.X(
                    activity, activity.binding as LayoutPurchaseGoldWhiteOption4Binding
                )
            }

            // Variant 9 only runs the shared sequence and passes the gold-white option 2 binding
            // to X.
            9 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                }

                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
                PaywallHelpers.X(
                    activity, activity.binding as LayoutPurchaseGoldWhiteOption2Binding
                )
            }

            // Variant 10 repeats variant 4's onboarding alpha reset, close-control choice and TTS
            // check on the light layout. It plays no video and calls Z after v.
            10 -> {
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                    (page.viewBinding as BaseItemBinding).scrollView.setAlpha(1f)
                }

                // Show the "close with ads" option instead of the close icon when allowed
                if (activity.adsEnabled) {
                    // The close-control choice follows the same four-case rule as variant 4: only
                    // adsEnabled together with is_ads_are_okay shows closeWithAds.
                    val adsOk = activity.prefs.isEnabled("is_ads_are_okay")
                    if (adsOk) {
                        val closeWithAds = (activity.binding as LayoutPurchaseLightBinding).closeWithAds
                        closeWithAds.showView()
                        val imgClose = (activity.binding as LayoutPurchaseLightBinding).imgClose
                        imgClose.hideViewInvisible()
                    } else {
                        val closeWithAds2 =
                            (activity.binding as LayoutPurchaseLightBinding).closeWithAds
                        closeWithAds2.hideViewInvisible()
                        val imgClose2 =
                            (activity.binding as LayoutPurchaseLightBinding).imgClose
                        imgClose2.showView()
                    }
                } else {
                    val closeWithAds =
                        (activity.binding as LayoutPurchaseLightBinding).closeWithAds
                    closeWithAds.hideViewInvisible()
                    val imgClose =
                        (activity.binding as LayoutPurchaseLightBinding).imgClose
                    imgClose.showView()
                }

                PaywallHelpers.v(
                    activity,
                    activity.binding
                )
                PaywallHelpers.Z(
                    activity,
                    activity.binding
                )
                if (activity.prefs.getFlag("is_new_onboarding_tts", false) &&
                    !PaywallHelpers.A(activity) &&
                    activity.ttsPending
                ) {
                    PaywallHelpers.E(
                        activity.binding
                    )
                }
                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
            }

            else -> {
                // Any unlisted layoutVariant, for example 11 or -1, lands here and must have
                // inflated the gold-background layout, since X receives that cast.
                val b = DataBindingUtil.bind<ViewDataBinding>(view)
                activity.binding = b
                val page = activity
                b?.lifecycleOwner = page
                if (source == "Onboarding") {
                    MediaUtils.bindPaywallViews(page, page.binding!!)
                }

                PaywallHelpers.n(activity)
                activity.refreshViews()
                PaywallHelpers.s(activity)
                // This layout-param change applies only when PaywallHelpers.A(activity) is true. It runs
                // after the shared refresh and before PaywallHelpers.X.
                if (PaywallHelpers.A(activity)) {
                    // cr's layout params must be of type d_2. F is set to 0.55f on that object.
                    val cr = (activity.binding as LayoutPurchaseGoldBgBinding).cr
                    val lp = cr
                        .getLayoutParams() as d_2
                    lp.F = 0.55f
                    // Setting the params back on cr is what makes the changed value apply at the
                    // next layout.
                    cr.setLayoutParams(lp)
                }
                PaywallHelpers.X(
                    activity, activity.binding as LayoutPurchaseGoldBgBinding
                )
            }
        }
    }
}
