/*
 * An abstract data binding that keeps final references to eighteen views of a floating panel: two
 * ConstraintLayouts, four images, three Lottie animation views, two containers and six text views.
 * A subclass looks the views up, casts them and passes them in once; nothing is observed or bound
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FloatingPanelBinding extends ViewDataBinding {

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final AppCompatImageView thirdImage;

    public final AppCompatImageView fourthImage;

    /**
     * Only the reference is held; nothing here loads or starts an animation.
     */
    public final LottieAnimationView firstAnimation;

    public final LottieAnimationView secondAnimation;

    public final LottieAnimationView thirdAnimation;

    public final LinearLayoutCompat leftContainer;

    public final LinearLayoutCompat rightContainer;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelFour;

    public final AppCompatTextView labelFive;

    /**
     * A plain TextView rather than an AppCompatTextView like the labels, so the cast a subclass
     * makes for it needs only TextView.
     */
    public final TextView plainText;

    public final AppCompatTextView footerText;

    /**
     * Arguments are stored as given, in order, with no null checks; each field is final, so these
     * views cannot be swapped after construction.
     */
    public FloatingPanelBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, AppCompatImageView fourthImage, LottieAnimationView firstAnimation, LottieAnimationView secondAnimation, LottieAnimationView thirdAnimation, LinearLayoutCompat leftContainer, LinearLayoutCompat rightContainer, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive, TextView plainText, AppCompatTextView footerText) {
        // Local field count 0: no observable fields are tracked, so the base creates no field
        // listeners.
        super(bindingComponent, root, 0);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.thirdAnimation = thirdAnimation;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.plainText = plainText;
        this.footerText = footerText;
    }
}
