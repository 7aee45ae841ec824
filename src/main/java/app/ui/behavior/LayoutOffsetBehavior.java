/*
 * A CoordinatorLayout child behavior: it lays out the child, records the child's laid-out top and
 * left in an OffsetTracker, and then offsets the view relative to those recorded positions.
 */
package app.ui.behavior;

import compat.WeakMapHolder;

import offset.OffsetTracker;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import coordinator.ChildLayoutBehavior;

import java.util.WeakHashMap;

public abstract class LayoutOffsetBehavior extends ChildLayoutBehavior {
    public OffsetTracker viewOffsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        layoutChild(coordinatorLayout, child, layoutDirection);
        // The tracker is created on the first layout and bound to that child; later layouts reuse
        // it, so one instance serves one view.
        if (viewOffsetHelper == null) {
            OffsetTracker offsetHelper = new OffsetTracker();
            offsetHelper.view = child;
            viewOffsetHelper = offsetHelper;
        }
        // Remember the laid-out position, then offset the child relative to it
        OffsetTracker helper = viewOffsetHelper;
        View view = (View) helper.view;
        helper.layoutTop = view.getTop();
        helper.layoutLeft = view.getLeft();
        OffsetTracker helper2 = viewOffsetHelper;
        View view2 = (View) helper2.view;
        // The offset is the recorded top minus the current top. Since the record was just taken,
        // it is 0 here, e.g. top 40 recorded as 40 gives 0, so the child stays where layoutChild
        // put it.
        int offset = 0 - (view2.getTop() - helper2.layoutTop);
        WeakHashMap weakHashMap = WeakMapHolder.viewMap;
        view2.offsetTopAndBottom(offset);
        view2.offsetLeftAndRight(0 - (view2.getLeft() - helper2.layoutLeft));
        // Returning true tells CoordinatorLayout that the behavior has laid out the child itself.
        return true;
    }

    /**
     * A subclass can override this step; the default passes the child and layout direction to the
     * coordinator.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        coordinatorLayout.q(child, layoutDirection);
    }
}
