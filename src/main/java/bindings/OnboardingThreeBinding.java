package bindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the TTS variant of the third onboarding page, which keeps only its root. The kind
 * names the page layout it was built for.
 */
public final class OnboardingThreeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final int kind;

    public OnboardingThreeBinding(ConstraintLayout rootView, int kind) {
        this.rootView = rootView;
        this.kind = kind;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
