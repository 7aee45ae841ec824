/*
 * Fades in one of four paywall layouts and hooks actions to a text view's layout. bindPaywallViews
 * chooses a branch by the binding's runtime type. Each branch disables one control and passes its
 * views to hideForFadeIn. It then animates that control's alpha to 1, with a listener that holds
 * the activity and the binding. awaitLayoutWidth and awaitLayoutHeight follow one shape and differ
 * only in the kinds they pass: 0 and 3 for width, 1 and 4 for height.
 */
package app.proxy

import app.remoteconfig.appStateHolder
import android.content.Context
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.ReturnCode
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.databinding.ViewDataBinding
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.helpers.ActivityHelpers
import app.holder.ExportBuilder
import app.holder.TimeFormat
import app.http.TrimRequest
import java.io.Closeable
import app.layout.LayoutChangeRunner
import app.merge.preview.concatVideoCoroutine
import app.merge.preview.ExecuteArgsCoroutine
import app.merge.preview.ExecuteCommandCoroutine
import app.merge.preview.ExecuteFFmpegCoroutine
import app.merge.preview.ExecuteMergeCoroutine
import app.merge.preview.processAudioCoroutine
import app.model.VideoInfo
import app.overlay.BadgeSpan
import app.overlay.LayoutAction
import app.overlay.LayoutListener
import app.purchase2.PurchaseAnimatorListener
import app.purchase2.PurchaseFadeListener
import app.purchase2.PurchaseFadeListener2
import app.purchase2.SecondaryPurchaseFadeListener
import okhttp3.Request
import okhttp3.Response
import app.ui.binding.BaseDetailBinding
import app.ui.binding.PlayerPanelBindingBase
import app.ui.binding.RecordingSettingsBinding
import app.ui.binding.SettingsRowBinding
import com.airbnb.lottie.LottieAnimationView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.BufferUnderflowException
import kotlin.math.max
import kotlin.math.min

// Not built (listed in build-excludes.txt). Parts of MediaUtils that only left-out code calls: bindPaywallViews (the left-out PurchaseLayoutInflater's paywall pages, whose bindings in this tree have other views) and awaitLayoutWidth/Height (the paywall row listeners BindingLayoutAnimListener/PlanLayoutAnimListener, reached only from never-constructed TaskDispatcher kinds), with LayoutAction/LayoutChangeRunner/LayoutListener, which exist in no version; moved here unchanged from MediaUtils.kt.
internal class MediaUtilsUnusedRoles {
    /**
     * Each supported binding disables its main control before the fade-in starts. Any binding type
     * not listed here is ignored.
     */
    fun bindPaywallViews(activity: PurchaseActivity, paywallBinding: ViewDataBinding) {
        // BaseDetailBinding: the disabled control is ctaButton, and twelve views, the CTA among
        // them, go to hideForFadeIn before its 280 ms fade.
        if (paywallBinding is BaseDetailBinding) {
            val binding = paywallBinding
            val ctaButton: View = binding.ctaButton
            // Nothing in this method sets the CTA back to enabled.
            ctaButton.setEnabled(false)
            val titleView: AppCompatTextView = binding.action
            // priceView holds binding.count and titleView holds binding.action.
            val priceView: TextView = binding.count
            val progressBar: ProgressBar = binding.progress
            val cardCta: CardView = binding.card
            val settings: LinearLayout = binding.bottomBar
            val extras: LinearLayout = binding.extras
            val content: LinearLayout = binding.content
            val animation: LottieAnimationView = binding.animation
            val caption: TextView = binding.caption
            val separator: View = binding.separatorTop
            val header: LinearLayoutCompat = binding.header
            // Every animate() call comes after this, so the fades start from whatever alpha
            // hideForFadeIn leaves on the views.
            hideForFadeIn(
                ctaButton, titleView, priceView, progressBar, cardCta, settings,
                extras, content, animation, caption, separator, header
            )
            // Only the CTA's fade carries a listener; PurchaseFadeListener gets the activity, this
            // binding and kind 5, and its end callback fires after 280 ms.
            ctaButton.animate().alpha(1f).setDuration(280L)
                .setListener(PurchaseFadeListener(activity, binding, 5))
                .start()
        } else if (paywallBinding is PlayerPanelBindingBase) {
            val binding = paywallBinding
            val primaryImage: View = binding.imageIcon
            // Despite its name, progressBar holds binding.playerView; the binding's own
            // progressBar is prLoading.
            val progressBar: View = binding.playerView
            val textViewA: View = binding.actionText
            val imageViewB: View = binding.thumbImage
            // Here thumbImage (imageViewB) is the control that is disabled and that carries the
            // fade listener.
            imageViewB.setEnabled(false)
            val iconView: AppCompatImageView = binding.badgeImage
            val contentRow: LinearLayout = binding.extraRow
            val secondarySettings: LinearLayout = binding.footerRow
            val bottomRow: LinearLayout = binding.bottomRow
            val secondaryText: TextView = binding.secondaryText
            val prLoading: ProgressBar = binding.progressBar
            val cardContainer: CardView = binding.cardContainer
            val titleView: TextView = binding.titleText
            val dividerTop: View = binding.topDivider
            val contentLayout: LinearLayoutCompat = binding.contentRow
            // Fourteen views go in, the four that fade below among them.
            hideForFadeIn(
                imageViewB, textViewA, progressBar, primaryImage, iconView, contentRow, secondarySettings, bottomRow,
                secondaryText, prLoading, cardContainer, titleView, dividerTop, contentLayout
            )
            // The thumb's fade lasts 280 ms and the other three last 380 ms, so
            // SecondaryPurchaseFadeListener's end callback runs about 100 ms before those three
            // reach full alpha.
            imageViewB.animate().alpha(1f).setDuration(280L)
                .setListener(SecondaryPurchaseFadeListener(activity, binding, 5))
                .start()
            // These three fades have no listener and no start delay, so they begin together with
            // the thumb's.
            textViewA.animate().alpha(1f).setDuration(380L).start()
            progressBar.animate().alpha(1f).setDuration(380L).start()
            primaryImage.animate().alpha(1f).setDuration(380L).start()
        } else if (paywallBinding is SettingsRowBinding) {
            // SettingsRowBinding: arrowIcon is disabled, eight views go to hideForFadeIn, and the
            // fade is the shortest here, 250 ms.
            val binding = paywallBinding
            val arrowIcon: View = binding.arrowIcon
            // arrowIcon is both the disabled control and the one whose fade carries the listener.
            arrowIcon.setEnabled(false)
            val settings: AppCompatImageView = binding.thumbnailIcon
            val container: ConstraintLayout = binding.contentLayout
            val progress: ProgressBar = binding.progressBar
            val count: AppCompatTextView = binding.valueText
            val card: CardView = binding.cardContainer
            val separator: View = binding.bottomDivider
            val header: LinearLayoutCompat = binding.toolbarRow
            hideForFadeIn(
                arrowIcon,
                settings,
                container,
                progress,
                count,
                card,
                separator,
                header
            )
            // PurchaseAnimatorListener takes the kind first (3), then the activity and binding,
            // unlike the other listeners here.
            arrowIcon.animate().alpha(1f).setDuration(250L)
                .setListener(PurchaseAnimatorListener(3, activity, binding))
                .start()
        } else if (paywallBinding is RecordingSettingsBinding) {
            // RecordingSettingsBinding: iconSeven is disabled and eleven views go to
            // hideForFadeIn; several local names differ from the binding fields they hold, such as
            // iconNine for sectionThree.
            val binding = paywallBinding
            val iconSeven: View = binding.iconSeven
            // iconSeven both loses its enabled state and carries the fade listener, as in the
            // other branches.
            iconSeven.setEnabled(false)
            val iconSixteen: AppCompatImageView = binding.iconSixteen
            val iconNine: ConstraintLayout = binding.sectionThree
            val iconEighteen: ConstraintLayout = binding.sectionTwo
            val iconTen: LinearLayoutCompat = binding.switchRow
            val labelFour: ConstraintLayout = binding.topLayout
            val sectionFour: ConstraintLayout = binding.bottomLayout
            val labelFive: AppCompatTextView = binding.labelFive
            val infoCard: CardView = binding.infoCard
            val footerDivider: View = binding.footerDivider
            val actionRow: LinearLayoutCompat = binding.actionRow
            hideForFadeIn(
                iconSeven, iconSixteen, iconNine, iconEighteen, iconTen,
                labelFour, sectionFour, labelFive, infoCard, footerDivider, actionRow
            )
            // PurchaseFadeListener2 is the only listener here given kind 6.
            iconSeven.animate().alpha(1f).setDuration(280L)
                .setListener(PurchaseFadeListener2(activity, binding, 6))
                .start()
        }
    }

    /**
     * A view that already has a size runs the action at once and again on every later layout
     * change. An unsized view waits for a listener instead.
     */
    fun awaitLayoutWidth(view: TextView) {
        // Both sides must be nonzero; a view 120 px wide but 0 px tall goes on to the listener
        // branches.
        if (view.width != 0 && view.height != 0) {
            // The immediate call and the LayoutChangeRunner share this one LayoutAction instance;
            // the runner gets kind 3.
            val work = LayoutAction(view, 0)
            work.invoke()
            view.addOnLayoutChangeListener(LayoutChangeRunner(work, 3))
        } else if (view.isLaidOut && !view.isLayoutRequested) {
            // LayoutListener receives the view and kind 0, not a LayoutAction.
            view.addOnLayoutChangeListener(LayoutListener(view, 0))
        } else {
            view.addOnLayoutChangeListener(LayoutListener(view, 0))
        }
    }

    /**
     * Same steps as awaitLayoutWidth with LayoutAction kind 1, LayoutChangeRunner kind 4 and
     * LayoutListener kind 1.
     */
    fun awaitLayoutHeight(view: TextView) {
        if (view.width != 0 && view.height != 0) {
            // The immediate call and the runner share this LayoutAction of kind 1.
            val work = LayoutAction(view, 1)
            work.invoke()
            view.addOnLayoutChangeListener(LayoutChangeRunner(work, 4))
        } else if (view.isLaidOut && !view.isLayoutRequested) {
            view.addOnLayoutChangeListener(LayoutListener(view, 1))
        } else {
            view.addOnLayoutChangeListener(LayoutListener(view, 1))
        }
    }
}
