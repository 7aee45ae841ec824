/*
 * Binds a refreshable list layout. The constructor maps the view tree into ten slots, turns two of
 * them into nested bindings, and hands those and the typed views to the abstract list binding. The
 * nested loading binding is built by hand and needs four children, throwing if one is absent; the
 * toolbar include goes to its own bind method. A single dirty flag is set by invalidateAll and
 * cleared by executeBindings, which binds no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class RefreshIndicatorBinding extends RefreshListBinding {
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    public RefreshIndicatorBinding(View view) {
        // Ten slots: index 0 for the root and 1 to 9 for the ids in viewIdMap.
        this(view, mapBindings(null, view, 10, null, viewIdMap));
    }

    private RefreshIndicatorBinding(View view, Object[] bindings) {
        // Slots 1 and 2 hold include roots, so they are wrapped into bindings before the super
        // call. Slot 0, the root ConstraintLayout, becomes contentLayout.
        super(null, view,
                (RelativeLayout) bindings[8],
                loadingState(bindings[2]),
                toolbarBinding(bindings[1]),
                (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[6],
                (RecyclerView) bindings[4],
                (SwipeRefreshLayout) bindings[3],
                (TextView) bindings[5]
        );
        // Set to -1 so the binding is pending until executed; invalidateAll replaces it with 2.
        this.mDirtyFlags = -1L;
        // Cast only to check the types of views that no field keeps.
        ProgressBar.class.cast(bindings[7]);
        // Slots 7 and 9 are only type-checked; a null slot passes Class.cast without an exception.
        ProgressBar.class.cast(bindings[9]);
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Binds the included loading layout; throws when one of its required children is missing.
    private static LoadingStateBinding loadingState(Object binding) {
        // An absent include yields a null field rather than an error.
        if (binding == null) {
            return null;
        }
        View rootView = (View) binding;
        // id always names the child about to be looked up, so a failed lookup reports that child.
        // For example, if the indicator is found but the first text view is missing, id is
        // 2131363929 when the throw is reached.
        int id = 2131363319;
        CircularProgressIndicator indicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, 2131363319);
        if (indicator != null) {
            id = 2131363929;
            AppCompatTextView fetchAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363929);
            if (fetchAction != null) {
                id = 2131363930;
                AppCompatTextView cancelAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363930);
                if (cancelAction != null) {
                    id = 2131363931;
                    AppCompatTextView rateAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363931);
                    if (rateAction != null) {
                        // With all four found, the include root itself is cast to LinearLayout and
                        // wrapped; a root of another type throws ClassCastException.
                        return new LoadingStateBinding((LinearLayout) rootView, indicator, fetchAction, cancelAction, rateAction);
                    }
                }
            }
        }
        // getResourceName turns the failed id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private static ToolbarTitleBinding toolbarBinding(Object binding) {
        // Null stays null; otherwise the include root is passed to the nested binding's own bind
        // method.
        return binding != null ? ToolbarTitleBinding.bind((View) binding) : null;
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362901, 1);
        sparseIntArray.put(2131362989, 2);
        sparseIntArray.put(2131363557, 3);
        sparseIntArray.put(2131363338, 4);
        sparseIntArray.put(2131363909, 5);
        sparseIntArray.put(2131363088, 6);
        sparseIntArray.put(2131363303, 7);
        sparseIntArray.put(2131362965, 8);
        sparseIntArray.put(2131363313, 9);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
