package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

import app.billing.IncludedLayouts;

/**
 * Views of the home screen, fixed once constructed.
 */
public abstract class BaseHomeBinding extends ViewDataBinding {
    public final ViewAdsCrossBanner adsCrossBanner;

    public final ConstraintLayout headerLayout;

    public final AppCompatImageView startImage;

    public final AppCompatImageView endImage;

    public final ImageView iconImage;

    public final RelativeLayout topLayout;

    public final LinearLayoutCompat primaryActionLayout;

    public final LinearLayoutCompat secondaryActionLayout;

    public final RelativeLayout popupLayout;

    public final ConstraintLayout contentLayout;

    public final LinearLayout urlLayout;

    /**
     * May be null: ActivityHomeBinding passes null when its slot 2 holds no view.
     */
    public final app.billing.IncludedLayouts includedLayouts;

    public final View topDivider;

    public final View bottomDivider;

    public final ProgressBar progressBar;

    public final RecyclerView itemList;

    public final RecyclerView videoList;

    public final AppCompatTextView errorText;

    public final AppCompatTextView bottomText;

    /**
     * Same-typed arguments are told apart only by position. The two AppCompatImageViews become
     * startImage then endImage. The two LinearLayoutCompats become the primary then secondary
     * action layouts, and the two RecyclerViews become itemList then videoList. The two
     * AppCompatTextViews become errorText then bottomText.
     */
    public BaseHomeBinding(DataBindingComponent component, View view, ViewAdsCrossBanner viewAdsCrossBanner, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView, RelativeLayout relativeLayout, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, RelativeLayout relativeLayout2, ConstraintLayout constraintLayout2, LinearLayout linearLayout, app.billing.IncludedLayouts includedLayouts, View view2, View view3, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(component, view, 0);
        this.adsCrossBanner = viewAdsCrossBanner;
        this.headerLayout = constraintLayout;
        this.startImage = appCompatImageView;
        this.endImage = appCompatImageView2;
        this.iconImage = imageView;
        this.topLayout = relativeLayout;
        this.primaryActionLayout = linearLayoutCompat;
        this.secondaryActionLayout = linearLayoutCompat2;
        this.popupLayout = relativeLayout2;
        this.contentLayout = constraintLayout2;
        this.urlLayout = linearLayout;
        this.includedLayouts = includedLayouts;
        this.topDivider = view2;
        this.bottomDivider = view3;
        this.progressBar = progressBar;
        this.itemList = recyclerView;
        this.videoList = recyclerView2;
        this.errorText = appCompatTextView;
        this.bottomText = appCompatTextView2;
    }
}
