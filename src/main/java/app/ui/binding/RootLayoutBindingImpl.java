package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds only the root layout. mDirtyFlags starts at 0 because no constructor step sets it, so C()
 * returns false until D() runs.
 */
public final class RootLayoutBindingImpl extends N0.g_2 {

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public RootLayoutBindingImpl(
            @Nullable final N0.b_2 bindingComponent,
            @NonNull final View rootView,
            final ConstraintLayout rootLayout) {
        super(
                0,
                rootView,
                bindingComponent);
        this.rootLayout = rootLayout;
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void D() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // G() runs after the lock is released.
        this.G();
    }

    @Override
    public final void z() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
