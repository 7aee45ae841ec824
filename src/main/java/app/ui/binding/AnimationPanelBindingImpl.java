/*
 * Concrete data binding for a panel made of a Lottie animation, a button, a text label and a
 * divider view, all of which the caller hands in and the constructor passes straight to the
 * superclass. invalidateAll sets mDirtyFlags under the object's lock and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching a view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationPanelBindingImpl extends AnimatedButtonBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Maps five view ids to slots 1 through 5, the table form that ViewDataBinding.mapBindings
        // reads, with slot 0 left for the root.
        SparseIntArray array = new SparseIntArray();
        sViewsWithIds = array;
        array.put(2131362165, 1);
        sViewsWithIds.put(2131361899, 2);
        sViewsWithIds.put(2131363619, 3);
        sViewsWithIds.put(2131361991, 4);
        sViewsWithIds.put(2131363992, 5);
    }

    public AnimationPanelBindingImpl(
            @Nullable final Object bindingComponent,
            @NonNull final View rootView,
            final LottieAnimationView animationView,
            final AppCompatButton button,
            final AppCompatTextView label,
            final View divider) {
        super(
                bindingComponent,
                rootView,
                animationView,
                button,
                label,
                divider);
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, such as the 1 set by invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Runs outside the synchronized block, so the rebind request is made without this object's
        // monitor held.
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
        // The superclass was given zero local fields, so no field change is ever reported as
        // needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing, so setting a variable never marks the
        // binding dirty.
        return true;
    }

    /** The dirty flags under the name the app's mapper sets before its invalidateAll. */
    public long dirtyFlags;

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
