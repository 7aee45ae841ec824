/*
 * Binds a layout made of a single RadioButton. mapBindings is given one slot and no id map, so it
 * collects only the root. The constructor clears the root's tag, tags it with this binding and
 * marks the binding dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public final class RadioItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final RadioButton mboundView0;

    public RadioItemBinding(@NonNull View root) {
        // Slot 0 is the root itself, so the root of the layout must be a RadioButton, or the cast
        // below throws ClassCastException.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private RadioItemBinding(View root, Object[] bindings) {
        super(null
        , root, 0);
        this.mboundView0 = (RadioButton) bindings[0];
        this.mboundView0.setTag(null);

        // invalidateAll replaces this with 1 straight after, so hasPendingBindings is true until
        // executeBindings runs.
        this.pendingFlags = 0xFFFFFFFFFFFFFFFFL;
        setRootTag(root);
        invalidateAll();
    }

    public long pendingFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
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

    /** Inflates item_language, one radio button, without a parent. */
    public static RadioItemBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams.
        return new RadioItemBinding(inflater.inflate(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.item_language, null, false));
    }
}
