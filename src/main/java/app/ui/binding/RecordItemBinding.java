/*
 * Binds a layout whose root is a FrameLayout, handing one text view and one image view to the
 * ItemTextBinding superclass and keeping the root itself. It has no variables, so a rebind only
 * resets its dirty flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class RecordItemBinding extends ItemTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final FrameLayout rootLayout;
    public long dirtyFlags = -1L;

    // view id -> index in the mapped bindings array
    static {
        // Seven ids go to slots 1 to 7 and slot 0 holds the root FrameLayout, giving the 8-slot
        // array built in the constructor.
        viewIdMap.put(2131362204, 1);
        viewIdMap.put(2131364007, 2);
        viewIdMap.put(2131363116, 3);
        viewIdMap.put(2131363835, 4);
        viewIdMap.put(2131363757, 5);
        viewIdMap.put(2131362056, 6);
        viewIdMap.put(2131362639, 7);
    }

    public RecordItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, viewIdMap));
    }

    private RecordItemBinding(View root, Object[] objects) {
        // Slots 6 and 7 must hold a text view and an image view; if the layout has other view
        // types there, these casts throw ClassCastException before the binding exists.
        super(null, root, (AppCompatTextView) objects[6], (AppCompatImageView) objects[7]);
        CardView contentView = (CardView) objects[1];
        LottieAnimationView imageView = (LottieAnimationView) objects[3];
        ConstraintLayout messageView = (ConstraintLayout) objects[2];
        AppCompatTextView titleContent = (AppCompatTextView) objects[5];
        AppCompatTextView messageTitle = (AppCompatTextView) objects[4];
        rootLayout = (FrameLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind; executeBindings tests no individual bits,
            // so only zero versus nonzero matters.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
