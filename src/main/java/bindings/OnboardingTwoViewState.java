package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the two-carousel variant of the first onboarding page. It keeps only the root; the
 * carousels are wired by the fragment itself.
 */
public final class OnboardingTwoViewState implements ViewBinding {
    private final ConstraintLayout rootView;

    public OnboardingTwoViewState(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OnboardingTwoViewState bind(View view) {
        return new OnboardingTwoViewState((ConstraintLayout) view);
    }
}
