/*
 * Abstract data-binding holder for a list screen with pull-to-refresh, an empty-state label, a
 * progress row and two nested include bindings. Subclasses supply every view, and the constructor
 * stores each as given, with no observed fields. Three extra getters look up banner views on
 * demand instead of keeping them in fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final RelativeLayout layoutLoading;
    /**
     * Can be null: RefreshIndicatorBinding passes null here when the include is absent, and
     * likewise for toolbarBinding.
     */
    public final LoadingStateBinding loadingState;
    public final ToolbarTitleBinding toolbarBinding;
    public final ConstraintLayout contentLayout;
    public final LinearLayout llProgress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView txtNoVideo;

    public RefreshListBinding(DataBindingComponent _bindingComponent, View view,
                              RelativeLayout relativeLayout,
                              LoadingStateBinding loadingState,
                              ToolbarTitleBinding toolbarBinding,
                              ConstraintLayout constraintLayout,
                              LinearLayout linearLayout,
                              RecyclerView recyclerView,
                              SwipeRefreshLayout refreshLayout,
                              TextView textView) {
        super(_bindingComponent, view, 0);
        this.layoutLoading = relativeLayout;
        this.loadingState = loadingState;
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = constraintLayout;
        this.llProgress = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.txtNoVideo = textView;
    }

    /** The repair banner above the list: its row, title and description. */
    public View getRelDelete() {
        // Searches the root's tree on every call rather than caching, and returns null if no view
        // with that id is present; the two getters below work the same way.
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.rel_delete);
    }

    public TextView getTvDeleteTitle() {
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.tv_delete_title);
    }

    public TextView getTvDeleteDesc() {
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.tv_delete_desc);
    }
}
