/*
 * Wraps request_transparent_layout's root as a data binding with no variables. layoutParent is the
 * root itself rather than a looked-up child, so any view passed to bind works and no lookup can
 * fail.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of request_transparent_layout: its root, layoutParent, closes the permission screen on a tap. */
public class RootLayoutBinding extends ViewDataBinding {
    public final View layoutParent;

    public RootLayoutBinding(View root) {
        super(null, root, 0);
        this.layoutParent = root;
    }

    public static RootLayoutBinding bind(View view) {
        return new RootLayoutBinding(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, since this binding declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because executeBindings has no work.
        return false;
    }
}
