package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import app.dispatch4.i_2;

import N0.g_2;

public final class FrameBinding extends ViewModelBindingBase {

    public static final SparseIntArray ID_VIEW_MAP = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout container;

    @Override
    public final void D() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.G();
    }

    @Override
    public final boolean C() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void z() {
        g_2 binding;

        synchronized(this) {
            this.dirtyFlags = 0;
        }

        // Read afresh on every z call. It may be null, in which case only the flags are cleared.
        binding = (g_2)this.viewModel.Z;
        if(binding != null) {
            binding.A();
        }
    }

    public FrameBinding(View root) {
        // Two slots: the root FrameLayout at 0 and the single ID_VIEW_MAP entry at 1.
        this(root, F(root, 2, null, ID_VIEW_MAP));
    }

    // Takes the views mapped once by the public constructor
    private FrameBinding(View root, Object[] objArrF) {
        // Slot 1 must be a ViewStub, wrapped before being handed to the superclass.
        super(null, root, new i_2((ViewStub)objArrF[1]));
        FrameLayout frameLayout = (FrameLayout)objArrF[0];
        this.container = frameLayout;
        frameLayout.setTag(null);
        this.viewModel.f0 = this;
        this.I(root);
        this.D();
    }

    static {
        ID_VIEW_MAP.put(2131364010, 1);
    }
}
