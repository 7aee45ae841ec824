/*
 * Abstract binding for a layout that holds a RecyclerView and two text views, cancel and then ok,
 * taken in that parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public final RecyclerView listView;

    public final TextView txtCancel;

    public final TextView txtOk;

    public RecyclerBindingBase(Object dataBindingComponent, View view, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.listView = recyclerView;
        this.txtCancel = textView;
        this.txtOk = textView2;
    }

}
