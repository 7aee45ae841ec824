package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds one container view and tracks pending work in pendingFlags.
 */
public final class RootContainerBinding extends ViewDataBinding {

    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public RootContainerBinding(Object dataBindingComponent, @NonNull View view, ConstraintLayout container) {
        super(dataBindingComponent, view, 0);
        containerLayout = container;
    }

    /**
     * Starts at 0 and the constructor never calls D(), so C() returns false until D() is first
     * called.
     */
    public long pendingFlags = 0;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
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

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
