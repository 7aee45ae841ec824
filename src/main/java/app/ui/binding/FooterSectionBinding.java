package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

/**
 * Same id map and dirty handling as PanelSectionBinding. D() stores 2, and C() only tests for
 * non-zero.
 */
public final class FooterSectionBinding extends RecordingListener {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    // View ids and their slots in the bindings array
    static {
        viewIdMap.put(2131363628, 1);
        viewIdMap.put(2131361967, 2);
        viewIdMap.put(2131363619, 3);
        viewIdMap.put(2131363875, 4);
        viewIdMap.put(2131363747, 5);
    }

    public FooterSectionBinding(DataBindingComponent component, View rootView, ViewGroup parent) {
        super(component, rootView, parent);
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void D() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // G() runs after the lock is released, not while this monitor is held.
        requestRebind();
    }

    @Override
    public final void z() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
