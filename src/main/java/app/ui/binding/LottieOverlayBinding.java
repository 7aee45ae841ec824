/*
 * A plain view binding, not a data binding, for a frame that holds a toolbar, an icon, a Lottie
 * animation, an inner frame and a label. It keeps direct references to these views and does no
 * lookups, updates or rebinds of its own.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieOverlayBinding implements ViewBinding {
    /**
     * Holds the same object as the public root field; getRoot returns this private copy to meet
     * the ViewBinding contract.
     */
    private final FrameLayout rootView;

    public final FrameLayout root;
    public final LinearLayoutCompat toolbar;
    public final AppCompatImageView iconView;
    public final LottieAnimationView animationView;
    public final FrameLayout containerFrame;
    public final AppCompatTextView labelText;

    public LottieOverlayBinding(FrameLayout root, LinearLayoutCompat toolbar, AppCompatImageView iconView, LottieAnimationView animationView, FrameLayout containerFrame, AppCompatTextView labelText) {
        this.rootView = root;
        this.root = root;
        this.toolbar = toolbar;
        this.iconView = iconView;
        this.animationView = animationView;
        this.containerFrame = containerFrame;
        this.labelText = labelText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
