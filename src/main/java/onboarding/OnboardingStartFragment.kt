/*
 * Builds the hosting view and picks the stub's layout and listener variant, all inside
 * onCreateView. The stub is inflated before the view is returned. The variant choice uses the same
 * preference order as OnboardingSecondFragment, but with different layout IDs and
 * OnboardingThereStubInflater as the listener.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.StubLayoutBinding
import org.koin.android.ext.android.get
import app.prefs.AppPreferences

class OnboardingStartFragment : Fragment() {
    lateinit var binding: StubLayoutBinding

    var contentBinding: ViewBinding? = null

    val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppPreferences>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and without attaching. The passed container is not used. The
        // root must be a FrameLayout, or the cast on the next line throws.
        val view = inflater.inflate(2131558581, null, false)
        val layout = view as FrameLayout
        // If the stub ID is absent, this throws a NullPointerException with the resource's name,
        // the same message format as the listener's checks.
        val stub = ViewBindings.findChildViewById<ViewStub>(view, 2131364010)
        if (stub == null) {
            val resourceName = view.resources.getResourceName(2131364010)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = StubLayoutBinding(layout, layout, stub)

        // Pick the onboarding variant layout to inflate into the stub
        when {
            // As in the second fragment, a nonzero "is_ja_new" takes priority over the TTS flag.
            // Each case hands this fragment and a variant from 0 to 2 to the listener.
            preferencesLazy.value.preferences.getInt("is_ja_new", 0) != 0 -> {
                binding.stubView.setLayoutResource(2131558575)
                binding.stubView.setOnInflateListener(OnboardingThereStubInflater(this, 0))
            }
            preferencesLazy.value.preferences.getBoolean("is_new_onboarding_tts", false) -> {
                binding.stubView.setLayoutResource(2131558582)
                binding.stubView.setOnInflateListener(OnboardingThereStubInflater(this, 1))
            }
            else -> {
                binding.stubView.setLayoutResource(2131558580)
                binding.stubView.setOnInflateListener(OnboardingThereStubInflater(this, 2))
            }
        }
        // Inflating here, before the view is returned, means the listener has already run and
        // replaced the stub by the time the fragment's view is attached.
        binding.stubView.inflate()

        return binding.rootLayout
    }
}
