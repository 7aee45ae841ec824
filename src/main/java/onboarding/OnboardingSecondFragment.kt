/*
 * Hosts a ViewStub and, once its view exists, fills the stub with one of three layouts chosen from
 * stored preferences. The OnboardingInflateListener it installs writes the typed binding back into
 * contentBinding. onResume then starts an animation that depends on which binding type was stored.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.binding.DualAnimationHolder
import app.ui.binding.ImageOnlyBinding
import app.ui.binding.StubLayoutBinding
import org.koin.android.ext.android.get
import app.prefs.AppPreferences

class OnboardingSecondFragment : Fragment() {
    lateinit var binding: StubLayoutBinding

    /**
     * Stays null until the stub's inflate listener runs in onViewCreated. It holds a
     * ToolbarCompactBinding, DualAnimationHolder or ImageOnlyBinding, depending on the branch
     * taken.
     */
    var contentBinding: ViewBinding? = null

    /**
     * Resolved from Koin on first access only. Later reads, including those from the inflate
     * listener, reuse the same AppPreferences.
     */
    val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppPreferences>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StubLayoutBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pick the onboarding variant layout to inflate into the stub
        when {
            // The checks run in order, so a nonzero "is_ja_new" wins even when the TTS flag is
            // true. The TTS layout is used only when "is_ja_new" is 0.
            preferencesLazy.value.preferences.getInt("is_ja_new", 0) != 0 -> {
                binding.stubView.setLayoutResource(2131558574)
                binding.stubView.setOnInflateListener(OnboardingInflateListener(this, 0))
            }
            preferencesLazy.value.preferences.getBoolean("is_new_onboarding_tts", false) -> {
                binding.stubView.setLayoutResource(2131558585)
                binding.stubView.setOnInflateListener(OnboardingInflateListener(this, 1))
            }
            else -> {
                binding.stubView.setLayoutResource(2131558584)
                binding.stubView.setOnInflateListener(OnboardingInflateListener(this, 2))
            }
        }
        // ViewStub.inflate calls the listener before returning, so contentBinding is already set
        // when this line finishes. A stub can be inflated only once, because it leaves its parent.
        binding.stubView.inflate()
    }

    override fun onResume() {
        super.onResume()
        // A ToolbarCompactBinding or a null contentBinding matches neither case, so nothing is
        // animated.
        with(contentBinding) {
            when (this) {
                is ImageOnlyBinding -> {
                    // Animates alpha up to 1 over 1000 ms. This runs on every resume, so a
                    // repeated resume starts the same animation again.
                    image.animate()?.alpha(1.0f)?.setDuration(1000L)?.start()
                }
                is DualAnimationHolder -> {
                    firstAnimation.playAnimation()
                    val animationView = secondAnimation
                    // Starts the second animation on a later pass of the view's message queue,
                    // while the first one starts right away.
                    animationView.post {
                        animationView.playAnimation()
                    }
                }
            }
        }
    }
}
