/*
 * Builds the onboarding page. It inflates a frame that holds a ViewStub, logs a view event and
 * fills two lists of feature items. It then picks one of three stub layouts from saved preferences
 * and inflates it at once, and OnboardingStubInflater builds the binding for that layout. For the
 * two-list layout, setupAutoScroll gives each RecyclerView an adapter, a start position and a
 * shared pause flag, then drives it with an AutoScrollFrameCallback2 that re-posts itself every
 * frame. onDestroyView cancels the Handler and both frame callbacks, and onResume fades in the top
 * layout when the single-view layout was chosen.
 */
package onboarding

import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.onboarding2.FeatureAdapter
import app.prefs.AppPreferences
import app.ui.binding.SingleViewBinding
import app.ui.binding.StubLayoutBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.fragment.AutoScrollLayoutManager
import ui.autoscroll.AutoScrollItem
import kotlin.jvm.internal.Ref
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

class OnBoardingFragment2 : Fragment() {
    /**
     * Set in onCreateView before the stub is inflated; its rootLayout is the view this fragment
     * returns.
     */
    lateinit var binding: StubLayoutBinding
    /**
     * Written by OnboardingStubInflater during inflation. Its runtime type records which layout
     * was chosen, and onResume acts only on SingleViewBinding.
     */
    var viewBinding: ViewBinding? = null
    /**
     * Created only for the second list's delayed start; onDestroyView clears its pending messages
     * and sets it to null.
     */
    private var handler: Handler? = null
    /**
     * Kept so onDestroyView can remove the callbacks from the Choreographer; each stays null until
     * setupAutoScroll runs for that list.
     */
    private var firstScrollCallback: AutoScrollFrameCallback2? = null
    private var secondScrollCallback: AutoScrollFrameCallback2? = null
    /**
     * Synchronized lazy: the AppPreferences is built on first read, which calls requireContext, so
     * the first read must happen while the fragment is attached. onCreateView reads it before
     * inflating the stub.
     */
    val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppPreferences(requireContext()) }
    /**
     * Item sources for the two auto-scrolling lists. They are filled in onCreateView before the
     * stub is inflated, because setupAutoScroll reads their sizes during inflation.
     */
    private val primaryItems = lazy { mutableListOf<AutoScrollItem>() }
    private val secondaryItems = lazy { mutableListOf<AutoScrollItem>() }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the frame's own layout params are not resolved against a
        // container here.
        val layoutView = layoutInflater.inflate(2131558577, null, false) as FrameLayout
        // A missing stub aborts view creation with a NullPointerException that names the resource.
        val stubView = ViewBindings.findChildViewById<ViewStub?>(layoutView, 2131364010)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(layoutView.resources.getResourceName(2131364010))
            )
        binding = StubLayoutBinding(layoutView, layoutView, stubView)
        // When is_ja_new is 0, the same flag also picks the layout below, so the event name
        // matches the layout shown.
        val logEvent = if ((preferencesLazy.value as AppPreferences).getPreferences().getBoolean("is_new_onboarding_tts", false)) {
            "Onboarding1_1_View"
        } else {
            "Onboarding1_View"
        }
        Analytics.logEvent(logEvent)
        (primaryItems.value as MutableList<AutoScrollItem>).apply {
            // Five items per list; setupAutoScroll uses this count to align its start position.
            add(AutoScrollItem(getString(2131952186), null, null))
            add(AutoScrollItem(getString(2131952187), null, null))
            add(AutoScrollItem(getString(2131952204), null, null))
            add(AutoScrollItem(getString(2131953199), null, null))
            add(AutoScrollItem(getString(2131951707), null, null))
        }
        (secondaryItems.value as MutableList<AutoScrollItem>).apply {
            add(AutoScrollItem(getString(2131952185), null, null))
            add(AutoScrollItem(getString(2131951749), null, null))
            add(AutoScrollItem(getString(2131952203), null, null))
            add(AutoScrollItem(getString(2131953005), null, null))
            add(AutoScrollItem(getString(2131953006), null, null))
        }
        // Layout choice: is_ja_new 0 with the flag set gives mode 1 (two scrolling lists); 0
        // without the flag gives mode 2 (a single view that onResume fades in); any other value
        // gives mode 0 (toolbar layout styled by is_ja_new).
        when ((preferencesLazy.value as AppPreferences).getPreferences().getInt("is_ja_new", 0)) {
            0 -> {
                if ((preferencesLazy.value as AppPreferences).getPreferences().getBoolean("is_new_onboarding_tts", false)) {
                    binding.stubView.setLayoutResource(2131558579)
                    binding.stubView.setOnInflateListener(OnboardingStubInflater(this, 1))
                } else {
                    binding.stubView.setLayoutResource(2131558578)
                    binding.stubView.setOnInflateListener(OnboardingStubInflater(this, 2))
                }
            }
            else -> {
                binding.stubView.setLayoutResource(2131558573)
                binding.stubView.setOnInflateListener(OnboardingStubInflater(this, 0))
            }
        }
        // ViewStub.inflate calls the inflate listener before it returns, so viewBinding is set and
        // any auto-scroll has started before the root is returned.
        binding.stubView.inflate()
        return binding.rootLayout
    }

    override fun onDestroyView() {
        // Clearing the queued messages keeps the delayed runnable from posting the second list's
        // callback after the view is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // Removing the frame callbacks stops both loops at once. Otherwise each loop would stop
        // only on the first frame after its RecyclerView detaches.
        firstScrollCallback?.let { callback ->
            Choreographer.getInstance().removeFrameCallback(callback)
        }
        secondScrollCallback?.let { callback ->
            Choreographer.getInstance().removeFrameCallback(callback)
        }
        firstScrollCallback = null
        secondScrollCallback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only the single-view layout fades in; topLayout animates to full opacity over one second
        // on every resume.
        if (viewBinding is SingleViewBinding) {
            viewBinding?.let { binding ->
                (binding as SingleViewBinding).topLayout.animate()?.let { animator ->
                    animator.alpha(1.0f)?.let { alphaAnimator ->
                        alphaAnimator.setDuration(1000L)?.let { durationAnimator ->
                            durationAnimator.start()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Called from OnboardingStubInflater during inflation, first for the first list, then for the
     * second. The two lists share one Handler field, and each flag value has its own callback
     * slot.
     */
    fun setupAutoScroll(
        recyclerView: RecyclerView,
        isFirstList: Boolean
    ) {
        if (isFirstList) {
            recyclerView.adapter = FeatureAdapter(
                context = recyclerView.context,
                items = primaryItems.value,
                isTextVisible = false
            )
        } else {
            recyclerView.adapter = FeatureAdapter(
                context = recyclerView.context,
                items = secondaryItems.value,
                isTextVisible = false
            )
        }
        recyclerView.layoutManager = AutoScrollLayoutManager(0)
        val itemCount = if (isFirstList) primaryItems.value.size else secondaryItems.value.size
        if (itemCount > 0) {
            // Start at the beginning of a cycle near the middle of the position range
            val midPoint = 1073741823 - (1073741823 % itemCount)
            recyclerView.scrollToPosition(midPoint)
        }
        // Starts false, so scrolling runs from the first frame. The same reference goes to both
        // listeners and to the frame callback, which skips its 2-pixel step while the flag is
        // true.
        val isFirstRun = Ref.BooleanRef()
        recyclerView.addOnItemTouchListener(RecyclerTouchListener(isFirstRun, 1))
        recyclerView.addOnScrollListener(ScrollStateListener(isFirstRun, 1))
        // Each frame, the callback scrolls 2 pixels horizontally and re-posts itself while the
        // RecyclerView is attached.
        val scrollCallback = AutoScrollFrameCallback2(recyclerView, isFirstRun, 0)
        if (isFirstList) {
            firstScrollCallback = scrollCallback
            // The first list starts on the next frame.
            Choreographer.getInstance().postFrameCallback(scrollCallback)
        } else {
            // The second list starts scrolling after a short delay
            secondScrollCallback = scrollCallback
            handler = Handler(Looper.getMainLooper())
            handler?.postDelayed({
                Choreographer.getInstance().postFrameCallback(scrollCallback)
            }, 1000L)
        }
    }
}
