package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import N0.b_2;
import N0.g_2;

/**
 * Holds one container view and tracks pending work in pendingFlags.
 */
public final class RootContainerBinding extends g_2 {

    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public RootContainerBinding(b_2 dataBindingComponent, @NonNull View view, ConstraintLayout container) {
        super(0, view, dataBindingComponent);
        containerLayout = container;
    }

    /**
     * Starts at 0 and the constructor never calls D(), so C() returns false until D() is first
     * called.
     */
    public long pendingFlags = 0;

    @Override
    public final boolean C() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public final void D() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        G();
    }

    @Override
    public final void z() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}
