package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import N0.g_2;

public final class FrameBinding3 extends ImageItemBinding {

    // view id -> binding index
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        // Only slot 1 is mapped. Slot 0 has no entry and is read below as frameLayout.
        viewIdToIndex.put(2131362629, 1);
    }

    @NonNull public final FrameLayout frameLayout;

    public FrameBinding3(@NonNull View root) {
        // A count of 2 covers indices 0 and 1, the only slots read below.
        this(root, g_2.F(root, 2, null, viewIdToIndex));
    }

    private FrameBinding3(View root, Object[] bindings) {
        super(null, root, (AppCompatImageView) bindings[1]);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);

        // The field initializer has already set 0 by this point. This line then sets every bit,
        // and D() below leaves the value at 1.
        pendingFlags = 0xFFFFFFFFFFFFFFFFL;
        I(root);
        D();
    }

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
            pendingFlags = 0x1;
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
