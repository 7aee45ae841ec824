/*
 * Abstract base for a data binding over a layout with a card, constraint layouts, two groups, a
 * ViewStub proxy, a progress bar, a scroll view, a Lottie animation and several text views. It
 * only stores the views a subclass passes in. When and how they are bound is left to the subclass
 * through ViewDataBinding's rebind methods.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewStubProxy;

/**
 * Declares no abstract methods of its own, but subclasses still have to supply ViewDataBinding's
 * abstract binding methods such as executeBindings.
 */
public abstract class BaseItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;
    public final CardView cardView;
    public final ConstraintLayout headerLayout;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * this one shows or hides that whole set together.
     */
    public final Group groupViewLoading;
    public final Group groupViewTermsPolicy;
    public final ConstraintLayout bodyLayout;
    /**
     * Wraps a ViewStub, so the view it stands for exists only after the stub is inflated; until
     * then, reach it through the proxy rather than expecting an inflated view.
     */
    public final ViewStubProxy statusHolder;
    public final ProgressBar progressBar;
    public final ConstraintLayout emptyLayout;
    public final NestedScrollView scrollView;
    public final LottieAnimationView animationView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView summaryText;
    public final View dividerView;

    /**
     * Arguments map to fields by position, so subclasses must pass them in exactly this order.
     * itemGroup becomes groupViewLoading, extraGroup groupViewTermsPolicy, realExchange statusHolder and
     * verticalDivider dividerView. No argument is null-checked, so an absent view is kept as null.
     */
    public BaseItemBinding(Object component,
                           View root,
                           AppCompatImageView appCompatImageView,
                           AppCompatTextView titleView,
                           CardView cardView,
                           ConstraintLayout headerView,
                           Group itemGroup,
                           Group extraGroup,
                           ConstraintLayout bodyView,
                           ViewStubProxy realExchange,
                           ProgressBar progressBar,
                           ConstraintLayout emptyView,
                           NestedScrollView scrollView,
                           LottieAnimationView lottieAnimationView,
                           AppCompatTextView subtitleView,
                           AppCompatTextView valueView,
                           AppCompatTextView labelView,
                           AppCompatTextView hintView,
                           AppCompatTextView detailView,
                           AppCompatTextView summaryView,
                           View verticalDivider) {
        // A local field count of zero means no observable fields are registered, so this base
        // never triggers a rebind by itself; the component argument is forwarded untouched.
        super(component, root, 0);

        this.iconView = appCompatImageView;
        this.titleText = titleView;
        this.cardView = cardView;
        this.headerLayout = headerView;
        this.groupViewLoading = itemGroup;
        this.groupViewTermsPolicy = extraGroup;
        this.bodyLayout = bodyView;
        this.statusHolder = realExchange;
        this.progressBar = progressBar;
        this.emptyLayout = emptyView;
        this.scrollView = scrollView;
        this.animationView = lottieAnimationView;
        this.subtitleText = subtitleView;
        this.valueText = valueView;
        this.labelText = labelView;
        this.hintText = hintView;
        this.detailText = detailView;
        this.summaryText = summaryView;
        this.dividerView = verticalDivider;
    }
}
