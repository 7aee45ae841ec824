/*
 * View binding for an onboarding screen rooted at a ConstraintLayout. It holds a pager, title and
 * subtitle text, a divider and a progress-dots holder, and getRoot returns the layout passed as
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.wrapper.TaggedHolder;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import androidx.viewbinding.ViewBinding;

public final class OnboardingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TaggedHolder progressDots;
    public final View root;

    public final AppCompatTextView subtitleView;
    public final View dividerView;
    public final ViewPager pager;
    public final AppCompatTextView titleView;

    public OnboardingBinding(ConstraintLayout root, View progressBar, AppCompatTextView descriptionTextView, AppCompatTextView titleTextView,
        View dividerView, WormDotsIndicator wormDotsIndicator, TaggedHolder taggedHolder, ViewPager viewPager) {
        this.rootView = root;
        // The public root field holds the view passed as progressBar, not the layout; getRoot
        // gives the layout.
        this.root = progressBar;
        this.subtitleView = descriptionTextView;
        this.titleView = titleTextView;
        this.dividerView = dividerView;
        this.progressDots = taggedHolder;
        this.pager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
