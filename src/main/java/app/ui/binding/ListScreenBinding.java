/*
 * Abstract data binding for a list screen that holds two RelativeLayout bars, a LinearLayout, a
 * RecyclerView, a SwipeRefreshLayout, a status TextView and a nested ToolbarTitleBinding named
 * placeholder. The constructor copies each one into a public final field and tracks no observable
 * fields.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomRelativeLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ToolbarTitleBinding placeholder;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView status;
    @NonNull
    public final RelativeLayout topRelativeLayout;

    /**
     * The arguments run top bar, bottom bar, linear layout, placeholder, list, refresh layout and
     * then status. topRelativeLayout and bottomRelativeLayout share a type, so swapping them
     * compiles without any warning.
     */
    public ListScreenBinding(
            @Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull RelativeLayout topRelativeLayout,
            @NonNull RelativeLayout bottomRelativeLayout,
            @NonNull LinearLayout linearLayout,
            @NonNull ToolbarTitleBinding placeholder,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView status) {
        super(bindingComponent, rootView, 0);
        this.topRelativeLayout = topRelativeLayout;
        this.bottomRelativeLayout = bottomRelativeLayout;
        this.linearLayout = linearLayout;
        this.placeholder = placeholder;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.status = status;
    }
}
