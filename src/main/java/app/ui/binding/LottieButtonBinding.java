/*
 * Concrete binding for the animated-button layout that binds no variables, so its dirty flag only
 * records whether a rebind was requested, and executeBindings just clears it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieButtonBinding extends AnimatedButtonBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts at 0, and the constructor never calls invalidateAll, so hasPendingBindings is false
     * until something invalidates; after invalidateAll it stays 1 until the scheduled
     * executeBindings sets it back to 0.
     */
    public long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // requestRebind asks the base class to schedule the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // View id -> index in the mapped views array.
    static {
        viewIndexes.put(2131362165, 1);
        viewIndexes.put(2131361899, 2);
        viewIndexes.put(2131363619, 3);
        viewIndexes.put(2131361991, 4);
        viewIndexes.put(2131363992, 5);
    }

    public LottieButtonBinding(Object bindingComponent, View view, LottieAnimationView rcvProgressDialog,
                               AppCompatButton btCnceled, AppCompatTextView tvStateProgress, View divider) {
        // Arguments pass through in the base order: rcvProgressDialog becomes animation, btCnceled
        // becomes button and tvStateProgress becomes title.
        super(bindingComponent, view, rcvProgressDialog, btCnceled, tvStateProgress, divider);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and keeps nothing.
        return true;
    }

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
