/*
 * Data binding for a layout whose root is a FrameLayout holding a ViewStub. The public constructor
 * maps the views, wraps the stub in a ViewStubProxy for the base class and registers itself as the
 * containing binding on the inherited viewModel. There are no binding expressions of its own:
 * executing bindings clears the dirty flag and then runs whatever inner binding
 * viewModel.getBinding() returns.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.ViewStubProxy;

import androidx.databinding.ViewDataBinding;

public final class FrameBinding extends ViewModelBindingBase {

    public static final SparseIntArray ID_VIEW_MAP = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. It starts at -1, and invalidateAll sets it to 1
     * before any bindings execute.
     */
    public long dirtyFlags = -1;
    public final FrameLayout container;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        ViewDataBinding binding;

        synchronized(this) {
            this.dirtyFlags = 0;
        }

        // This is null when there is no inner binding yet, in which case nothing more runs.
        binding = (ViewDataBinding)this.viewModel.getBinding();
        if(binding != null) {
            binding.executePendingBindings();
        }
    }

    public FrameBinding(View root) {
        // There are two slots: slot 0 is the root FrameLayout, and slot 1 is the view registered
        // in ID_VIEW_MAP, which the next constructor casts to ViewStub.
        this(root, mapBindings(null, root, 2, null, ID_VIEW_MAP));
    }

    // Takes the views mapped once by the public constructor
    private FrameBinding(View root, Object[] objArrF) {
        super(null, root, new ViewStubProxy((ViewStub)objArrF[1]));
        FrameLayout frameLayout = (FrameLayout)objArrF[0];
        this.container = frameLayout;
        // Clears the tag left over from mapping so it does not linger on the layout; setRootTag
        // then attaches this binding to the root.
        frameLayout.setTag(null);
        this.viewModel.setContainingBinding(this);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        ID_VIEW_MAP.put(2131364010, 1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }
}
