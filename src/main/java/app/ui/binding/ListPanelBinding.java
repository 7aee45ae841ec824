/*
 * Abstract data-binding base that holds fourteen views of a list panel. These are a content group,
 * a thumbnail and title, a progress container and bar, the layout, a RecyclerView, titles and
 * subtitles for an empty and an error state, an action label and two dividers. Every view is
 * passed in by the subclass and stored as given; nothing is looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class ListPanelBinding extends ViewDataBinding {

    public final Group groupContent;
    public final AppCompatImageView thumbnailView;
    public final AppCompatTextView titleView;
    public final FrameLayout progressContainer;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView emptyTitle;
    public final AppCompatTextView emptySubtitle;
    public final AppCompatTextView errorTitle;
    public final AppCompatTextView errorSubtitle;
    public final AppCompatTextView actionLabel;
    public final View topDivider;
    public final View bottomDivider;

    public ListPanelBinding(Object bindingComponent, View root, Group groupContent, AppCompatImageView thumbnailView, AppCompatTextView titleView, FrameLayout progressContainer, ProgressBar progressBar, ConstraintLayout rootLayout, RecyclerView recyclerView, AppCompatTextView emptyTitle, AppCompatTextView emptySubtitle, AppCompatTextView errorTitle, AppCompatTextView errorSubtitle, AppCompatTextView actionLabel, View topDivider, View bottomDivider) {
        // No observable fields are registered, so any rebind has to come from the subclass
        // invalidating itself.
        super(bindingComponent, root, 0);
        // Arguments map to fields strictly by position. The empty and error text views and the
        // action label all share one type, so swapping them at a call site compiles but binds the
        // wrong view.
        this.groupContent = groupContent;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyTitle = emptyTitle;
        this.emptySubtitle = emptySubtitle;
        this.errorTitle = errorTitle;
        this.errorSubtitle = errorSubtitle;
        this.actionLabel = actionLabel;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
