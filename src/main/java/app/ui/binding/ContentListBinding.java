/*
 * Holds direct references to the views of a list screen: two RecyclerViews, two image views, an
 * empty-state view and a root layout. The caller finds every view and passes it in, so the class
 * does no inflation or searching itself, and getRoot returns whatever was passed as rootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ContentListBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot; it is the same object as rootLayout
     * only when the caller passes one view for both.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final RecyclerView listPrimary;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView listSecondary;

    @NonNull
    public final View emptyView;

    public ContentListBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, View emptyView, AppCompatImageView iconLeft, AppCompatImageView iconRight, RecyclerView listPrimary, RecyclerView listSecondary) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.listPrimary = listPrimary;
        this.listSecondary = listSecondary;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
