package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import N0.b_2;
import N0.g_2;

/**
 * Base holding a list, an empty-state text and a footer text. RecyclerPanelBinding passes these
 * from slots 2, 3 and 4.
 */
public abstract class RecyclerBindingBase extends g_2 {

    public final RecyclerView listView;

    public final TextView emptyView;

    public final TextView footerView;

    public RecyclerBindingBase(b_2 dataBindingComponent, View view, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(0, view, dataBindingComponent);
        this.listView = recyclerView;
        this.emptyView = textView;
        this.footerView = textView2;
    }

}
