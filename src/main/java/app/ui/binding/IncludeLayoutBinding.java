/*
 * Data binding for a FrameLayout root that includes another bound layout, kept in subPanel as a
 * MainActivityBinding. Construction locates the views with mapBindings, registers subPanel as a
 * contained binding, tags the root and invalidates both bindings. After that, state and actions
 * pass through to subPanel: pending state is true if either binding has dirty flags, invalidateAll
 * and setLifecycleOwner are forwarded to it, and each pass clears this binding's flags and then
 * binds subPanel.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class IncludeLayoutBinding extends BaseToolBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final FrameLayout layoutMain;

    public IncludeLayoutBinding(View view) {
        // 3 slots: 0 the root FrameLayout, 1 the included binding, 2 the view from VIEW_IDS;
        // INCLUDES makes mapBindings create a binding for index 1 rather than store the plain
        // view.
        this(null, view, ViewDataBinding.mapBindings(null, view, 3, INCLUDES, VIEW_IDS));
    }

    private IncludeLayoutBinding(Object dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (MainActivityBinding) objArr[1], (View) objArr[2]);
        this.dirtyFlags = -1L;
        // Makes the included binding report to this one, so its rebind requests run through this
        // binding's pass.
        if (this.subPanel != null) {
            setContainedBinding(this.subPanel);
        }
        this.layoutMain = (FrameLayout) objArr[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.layoutMain.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding has no flags set, so subPanel decides the result.
        return this.subPanel.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is this binding's all-dirty bit.
            this.dirtyFlags = 4L;
        }
        // Invalidates the included layout as well, so one rebind refreshes both.
        this.subPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the included layout is observed under the same owner.
        this.subPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Clears its own flags first, then binds the included layout in the same pass.
        executeBindingsOn(this.subPanel);
    }

    static {
        // Sized 3 to match the slot count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES = includedLayouts;
        // The root (index 0) includes the "layout_main" layout at binding index 1.
        includedLayouts.setIncludes(0, new String[]{"layout_main"}, new int[]{1}, new int[]{2131558657});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Only index 2 comes from an id lookup; the included layout is found through INCLUDES
        // instead.
        sparseIntArray.put(2131364035, 2);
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
