/*
 * Binds a layout whose list area is a view stub. It tracks one dirty flag and, when bindings run,
 * passes the work on to the binding of the stub's inflated layout, if there is one yet. The view
 * references come in through the constructor and the base class holds them, so this class builds
 * no bindings array and sets no root tag until setRootTag is called from outside.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

@SuppressWarnings("unused")
public final class AdsLayoutBinding extends FrameListBindingBase {
    /**
     * Maps layout view ids to slot numbers in a bindings array, here slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364010, 1);
        sViewsWithIds.put(2131363084, 2);
    }
    /**
     * Nonzero while a rebind is pending. The constructor never sets it, so it starts at 0 and
     * hasPendingBindings reports false until invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use, so the
        // check stays consistent with a rebind on another thread.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Run the pending bindings of the stub's layout once it is inflated
        ViewDataBinding includedBinding = (ViewDataBinding) listAdapterHolder.getBinding();
        // The stub proxy's binding stays null until the stub has been inflated, so before that
        // there is nothing to run.
        if (includedBinding != null) {
            includedBinding.executePendingBindings();
        }
    }

    public AdsLayoutBinding(Object bindingComponent, View root, FrameLayout frameContainer, LinearLayout listLayout, ViewStubProxy listAdapterHolder) {
        super(bindingComponent, root, frameContainer, listLayout, listAdapterHolder);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
