/*
 * Binds a row layout by taking the row's views from ViewDataBinding.mapBindings and handing four
 * of them to OptionRowBinding as typed fields. It declares no variables and observes no fields, so
 * a rebind only clears dirtyFlags and never changes a view.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class CompactRowBinding extends OptionRowBinding {

    /**
     * Keys are view ids and values are slots in the array mapBindings returns. Slot 0, which
     * becomes rowLayout, has no key here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131362642, 1);
        viewIdMap.put(2131362643, 2);
        viewIdMap.put(2131363760, 3);
        viewIdMap.put(2131363759, 4);
        viewIdMap.put(2131362022, 5);
    }

    public CompactRowBinding(View view) {
        // Six slots: slot 0 plus the five map values, which run from 1 to 5.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIdMap));
    }

    // The views are looked up once and handed to the base constructor.
    private CompactRowBinding(View view, Object[] bindings) {
        super(null, view,
                (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[2],
                (RelativeLayout) bindings[0],
                (AppCompatTextView) bindings[3]);
        this.rowLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is all a rebind does.
            this.dirtyFlags = 0L;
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
