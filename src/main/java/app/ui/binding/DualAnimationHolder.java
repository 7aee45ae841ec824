/*
 * Plain view binding that keeps a ConstraintLayout root and two Lottie animation views supplied by
 * the caller; getRoot returns the stored root and nothing else is computed.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class DualAnimationHolder implements ViewBinding {

    /**
     * Private, so callers reach the root only through getRoot, which the ViewBinding interface
     * requires.
     */
    private final ConstraintLayout rootView;
    public final LottieAnimationView firstAnimation;
    public final LottieAnimationView secondAnimation;

    public DualAnimationHolder(
            @NonNull final ConstraintLayout rootView,
            @NonNull final LottieAnimationView firstAnimation,
            @NonNull final LottieAnimationView secondAnimation) {
        this.rootView = rootView;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
