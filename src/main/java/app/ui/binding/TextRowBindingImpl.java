/*
 * Builds an ImagePairBinding from an inflated tree. mapBindings fills a 15-slot array using the id
 * table below, and the private constructor passes slots 2 and 3 as image views and slot 1 as a
 * plain View. The root slot is then untagged, the root is tagged with this binding, and
 * invalidateAll is called. After that the class runs the same cycle as the other bindings,
 * setting, checking and clearing mDirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextRowBindingImpl extends ImagePairBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Fourteen ids for slots 1 to 14; adding root slot 0 gives the 15 passed to mapBindings.
        SparseIntArray array = new SparseIntArray();
        sViewsWithIds = array;
        array.put(2131363002, 1);
        sViewsWithIds.put(2131361995, 2);
        sViewsWithIds.put(2131362646, 3);
        sViewsWithIds.put(2131362166, 4);
        sViewsWithIds.put(2131362167, 5);
        sViewsWithIds.put(2131362959, 6);
        sViewsWithIds.put(2131363855, 7);
        sViewsWithIds.put(2131362173, 8);
        sViewsWithIds.put(2131363856, 9);
        sViewsWithIds.put(2131362175, 10);
        sViewsWithIds.put(2131363861, 11);
        sViewsWithIds.put(2131362174, 12);
        sViewsWithIds.put(2131363860, 13);
        sViewsWithIds.put(2131362176, 14);
    }

    public TextRowBindingImpl(@NonNull final View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 15, null, sViewsWithIds));
    }

    // The views are looked up once and then handed on to the superclass constructor.
    private TextRowBindingImpl(final View rootView, final Object[] views) {

        // views[2] and views[3] must be AppCompatImageView or the casts throw ClassCastException,
        // while views[1] may be any View or null.
        super(null, rootView,
                (AppCompatImageView) views[2],
                (AppCompatImageView) views[3],
                (View) views[1]);

        // Every bit stays set until invalidateAll below lowers the flag to 1.
        this.mDirtyFlags = -1L;

        ((ConstraintLayout) views[0]).setTag(null);

        // Runs after the root's own tag is cleared, so the tag this sets on the root ends up
        // holding this binding.
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
