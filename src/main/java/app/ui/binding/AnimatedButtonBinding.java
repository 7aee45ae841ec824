/*
 * Holds the views of a layout that pairs a Lottie animation view with a button, a title text and a
 * divider, for binding subclasses to build on.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedButtonBinding extends ViewDataBinding {

    public final LottieAnimationView animation;

    public final AppCompatButton button;

    public final View divider;

    public final AppCompatTextView title;

    public AnimatedButtonBinding(Object bindingComponent, View root, LottieAnimationView animation,
                                 AppCompatButton button, AppCompatTextView title, View divider) {
        // A local field count of 0 tells ViewDataBinding that no observable fields are registered,
        // so no field-change callbacks arrive for this binding.
        super(bindingComponent, root, 0);
        this.animation = animation;
        this.button = button;
        this.title = title;
        this.divider = divider;
    }

}
