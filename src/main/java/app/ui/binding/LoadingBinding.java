/*
 * Abstract data-binding holder for a loading panel: a subclass locates the six views and this
 * constructor only stores them, with no observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final AppCompatTextView actionText;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView txtOk;
    public final AppCompatTextView txtCancel;

    /**
     * The three text views arrive in a different order from the fields: the first goes to
     * txtCancel, the second to txtOk and the third to actionText.
     */
    public LoadingBinding(DataBindingComponent _bindingComponent, View view, ConstraintLayout view2, ProgressBar bar, RelativeLayout relativeLayout, AppCompatTextView textView, TextView textView2, AppCompatTextView textView3) {
        super(_bindingComponent, view, 0);
        this.rootLayout = view2;
        this.progressBar = bar;
        this.container = relativeLayout;
        this.txtCancel = textView;
        this.txtOk = textView2;
        this.actionText = textView3;
    }
}
