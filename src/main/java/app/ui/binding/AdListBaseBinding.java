/*
 * Holds direct references to seventeen views of an ad-backed list screen, plus an IncludedLayouts
 * object for one included section, so screens reach them without repeated lookups. A subclass
 * finds the views and passes them to the constructor, which stores each in a public final field;
 * the base class is told there are no observable fields to watch. The getters hand the same
 * objects back under the names the list screens use. The permission-prompt getter looks its view
 * up from the root on every call and passes it to ToolbarTitleBinding.bind, with nothing cached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

import app.billing.IncludedLayouts;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AdListBaseBinding extends ViewDataBinding {

    public final ViewAdsCrossBanner adsCrossBanner;

    public final RelativeLayout bottomBar;

    public final RelativeLayout topBar;

    public final LinearLayoutCompat sortLayout;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView closeIcon;

    public final ConstraintLayout emptyLayout;

    public final LinearLayoutCompat filterLayout;

    public final LinearLayout listContainer;

    public final View separatorBottom;

    public final View separatorTop;

    public final RecyclerView primaryList;

    public final AppCompatImageView shareIcon;

    public final RecyclerView secondaryList;

    public final AppCompatTextView subtitleView;

    /**
     * Can be null: AdListBinding passes null when mapBindings found nothing in slot 2, so check
     * before use.
     */
    public final app.billing.IncludedLayouts sectionView;

    public final AppCompatImageView playIcon;

    public final AppCompatTextView titleView;

    public AdListBaseBinding(DataBindingComponent bindingComponent, View root, ViewAdsCrossBanner adBanner,
                             ConstraintLayout rootLayout, AppCompatImageView closeIcon, AppCompatImageView playIcon,
                             AppCompatImageView shareIcon, RelativeLayout topBar, LinearLayoutCompat filterLayout,
                             LinearLayoutCompat sortLayout, RelativeLayout bottomBar, ConstraintLayout emptyLayout,
                             LinearLayout listContainer, View separatorTop, View separatorBottom,
                             app.billing.IncludedLayouts sectionView, RecyclerView primaryList, RecyclerView secondaryList,
                             AppCompatTextView titleView, AppCompatTextView subtitleView) {
        // The 0 tells ViewDataBinding there are no observable local fields, so no field listeners
        // are set up and subclasses can answer false from onFieldChange.
        super(bindingComponent, root, 0);
        // Fields are assigned from parameters one to one, but the parameter order differs from the
        // field declaration order, so a subclass must follow the parameter list, not the field
        // list.
        this.adsCrossBanner = adBanner;
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
        this.topBar = topBar;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.bottomBar = bottomBar;
        this.emptyLayout = emptyLayout;
        this.listContainer = listContainer;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.sectionView = sectionView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    // The names the list screens read (ids in name order: the constructor takes the views by field name).
    public ConstraintLayout getClNoVideo() { return rootLayout; }
    /**
     * Like getClNoVideo above, this and the getters through getTxtNext return the stored field
     * itself, not a fresh lookup, so changes through either name act on the same view.
     */
    public AppCompatImageView getImgArrowFolder() { return closeIcon; }
    public AppCompatImageView getImgBack() { return playIcon; }
    public AppCompatImageView getImgNoVideo() { return shareIcon; }
    public RelativeLayout getLayoutAddMedia() { return topBar; }
    public LinearLayoutCompat getLayoutAds() { return filterLayout; }
    public LinearLayoutCompat getLayoutAdsCross() { return sortLayout; }
    public RelativeLayout getLayoutContainAllAds() { return bottomBar; }
    public ConstraintLayout getLayoutFolder() { return emptyLayout; }
    public LinearLayout getLlProgress() { return listContainer; }
    public View getLlToolbar() { return separatorTop; }
    public View getOverBackground() { return separatorBottom; }
    public RecyclerView getRclFolder() { return primaryList; }
    public RecyclerView getRcvListVideo() { return secondaryList; }
    public AppCompatTextView getTxtNameFolder() { return titleView; }
    public AppCompatTextView getTxtNext() { return subtitleView; }
    /** The permission prompt included at slot 2 (layout_request_permission). */
    public ToolbarTitleBinding getLayoutRequestPermission() { return ToolbarTitleBinding.bind(getRoot().findViewById(2131363281)); }
}
