/*
 * Holds the editor layout's views, including a range seek bar, tabs and a ViewPager2, for
 * data-binding subclasses. The constructor stores fourteen views by position into final fields and
 * tracks no observable fields. getCloseButton exposes startImage under a second name.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseEditorBinding extends ViewDataBinding{
    public static final int DEFAULT_INDEX = 0;

    public final FrameLayout previewFrame;

    public final AppCompatTextView titleText;

    public final AppCompatImageView startImage;

    public final AppCompatImageView endImage;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final CircleImageView colorPreview;

    public final CrystalRangeSeekbar rangeSeekbar;

    public final TabLayout tabLayout;

    public final AppCompatTextView startTimeText;

    public final AppCompatTextView endTimeText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView doneText;

    public final ViewPager2 viewPager;

    public BaseEditorBinding(Object component, View view, FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CircleImageView circleImageView, CrystalRangeSeekbar crystalRangeSeekbar, TabLayout tabLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, ViewPager2 viewPager2) {
        // A local field count of zero means no observable objects are tracked for this layout.
        super(component, view, 0);
        this.previewFrame = frameLayout;
        // The five text views go in order to titleText, startTimeText, endTimeText, durationText
        // and doneText, and the two image views go to startImage and then endImage.
        this.titleText = appCompatTextView;
        this.startImage = appCompatImageView;
        this.endImage = appCompatImageView2;
        this.headerLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.colorPreview = circleImageView;
        this.rangeSeekbar = crystalRangeSeekbar;
        this.tabLayout = tabLayout;
        this.startTimeText = appCompatTextView2;
        this.endTimeText = appCompatTextView3;
        this.durationText = appCompatTextView4;
        this.doneText = appCompatTextView5;
        this.viewPager = viewPager2;
    }

    /** The music sheet's close icon (layout_choose_music's first image). */
    public AppCompatImageView getCloseButton() {
        // Returns the same object as the public startImage field, so a listener set through either
        // name lands on one view.
        return startImage;
    }
}
