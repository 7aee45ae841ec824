/*
 * Data binding with no variables or observed fields. It wraps a root view and tracks a single
 * dirty flag under its own lock, and a binding pass only clears that flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ViewBindingBase extends ViewDataBinding {
    public long dirtyFlags;

    public ViewBindingBase(int paramInt, View paramView, Object paramObject) {
        // Arguments are reordered into ViewDataBinding's order: binding component, root view,
        // local field count.
        super(paramObject, paramView, paramInt);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, and requestRebind is called only after the lock is
            // released.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
