/*
 * Abstract binding for the main screen. It holds final references to the screen's views, from the
 * ad banner, dividers and tab icons to the containers, bottom navigation, toolbar and pager, plus
 * a nullable activity field. A subclass maps the layout and passes every view to the constructor
 * in the declared order. It also reads activity when clicks arrive. The 0 passed to the superclass
 * means no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding extends ViewDataBinding {

    @NonNull
    public final ViewAdsCrossBanner adsCrossBanner;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View sideDivider;

    @NonNull
    public final AppCompatImageView homeIcon;

    @NonNull
    public final AppCompatImageView videosIcon;

    @NonNull
    public final AppCompatImageView recordIcon;

    @NonNull
    public final AppCompatImageView settingsIcon;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final LinearLayoutCompat layoutAds;

    @NonNull
    public final LinearLayoutCompat layoutAdsCross;

    @NonNull
    public final RelativeLayout llLoadingViewPager;

    @NonNull
    public final RelativeLayout layoutLoadingMain;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters are stored one to one in the fields of the same name, so a subclass must pass the
     * views in exactly this order. Two views of the same type passed in swapped positions would
     * still compile and bind the wrong views.
     */
    public MainActivityBinding(Object bindingComponent, View root, ViewAdsCrossBanner adsCrossBanner, View topDivider, View bottomDivider, View sideDivider, AppCompatImageView homeIcon, AppCompatImageView videosIcon, AppCompatImageView recordIcon, AppCompatImageView settingsIcon, ConstraintLayout mainContainer, LinearLayoutCompat layoutAds, LinearLayoutCompat layoutAdsCross, RelativeLayout llLoadingViewPager, RelativeLayout layoutLoadingMain, FrameLayout fragmentContainer, BottomNavigationView bottomNavigation, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.adsCrossBanner = adsCrossBanner;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.sideDivider = sideDivider;
        this.homeIcon = homeIcon;
        this.videosIcon = videosIcon;
        this.recordIcon = recordIcon;
        this.settingsIcon = settingsIcon;
        this.mainContainer = mainContainer;
        this.layoutAds = layoutAds;
        this.layoutAdsCross = layoutAdsCross;
        this.llLoadingViewPager = llLoadingViewPager;
        this.layoutLoadingMain = layoutLoadingMain;
        this.fragmentContainer = fragmentContainer;
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Null until the owner assigns it. The click handler in the implementing class checks it and
     * does nothing while it is null.
     */
    @Nullable
    public MainActivity activity;

    /** The pager panel holding the home lists (the video list gives it its panel background once loaded). */
    public View getPanelView() {
        return viewPager;
    }
}
