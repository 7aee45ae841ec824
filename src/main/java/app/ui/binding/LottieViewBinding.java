/*
 * Holds a ConstraintLayout root and its LottieAnimationView child, both supplied by the caller;
 * getRoot returns that root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;


    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Only stores the two references; no lookup or null check is done.
     */
    public LottieViewBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
