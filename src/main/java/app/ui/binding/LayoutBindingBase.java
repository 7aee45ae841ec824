/*
 * Abstract binding that stores four views of a list screen layout, a content row, a header, a
 * RecyclerView and a status text, all assigned once in the constructor in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBindingBase extends ViewDataBinding {

    /**
     * Passed as the local observed field count, so bindings built on this class observe no fields.
     */
    public static final int NONE = 0;

    public final LinearLayout contentRow;

    public final RelativeLayout headerLayout;

    public final RecyclerView recyclerView;

    public final TextView statusView;

    public LayoutBindingBase(Object dataBindingComponent, View view, LinearLayout linearLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView) {
        super(dataBindingComponent, view, NONE);
        this.contentRow = linearLayout;
        this.headerLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.statusView = textView;
    }

}
