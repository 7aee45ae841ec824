package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Keeps two animation views, fixed at construction. Both are public and final.
 */
public final class DualAnimationHolder implements ViewBinding {

    public final LottieAnimationView firstAnimation;
    public final LottieAnimationView secondAnimation;

    public DualAnimationHolder(
            @NonNull final ConstraintLayout rootView,
            @NonNull final LottieAnimationView firstAnimation,
            @NonNull final LottieAnimationView secondAnimation) {
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
    }

}
