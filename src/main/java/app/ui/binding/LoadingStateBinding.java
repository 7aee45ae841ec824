/*
 * Exposes the loading panel's progress indicator and three text actions as final fields, set once
 * at construction, with getRoot returning the LinearLayout that holds them.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of the loading layout that the refresh list includes: a progress indicator and three
 * actions in a LinearLayout.
 */
public final class LoadingStateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CircularProgressIndicator indicator;
    public final AppCompatTextView fetchAction;
    public final AppCompatTextView cancelAction;
    public final AppCompatTextView rateAction;

    /**
     * Stores references only and attaches no listener, so wiring the three actions is left to the
     * code holding the binding; the three share a type, so argument order alone decides which
     * field gets which view.
     */
    public LoadingStateBinding(LinearLayout rootView, CircularProgressIndicator indicator,
            AppCompatTextView fetchAction, AppCompatTextView cancelAction, AppCompatTextView rateAction) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.fetchAction = fetchAction;
        this.cancelAction = cancelAction;
        this.rateAction = rateAction;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
