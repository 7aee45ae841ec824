/*
 * Builds the first onboarding page and chooses between two layout variants with the
 * "is_new_onboarding_tts" preference. onCreateView inflates a FrameLayout that holds a ViewStub,
 * logs a matching analytics event, and refills two five-title lists. It then sets the stub's
 * layout and inflate listener before inflating it. initAutoScrollImage gives a RecyclerView one of
 * those lists, a looping scroll listener and a main-thread Handler that posts AutoScrollRunnable.
 * Those handlers are kept in fields so onDestroyView can cancel pending posts.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.fragment

import adapter.OnBoardingAdapter
import app.analytics.Analytics
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import databinding.FragmentOnboardOneNormalNewBinding
import databinding.OnboardingOneStubBinding
import model.OnBoardingItem
import onboarding.AutoScrollRunnable
import onboarding.NormalInflateListener
import onboarding.TtsInflateListener
import org.koin.android.ext.android.inject
import app.prefs.AppPreferences

class OnBoardingFragmentOne : Fragment() {
    val appPreferences: AppPreferences by inject()

    /**
     * Both lists are emptied and refilled on every onCreateView; firstItems.size also sets the
     * reset point in AutoScrollListener for either list.
     */
    val firstItems by lazy {
        mutableListOf<OnBoardingItem>()
    }
    val secondItems by lazy {
        mutableListOf<OnBoardingItem>()
    }

    /**
     * Assigned in onCreateView before the stub is inflated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OnboardingOneStubBinding
    var contentBinding: ViewBinding? = null
    /**
     * initAutoScrollImage stores its handler here when isIncrease is true and in normalHandler
     * otherwise.
     */
    var ttsHandler: Handler? = null
    var normalHandler: Handler? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, and its root must be a FrameLayout for the cast
        // on the next line.
        val view = inflater.inflate(R.layout.fragment_onboard_one, null, false)
        val layout = view as FrameLayout
        // A missing stub fails at once, with its resource name in the message.
        val viewStub = ViewBindings.findChildViewById<ViewStub>(view, R.id.view_stub)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.view_stub)
            )
        binding = OnboardingOneStubBinding(layout, layout, viewStub)

        // A missing key reads as false, which selects the normal variant and the
        // "Onboarding1_View" event.
        if (appPreferences.preferences().getBoolean("is_new_onboarding_tts", false)) {
            Analytics.logEvent("Onboarding1_1_View")
        } else {
            Analytics.logEvent("Onboarding1_View")
        }

        // Clearing first stops a recreated view from appending duplicate titles.
        firstItems.clear()
        secondItems.clear()
        firstItems.add(
            OnBoardingItem(
                getString(R.string.onboard4_title_1)
            )
        )
        firstItems.add(
            OnBoardingItem(
                getString(R.string.onboard4_title_2)
            )
        )
        firstItems.add(
            OnBoardingItem(
                getString(R.string.record_with_tools)
            )
        )
        firstItems.add(
            OnBoardingItem(
                getString(R.string.edit_with_tools)
            )
        )
        firstItems.add(
            OnBoardingItem(
                getString(R.string.merge_title)
            )
        )

        secondItems.add(
            OnBoardingItem(
                getString(R.string.onboard2_title_1)
            )
        )
        secondItems.add(
            OnBoardingItem(
                getString(R.string.onboard2_title_2),
            )
        )
        secondItems.add(
            OnBoardingItem(
                getString(R.string.recorded_with_tools)
            )
        )
        secondItems.add(
            OnBoardingItem(
                getString(R.string.video_edit_with_tools)
            )
        )
        secondItems.add(
            OnBoardingItem(
                getString(R.string.video_record_edit_with_tools)
            )
        )


        // The same preference is read again so the chosen layout matches the event logged above.
        if (appPreferences.preferences().getBoolean("is_new_onboarding_tts", false)) {
            binding.viewStub.apply {
                layoutResource = R.layout.fragment_onboard_one_new
                setOnInflateListener(TtsInflateListener(this@OnBoardingFragmentOne))
            }
        } else {
            binding.viewStub.apply {
                layoutResource = R.layout.fragment_onboard_one_normal_new
                setOnInflateListener(NormalInflateListener(this@OnBoardingFragmentOne))
            }
        }

        // The layout resource and listener must be set before this call, because the listener runs
        // during inflation.
        binding.viewStub.inflate()

        // The FrameLayout root is returned, not the inflated stub content.
        return binding.root
    }

    override fun onDestroyView() {
        // Cleanup handlers
        ttsHandler?.removeCallbacksAndMessages(null)
        normalHandler?.removeCallbacksAndMessages(null)
        // The handlers are dropped once their pending callbacks are removed, so they do not
        // outlive the destroyed view.
        ttsHandler = null
        normalHandler = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A 1000 ms fade to full opacity runs only for the normal variant; any other binding, or
        // null, does nothing.
        when (val binding = contentBinding) {
            is FragmentOnboardOneNormalNewBinding -> {
                binding.content.apply {
                    animate()?.alpha(1f)?.setDuration(1000)?.start()
                }
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * isIncrease true pairs firstItems with ttsHandler, and false pairs secondItems with
     * normalHandler.
     */
    fun initAutoScrollImage(view: RecyclerView, isIncrease: Boolean) {

        view.apply {
            adapter = OnBoardingAdapter(context, if (isIncrease) firstItems else secondItems)
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                // Returning true accepts any LayoutParams that child views carry.
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    return true
                }
            }
            // Each call adds another listener to the view.
            addOnScrollListener(AutoScrollListener(this, this@OnBoardingFragmentOne))
        }
        // The Handler runs on the main thread, and the runnable first fires after 16 ms.
        val handler = Handler(Looper.getMainLooper())
        if (isIncrease) {
            ttsHandler = handler
        } else {
            normalHandler = handler
        }
        handler.postDelayed(
            AutoScrollRunnable(view, handler), 16L
        )
    }

}
