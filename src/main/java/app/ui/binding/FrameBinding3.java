/*
 * Binds a layout whose root is a FrameLayout holding one image view. mapBindings fills a two-slot
 * array: slot 0 is the root and slot 1 is the view whose id viewIdToIndex maps there.
 * ImageItemBinding receives the image view, and the constructor then tags the root and marks the
 * binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.ViewDataBinding;

public final class FrameBinding3 extends ImageItemBinding {

    // view id -> binding index
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362629, 1);
    }

    @NonNull public final FrameLayout frameLayout;

    public FrameBinding3(@NonNull View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, viewIdToIndex));
    }

    private FrameBinding3(View root, Object[] bindings) {
        super(null, root, (AppCompatImageView) bindings[1]);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);

        // invalidateAll overwrites this at once with 1. The field initializer for pendingFlags
        // below has already run, since initializers run right after super() wherever they appear
        // in the class.
        pendingFlags = 0xFFFFFFFFFFFFFFFFL;
        setRootTag(root);
        invalidateAll();
    }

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
            pendingFlags = 0x1;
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
