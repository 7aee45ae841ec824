/*
 * Holds the home and list screens' views for data-binding subclasses such as ActivityHomeBinding.
 * The constructor stores eighteen views and one included-layout binding in final fields by
 * position. The getters then return those same objects under other names, with several fields
 * reachable under two names each. getEmptyState is the one getter that does work: on each call it
 * searches the root for main_content and passes it to ToolbarTitleBinding.bind.
 */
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
     * Null when the subclass found no view for the included layout, which is what
     * ActivityHomeBinding passes when that slot is empty.
     */
    public final app.billing.IncludedLayouts includedLayouts;

    public final View topDivider;

    public final View bottomDivider;

    public final ProgressBar progressBar;

    public final RecyclerView itemList;

    public final RecyclerView videoList;

    public final AppCompatTextView errorText;

    public final AppCompatTextView bottomText;

    public BaseHomeBinding(DataBindingComponent component, View view, ViewAdsCrossBanner viewAdsCrossBanner, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView, RelativeLayout relativeLayout, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, RelativeLayout relativeLayout2, ConstraintLayout constraintLayout2, LinearLayout linearLayout, app.billing.IncludedLayouts includedLayouts, View view2, View view3, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // A local field count of zero means no observable objects are tracked.
        super(component, view, 0);
        // Arguments of one type are told apart only by position. For example, the first
        // RecyclerView is itemList and the second is videoList.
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

    // The names the list screens read (ids in name order: the constructor takes the views by field name).
    public ConstraintLayout getClNoVideo() { return headerLayout; }
    /**
     * getBackButton below also returns startImage, so both names reach one view.
     */
    public AppCompatImageView getImgArrowFolder() { return startImage; }
    public AppCompatImageView getImgBack() { return endImage; }
    public ImageView getLogo() { return iconImage; }
    public RelativeLayout getLayoutAddMedia() { return topLayout; }
    /**
     * primaryActionLayout, popupLayout and itemList are likewise shared with getLeftPanel,
     * getBottomPanel and getPrimaryList.
     */
    public LinearLayoutCompat getLayoutAds() { return primaryActionLayout; }
    public LinearLayoutCompat getLayoutAdsCross() { return secondaryActionLayout; }
    public RelativeLayout getLayoutContainAllAds() { return popupLayout; }
    public ConstraintLayout getLayoutFolder() { return contentLayout; }
    public LinearLayout getLlProgress() { return urlLayout; }
    /**
     * Both return plain View fields, so callers that need a layout type must cast.
     */
    public View getLlToolbar() { return topDivider; }
    public View getOverBackground() { return bottomDivider; }
    public ProgressBar getProgressLoadFolder() { return progressBar; }
    /**
     * itemList comes from the first RecyclerView argument and videoList, on the next line, from
     * the second.
     */
    public RecyclerView getRclFolder() { return itemList; }
    public RecyclerView getRcvListVideo() { return videoList; }
    public AppCompatTextView getHeading() { return errorText; }
    public AppCompatTextView getTxtNext() { return bottomText; }
    /** The permission prompt included at slot 2 (layout_request_permission). */
    public ToolbarTitleBinding getEmptyState() { return ToolbarTitleBinding.bind(getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.main_content)); }
    // The same views under the names the ad, back and overlay helpers read.
    public LinearLayoutCompat getLeftPanel() { return primaryActionLayout; }
    public RelativeLayout getBottomPanel() { return popupLayout; }
    public RecyclerView getPrimaryList() { return itemList; }
    public AppCompatImageView getBackButton() { return startImage; }
}
