/*
 * Keeps one onboarding page's views as fields so code reaches the icons, lists and header without
 * searching the tree; getRoot returns the first ConstraintLayout the constructor received.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the Japanese onboarding page that a ViewStub inflates: two icons over two
 * auto-scrolling carousels.
 */
public final class FragmentOnboardJa4Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View headerView;
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final RecyclerView listPrimary;
    @NonNull
    public final RecyclerView listSecondary;

    public FragmentOnboardJa4Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
                                     @NonNull View headerView, @NonNull AppCompatImageView iconLeft,
                                     @NonNull AppCompatImageView iconRight, @NonNull RecyclerView listPrimary,
                                     @NonNull RecyclerView listSecondary) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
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
