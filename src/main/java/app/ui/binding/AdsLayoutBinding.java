package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import N0.b_2;
import N0.g_2;
import app.dispatch4.i_2;

/**
 * No constructor here sets a flag, so dirtyFlags starts at the Java default of 0. C() returns
 * false until D() has run.
 */
@SuppressWarnings("unused")
public final class AdsLayoutBinding extends FrameListBindingBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364010, 1);
        sViewsWithIds.put(2131363084, 2);
    }
    public long dirtyFlags;

    @Override
    public final boolean C() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void D() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        super.G();
    }

    @Override
    public final void z() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Run the pending bindings of the stub's layout once it is inflated
        g_2 includedBinding = (g_2) listAdapterHolder.Z;
        if (includedBinding != null) {
            includedBinding.A();
        }
    }

    public AdsLayoutBinding(b_2 bindingComponent, View root, FrameLayout frameContainer, LinearLayout listLayout, i_2 listAdapterHolder) {
        super(bindingComponent, root, frameContainer, listLayout, listAdapterHolder);
    }
}
