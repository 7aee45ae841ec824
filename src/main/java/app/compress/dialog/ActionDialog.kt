/*
 * Shows one of four dialog layouts chosen by the constructor that built it: a hand-inflated
 * progress layout (type 0), a text frame with two touch-handled views (1), a start-recording
 * prompt (2), and a progress item layout (3). Each constructor fixes layoutType and keeps the
 * caller's handler in binding. For types 1 to 3 it also wraps a factory in a Kotlin lazy, so those
 * views are only built when first read. onCreate switches on the type to set the content, make the
 * dialog non-cancelable and wire clicks. updateProgress then writes a percentage into a progress
 * bar and its label, so for type 0 it must run after onCreate has inflated the views.
 */
package app.compress.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import kotlin.Lazy as LazyValue
import app.providers.ProviderFactory
import app.providers.TouchListener
import app.analytics.Analytics
import app.billing.IncludedLayouts
import app.util.AppUtils
import androidx.viewbinding.ViewBindings
import app.dialog2.CancelClickAction
import app.dialog2.CancelListener
import app.enhance.AppLambdaHandler
import app.layout.LambdaDispatcher
import app.remoteconfig.BaseActivity
import app.remoteconfig.BaseDialog
import app.remoteconfig.ScreenFactory
import app.screen.compress.CompressCallbacks
import app.ui.binding.FrameTextBinding
import app.ui.binding.ItemProgressBinding
import app.ui.binding.TitleRowBinding
import app.util.StringUtils
import app.extensions.bindClickWithArg

/**
 * layoutType never changes after construction and every branch below depends on it, so the
 * constructor used decides both the layout and how binding and lazyLayout must be cast.
 */
class ActionDialog : BaseDialog {
    val layoutType: Int
    @JvmField
    var binding: Any? = null
    /**
     * For types 1 to 3 this is a Lazy whose value is built on its first read and then reused; for
     * type 0 it holds the CompressCallbacks instead.
     */
    val lazyLayout: Any

    /**
     * Kotlin picks among the three Context overloads by the static type of the second argument, so
     * passing a LambdaDispatcher always lands here.
     */
    constructor(context: Context, dispatcher: LambdaDispatcher) : super(context) {
        layoutType = 3
        binding = dispatcher
        val factory = ProviderFactory(context, 14)
        lazyLayout = lazy(factory)
    }

    constructor(activity: BaseActivity<*>, provider: (() -> Unit)?) : super(activity) {
        layoutType = 2
        binding = provider
        val factory = ScreenFactory(activity, 3)
        lazyLayout = lazy(factory)
    }

    constructor(context: Context, listener: CancelListener) : super(context) {
        layoutType = 1
        binding = listener
        val factory = ProviderFactory(context, 3)
        lazyLayout = lazy(factory)
    }

    /**
     * Type 0 builds no lazy layout, because its views come from the manual inflation in onCreate.
     */
    constructor(context: Context, callbacks: CompressCallbacks) : super(context) {
        layoutType = 0
        lazyLayout = callbacks
    }

    /**
     * Example: for type 0, i = 45 sets the bar to 45 and the label to "45%", while i = 0 or below
     * leaves both untouched. Called before onCreate, the cast of the still-null binding throws.
     */
    fun updateProgress(i: Int) {
        when (layoutType) {
            0 -> if (i > 0) {
                ((binding as IncludedLayouts).second as ProgressBar).progress = i
                ((binding as IncludedLayouts).third as AppCompatTextView).text = "$i%"
            }

            else -> {
                // For the other types, the views come from the ItemProgressBinding value; reading
                // it here builds it if nothing has read it yet.
                val layout = lazyLayout as LazyValue<*>
                (layout.value as ItemProgressBinding).progressBar.progress = i
                (layout.value as ItemProgressBinding).percentText.text = "$i%"
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        when (layoutType) {
            0 -> {
                super.onCreate(bundle)
                // Every branch makes the dialog non-cancelable, so back presses and outside taps
                // do not close it.
                setCancelable(false)
                val inflate =
                    LayoutInflater.from(context).inflate(R.layout.include_progress_layout, null, false)
                // Tracks the id of the view being looked up, for the error message below.
                var i = R.id.decision_text
                // The lookups stop at the first missing view. Example: if duration is absent, i
                // was set to R.id.duration just before, so the thrown message names that resource.
                val appCompatTextView =
                    ViewBindings.findChildViewById(inflate, R.id.decision_text) as AppCompatTextView?
                if (appCompatTextView != null) {
                    i = R.id.duration
                    val progressBar =
                        ViewBindings.findChildViewById(inflate, R.id.duration) as ProgressBar?
                    if (progressBar != null) {
                        i = R.id.og_description
                        // og_description is only checked for presence; no reference to it is kept.
                        if (ViewBindings.findChildViewById(inflate, R.id.og_description) as AppCompatTextView? != null) {
                            i = R.id.parent
                            val appCompatTextView3 =
                                ViewBindings.findChildViewById(inflate, R.id.parent) as AppCompatTextView?
                            if (appCompatTextView3 != null) {
                                val layout = inflate as ConstraintLayout
                                // Replacing binding here is what lets the type 0 branch of
                                // updateProgress find its bar and label.
                                binding = IncludedLayouts(
                                    layout,
                                    appCompatTextView,
                                    progressBar,
                                    appCompatTextView3,
                                    20
                                )
                                setContentView(layout)

                                ((binding as IncludedLayouts).first as AppCompatTextView)
                                    .setOnClickListener(ClickDispatcher(this, 0))
                                // The return skips the throw; every path with a missing view falls
                                // through to it.
                                return
                            }
                        }
                    }
                }
                val concat = "Missing required view with ID: " +
                    inflate.resources.getResourceName(i)
                throw NullPointerException(concat)
            }

            1 -> {
                super.onCreate(bundle)
                setCancelable(false)
                val layout = lazyLayout as LazyValue<*>
                setContentView((layout.value as FrameTextBinding).root)
                val view = (layout.value as FrameTextBinding).titleText
                val f = CancelClickAction(this, 0)
                // Each text view gets its own TouchListener holding the view, this dialog and a
                // CancelClickAction whose second argument (0 for the title, 1 for the subtitle)
                // tells the two apart.
                view.setOnTouchListener(TouchListener(view, this, f))
                val view2 = (layout.value as FrameTextBinding).subtitleText
                val f2 = CancelClickAction(this, 1)
                view2.setOnTouchListener(TouchListener(view2, this, f2))
            }

            2 -> {
                // Taking the Lazy before super.onCreate does not build it; the first value read,
                // at setContentView, does.
                val layout = lazyLayout as LazyValue<*>
                super.onCreate(bundle)
                setCancelable(false)
                // Logged every time onCreate runs for this layout type.
                Analytics.logEvent("StartNowDlg_Show")
                val window = window
                if (window != null) {
                    window.decorView.systemUiVisibility = 4098
                    window.setBackgroundDrawable(ColorDrawable(0))
                    window.setLayout(-1, -1)
                }
                setContentView((layout.value as TitleRowBinding).root)
                // The subtitle is swapped for HTML with a bold START NOW only when
                // StringUtils.textMatches accepts the current text against "START NOW"; otherwise
                // the layout's own text stays.
                if (StringUtils.textMatches(
                        (layout.value as TitleRowBinding).subtitleView.text.toString(),
                        "START NOW"
                    )
                ) {
                    (layout.value as TitleRowBinding).subtitleView.text =
                        Html.fromHtml("You haven\u2019t started recording yet. Please tap \"<b>START NOW</b>\" to start recording")
                }
                // The divider and the title use two different binding helpers, one given an
                // AppLambdaHandler and the other a LambdaDispatcher tied to this dialog.
                val view = (layout.value as TitleRowBinding).dividerTop
                view.bindClickWithArg(AppLambdaHandler(7))
                AppUtils.setClickAction(
                    (layout.value as TitleRowBinding).titleView,
                    LambdaDispatcher(this, 16)
                )
            }

            else -> {
                super.onCreate(bundle)
                setCancelable(false)
                val layout = lazyLayout as LazyValue<*>
                // Type 3 shows rootLayout and sends title clicks to a ClickDispatcher with 17, as
                // type 0 does for its first view with 0.
                setContentView((layout.value as ItemProgressBinding).rootLayout)
                (layout.value as ItemProgressBinding).titleText.setOnClickListener(ClickDispatcher(this, 17))
            }
        }
    }

    /** The progress step under the name the compress timer (CountdownTimerTask) calls. */
    fun setProgress(i: Int) = updateProgress(i)
}
