/*
 * Minimal data binding that extends ViewDataBinding directly and keeps one caller-supplied
 * ConstraintLayout as rootLayout next to the root view. It has no id table, variables or observed
 * fields. Its methods only set, read and clear mDirtyFlags under the object's lock, and
 * invalidateAll also requests a rebind.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBindingImpl extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public RootLayoutBindingImpl(
            @Nullable final Object bindingComponent,
            @NonNull final View rootView,
            final ConstraintLayout rootLayout) {
        // The 0 local fields match onFieldChange, which never asks for a rebind.
        super(
                bindingComponent,
                rootView,
                0);
        this.rootLayout = rootLayout;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state that invalidateAll set; with no bound values, this is all that
        // executing the bindings does.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /** The dirty flags under the name the app's mapper sets before its invalidateAll. */
    public long dirtyFlags;
}
