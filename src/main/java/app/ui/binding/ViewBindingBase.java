package app.ui.binding;

import android.view.View;

import N0.g_2;

public final class ViewBindingBase extends g_2 {
    public long dirtyFlags;

    public ViewBindingBase(int paramInt, View paramView, Object paramObject) {
        super(paramInt, paramView, paramObject);
    }

    /**
     * Same flag protocol as DetailLayoutBinding: z clears, C tests, and D sets 1, then calls G()
     * outside the lock.
     */
    @Override
    public final void z() {
        synchronized (this) {
            this.dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void D() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        G();
    }
}
