/*
 * Holds a root ConstraintLayout, a ViewPager, two text views and a TaggedHolder as given by the
 * caller. The root stays private and getRoot returns it, as the ViewBinding interface requires,
 * while the other views are public final fields that never change after construction.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.wrapper.TaggedHolder;

public final class PagerHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

   public final AppCompatTextView titleText;
   public final TaggedHolder dragIndicator;
   public final AppCompatTextView bodyText;
   public final ViewPager viewPager;

   public PagerHeaderBinding(ConstraintLayout layout, AppCompatTextView titleText, DotsIndicator indicator, TaggedHolder dragIndicator, AppCompatTextView bodyText, ViewPager viewPager) {
        this.rootView = layout;
      this.titleText = titleText;
      this.dragIndicator = dragIndicator;
      this.bodyText = bodyText;
      this.viewPager = viewPager;
   }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
