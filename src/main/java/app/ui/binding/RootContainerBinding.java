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
}
