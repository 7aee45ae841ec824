/*
 * Holds a ViewPager with a dots indicator and two text views, all passed in by the caller; the
 * root ConstraintLayout is kept private and reached only through getRoot.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class PagerDotsBinding implements ViewBinding {
    /**
     * Private, unlike the other views, so callers reach the root only through getRoot.
     */
    private final ConstraintLayout rootView;

   public final AppCompatTextView titleText;
   public final DotsIndicator indicator;
   public final AppCompatTextView pageText;
   public final ViewPager viewPager;

   public PagerDotsBinding(ConstraintLayout layout, AppCompatTextView titleText, DotsIndicator indicator, AppCompatTextView pageText, ViewPager viewPager) {
        this.rootView = layout;
      this.titleText = titleText;
      this.indicator = indicator;
      this.pageText = pageText;
      this.viewPager = viewPager;
   }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
