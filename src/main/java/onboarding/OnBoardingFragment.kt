/*
 * Shows an onboarding screen whose layout is chosen in onViewCreated from the integer preference
 * "is_ja_new": 0 inflates one stub layout with a kind-1 ViewStubInflater, and any other value
 * inflates another with a kind-0 inflater. The inflater stores the resulting binding in
 * viewBinding. For the carousel layout it also fills jaItems and otherItems and calls
 * setupCarousel once per RecyclerView. Each carousel gets its own AutoScrollFrameCallback, which
 * shares a touch flag with its listeners. The first callback is posted to the Choreographer at
 * once and the second after a Handler delay, and onDestroyView cancels both along with any pending
 * Handler work.
 */
package onboarding

import app.database.LazyInitializer
import app.onboarding2.FeatureAdapter
import app.onboarding2.PageFactory
import app.prefs.AppPreferences
import app.tasks4.TaskDispatcher
import app.ui.binding.LottieViewBinding
import app.ui.binding.StubLayoutBinding
import androidx.viewbinding.ViewBinding as LayoutBinding
import kotlin.LazyThreadSafetyMode as LazyMode
import kotlin.Lazy as LazyRef
import ui.autoscroll.AutoScrollItem

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.internal.Ref

class OnBoardingFragment : Fragment() {
    /**
     * Typed as Any, so it is read by casting to Lazy and then to AppPreferences, here and in
     * ViewStubInflater.
     */
    val prefs: Any = lazy(LazyMode.SYNCHRONIZED, LazyInitializer(this, 17))
    val jaItems = lazy(PageFactory(8))
    val otherItems = lazy(PageFactory(9))
    lateinit var binding: StubLayoutBinding

    /**
     * Held only so onDestroyView can remove the posted callbacks; the first carousel's callback
     * goes here and the second's in autoScrollPrev.
     */
    var autoScrollNext: AutoScrollFrameCallback? = null
    var autoScrollPrev: AutoScrollFrameCallback? = null
    var viewBinding: LayoutBinding? = null
    var handler: Handler? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View = StubLayoutBinding.inflate(inflater).also { binding = it }.rootLayout

    override fun onDestroyView() {
        // Clearing the Handler first drops the delayed start, so autoScrollPrev cannot be posted
        // after the view is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        autoScrollNext?.let { Choreographer.getInstance().removeFrameCallback(it) }
        autoScrollPrev?.let { Choreographer.getInstance().removeFrameCallback(it) }
        autoScrollNext = null
        autoScrollPrev = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only a LottieViewBinding resumes its animation; null reaches the safe call and does
        // nothing, and the carousel binding falls into the empty branch.
        when (
            val item = viewBinding
        ) {
            is LottieViewBinding, null -> (item as LottieViewBinding?)?.lottieView?.resumeAnimation()
            else -> {}
        }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        // Every non-zero value, including 2 and 3 which ViewStubInflater uses for colour styling,
        // takes the else branch and the kind-0 inflater.
        when (((prefs as LazyRef<*>).value as AppPreferences).getPreferences().getInt("is_ja_new", 0)) {
            0 -> {
                binding.stubView.apply {
                    layoutResource = 2131558572
                    // The listener runs inside inflate(), so viewBinding is already set when
                    // onViewCreated returns.
                    setOnInflateListener(ViewStubInflater(this@OnBoardingFragment, 1))
                }.inflate()
            }
            else -> {
                binding.stubView.apply {
                    layoutResource = 2131558576
                    setOnInflateListener(ViewStubInflater(this@OnBoardingFragment, 0))
                }.inflate()
            }
        }
    }

    fun setupCarousel(
        recyclerView: RecyclerView,
        isJapanese: Boolean,
    ) {
        with(recyclerView) {
            setNestedScrollingEnabled(false)
            setHasFixedSize(true)
            setItemViewCacheSize(6)
            if (isJapanese) {
                adapter = FeatureAdapter(this.context, jaItems.value as List<AutoScrollItem>, true)
            } else {
                adapter = FeatureAdapter(this.context, otherItems.value as List<AutoScrollItem>, true)
            }
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, without reversed layout.
            layoutManager =
                LinearLayoutManager(context, 0, false)
            val itemCount =
                (if (isJapanese) jaItems.value as List<*> else otherItems.value as List<*>).size
            // The guard skips the jump for an empty list, which would otherwise divide by zero in
            // the modulo.
            if (itemCount > 0) {
                // The start is rounded down to a multiple of itemCount; e.g. with 4 items,
                // 1073741823 % 4 = 3, so the list jumps to position 1073741820.
                val startPos = Integer.MAX_VALUE / 2
                scrollToPosition(startPos - (startPos % itemCount))
            }

            // One BooleanRef per list is shared by the touch listener, the scroll listener and the frame
            // callback.
            val userScrolling = Ref.BooleanRef()
            // Kind 0 also stops the parent from intercepting while a finger is down.
            addOnItemTouchListener(RecyclerTouchListener(userScrolling, 0))
            addOnScrollListener(ScrollStateListener(userScrolling, 0))

            val callback = AutoScrollFrameCallback(this, userScrolling)
            if (isJapanese) {
                autoScrollNext = callback
                Choreographer.getInstance().postFrameCallback(callback)
            } else {
                autoScrollPrev = callback
                // The second list starts scrolling after one second
                this@OnBoardingFragment.handler =
                    Handler(Looper.getMainLooper()).apply {
                        postDelayed(TaskDispatcher(callback, 10), 1000L)
                    }
            }
        }
    }
}
