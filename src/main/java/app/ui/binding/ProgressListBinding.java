/*
 * Concrete data binding for the list panel, built on ListPanelBinding. Unlike the other data
 * bindings here, its public constructor receives the fourteen views directly and passes them
 * straight to the base, so this class does no mapping or tagging. It has no binding expressions:
 * invalidateAll sets a flag and requests a rebind, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;


public final class ProgressListBinding extends ListPanelBinding {
    public static final SparseIntArray ID_VIEW_MAP = new SparseIntArray();
    /**
     * Has no initializer, so it starts at 0 and hasPendingBindings returns false until
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public ProgressListBinding(Object bindingComponent, View root, Group group, AppCompatImageView imageView, AppCompatTextView textView, FrameLayout frameLayout, ProgressBar progressBar, ConstraintLayout constraintLayout, RecyclerView recyclerView, AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6, View view, View view2) {
        // Parameters pass through in ListPanelBinding's order. So textView2 to textView6 become
        // emptyTitle, emptySubtitle, errorTitle, errorSubtitle and actionLabel, and view and view2
        // become the top and bottom dividers.
        super(bindingComponent, root, group, imageView, textView, frameLayout, progressBar, constraintLayout, recyclerView, textView2, textView3, textView4, textView5, textView6, view, view2);
    }

    static {
        // Twenty-one keys map to slots 1 to 21; nothing in this class reads the map.
        ID_VIEW_MAP.put(2131363999, 1);
        ID_VIEW_MAP.put(2131362086, 2);
        ID_VIEW_MAP.put(2131362687, 3);
        ID_VIEW_MAP.put(2131363814, 4);
        ID_VIEW_MAP.put(2131362639, 5);
        ID_VIEW_MAP.put(2131363835, 6);
        ID_VIEW_MAP.put(2131362699, 7);
        ID_VIEW_MAP.put(2131362663, 8);
        ID_VIEW_MAP.put(2131363408, 9);
        ID_VIEW_MAP.put(2131363808, 10);
        ID_VIEW_MAP.put(2131363674, 11);
        ID_VIEW_MAP.put(2131363289, 12);
        ID_VIEW_MAP.put(2131363428, 13);
        ID_VIEW_MAP.put(2131363803, 14);
        ID_VIEW_MAP.put(2131363813, 15);
        ID_VIEW_MAP.put(2131363716, 16);
        ID_VIEW_MAP.put(2131363995, 17);
        ID_VIEW_MAP.put(2131363702, 18);
        ID_VIEW_MAP.put(2131362417, 19);
        ID_VIEW_MAP.put(2131363293, 20);
        ID_VIEW_MAP.put(2131362863, 21);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing it.
        return true;
    }
}
