package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import N0.g_2;

public final class RadioItemBinding extends g_2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final RadioButton mboundView0;

    /**
     * The slot count of 1 matches the single slot read below, bindings[0].
     */
    public RadioItemBinding(@NonNull View root) {
        this(root, g_2.F(root, 1, null, null));
    }

    private RadioItemBinding(View root, Object[] bindings) {
        super(0, root, null
        );
        this.mboundView0 = (RadioButton) bindings[0];
        this.mboundView0.setTag(null);

        // Every bit is set here, but D() below overwrites it with 1. This value therefore does not
        // survive the constructor.
        this.pendingFlags = 0xFFFFFFFFFFFFFFFFL;
        I(root);
        D();
    }

    public long pendingFlags;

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
